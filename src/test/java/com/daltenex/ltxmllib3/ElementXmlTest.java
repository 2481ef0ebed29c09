/*
 * Checks XmlTextWriter's namespace handling and how Element and ElementCol read XML. Most output
 * is checked by parsing it with Xerces and comparing namespace URIs and local names, so those
 * tests hold whatever prefixes the writer picks. The first test fixes the exact text. Reading must
 * accept exactly the namespaces that adding accepts, and returns the first node it left unread.
 */
package com.daltenex.ltxmllib3;

import static org.junit.jupiter.api.Assertions.*;

import com.daltenex.ltxmllib3.exceptions.LtInvalidNamespaceException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtValidationException;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;

class ElementXmlTest
{
	/**
	 * Returns the i-th element child of e, counting from 0, stepping with XmlSchemaValidator's
	 * firstElement and nextElement.
	 */
	private static org.w3c.dom.Element child(org.w3c.dom.Element e, int i)
	{
		org.w3c.dom.Element c = XmlSchemaValidator.firstElement(e.getFirstChild());
		while (i-- > 0)
			c = XmlSchemaValidator.nextElement(c);
		return c;
	}

	private static void assertName(String namespace, String localName, org.w3c.dom.Node node)
	{
		assertEquals(namespace, node.getNamespaceURI());
		assertEquals(localName, node.getLocalName());
	}

	@Test
	void elementWithoutTextIsWrittenEmptyWithOnePrefixDeclaration() throws Exception
	{
		Element order = new Element("order", "urn:shop");
		// A one-argument add takes the parent's namespace. The writer makes up the prefix AA,
		// declares it once on the root and self-closes the child that has no text.
		order.getChildElements().add("item");

		String xml = XmlTestSupport.write(order, "urn:shop");
		assertEquals("<AA:order xmlns:AA=\"urn:shop\"><AA:item/></AA:order>", xml);
		assertName("urn:shop", "item", child(XmlTestSupport.parse(xml), 0));
	}

	@Test
	void prefixesAreDeclaredWhereverTheyAreUsed() throws Exception
	{
		Element root = new Element("root", "urn:a");
		// n1 and n2 share urn:b, their attributes use urn:c, and n3 goes back to urn:a, so every
		// prefix must be in scope wherever it is used.
		Element n1 = root.getChildElements().add("n1", "urn:b");
		n1.getAttributes().add("k", "1", "urn:c");
		Element n2 = root.getChildElements().add("n2", "urn:b");
		n2.getAttributes().add("k", "2", "urn:c");
		n2.getChildElements().add("n3", "urn:a").setText("t");

		org.w3c.dom.Element dom = XmlTestSupport.parse(XmlTestSupport.write(root, "urn:a"));
		assertName("urn:a", "root", dom);
		for (int i = 0; i < 2; i++)
		{
			org.w3c.dom.Element n = child(dom, i);
			assertName("urn:b", "n" + (i + 1), n);
			assertEquals(String.valueOf(i + 1), n.getAttributeNS("urn:c", "k"));
		}
		assertName("urn:a", "n3", child(child(dom, 1), 0));
		assertEquals("t", child(child(dom, 1), 0).getTextContent());
	}

	@Test
	void anOpenElementTakesDeclarationsAndComments() throws Exception
	{
		StringWriter w = new StringWriter();
		XmlTextWriter writer = new XmlTextWriter(w, EOLType.LF);
		writer.setDefaultNamespace("urn:d");
		writer.writeStartElement("r", "urn:d");
		writer.writeAttributeString("a", "urn:d", "v");
		writer.writeStartElement("x", "urn:x");
		// This is called while x's start tag is still open; e must still come out in urn:e.
		writer.setDefaultNamespace("urn:e");
		writer.writeStartElement("e", "urn:e");
		writer.writeEndElement();
		writer.writeEndElement();
		writer.writeStartElement("y", "");
		// p is declared on y after y's start tag was written, and the comment then becomes y's
		// first child. The p element must be written with that prefix, giving the tag name p:p.
		writer.addNamespace("p", "urn:p");
		writer.WriteComment("c");
		writer.writeStartElement("p", "urn:p");
		writer.writeEndElement();
		writer.writeEndElement();
		writer.writeEndElement();

		org.w3c.dom.Element dom = XmlTestSupport.parse(w.toString());
		assertEquals("v", dom.getAttributeNS("urn:d", "a"));
		assertName("urn:e", "e", child(child(dom, 0), 0));
		assertEquals("p:p", child(child(dom, 1), 0).getTagName());
		assertEquals(org.w3c.dom.Node.COMMENT_NODE, child(dom, 1).getFirstChild().getNodeType());
	}

	@Test
	void wildcardRestrictionsGiveNoDefaultNamespace() throws Exception
	{
		ElementCol children = new Element("r", "").getChildElements();
		// The parent's namespace is empty, so the collection has no namespace to give a
		// one-argument add; an explicit empty namespace is accepted.
		LtInvalidStateException e = assertThrows(LtInvalidStateException.class, () -> children.add("c"));
		assertEquals("A Namespace has not been set for this Collection", e.getMessage());
		assertEquals("", children.add("c", "").getNamespace());

		// With a list of allowed namespaces, a one-argument add uses the first, urn:a.
		assertEquals("urn:a", new ElementCol("", "urn:a urn:b", "", 0, -1).add("c").getNamespace());
	}

	@Test
	void elementCollectionChecksItsOccurrenceLimits() throws Exception
	{
		ElementCol col = new ElementCol("", "##any", "", 1, 2);
		// minOccurs 1 fails on the empty collection. add does not check maxOccurs 2, so the third
		// item is caught only when the collection is written.
		assertTrue(assertThrows(LtValidationException.class, col::validateCount).getMessage().startsWith("The Minimum number"));
		for (int i = 0; i < 3; i++)
			col.add("e", "");
		assertThrows(LtValidationException.class, () -> XmlTestSupport.writeInRoot(col));
	}

	@Test
	void namespaceDeclarationsAreNotReadAsAttributes() throws Exception
	{
		Element order = new Element("order", "urn:shop");
		// xmlns and xmlns:x are declarations, so only id is read as an attribute.
		order.fromXml(null, XmlTestSupport.parse("<order xmlns=\"urn:shop\" xmlns:x=\"urn:x\" id=\"3\"><item>A</item></order>"));
		assertEquals(1, order.getAttributes().count());
		assertEquals("id", order.getAttributes().item(0).getName());

		org.w3c.dom.Element dom = XmlTestSupport.parse(XmlTestSupport.write(order, "urn:shop"));
		NamedNodeMap attributes = dom.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			Attr a = (Attr) attributes.item(i);
			// When written back, only prefixed declarations and id may appear.
			assertTrue(a.getName().startsWith("xmlns:") || a.getName().equals("id"), a.getName());
		}
		assertEquals("3", dom.getAttribute("id"));
		assertName("urn:shop", "item", child(dom, 0));
	}

	@Test
	void readingAcceptsExactlyWhatAddingAccepts() throws Exception
	{
		ElementCol list = new ElementCol("", "urn:a urn:b", "urn:t", 0, -1);
		// b:c is in the allowed list, and null means no element was left unread.
		assertNull(list.fromXml(null, XmlTestSupport.firstChild("<r xmlns:b=\"urn:b\"><b:c/></r>")));
		assertEquals("urn:b", list.getItem(0).getNamespace());

		ElementCol one = new ElementCol("", "urn:a", "", 0, -1);
		// Reading stops at y, which is in no namespace, and returns it for the caller.
		assertEquals("y", one.fromXml(null, XmlTestSupport.firstChild("<r xmlns:a=\"urn:a\"><a:x/><y/></r>")).getLocalName());
		assertEquals(1, one.count());

		ElementCol local = new ElementCol("", "##local", "urn:t", 0, -1);
		org.w3c.dom.Element other = XmlTestSupport.firstChild("<r xmlns:x=\"urn:x\"><x:e/></r>");
		// ##local takes only unqualified elements, so x:e is returned unread and adding it is
		// refused too.
		assertSame(other, local.fromXml(null, other));
		assertEquals(0, local.count());
		assertThrows(LtInvalidNamespaceException.class, () -> local.add("e", "urn:x"));
	}

	@Test
	void namespacesAreComparedByValue() throws Exception
	{
		// new String gives a separate instance equal in value, so the namespace checks must
		// compare contents. ##other refuses the target namespace and takes any other.
		ElementCol target = new ElementCol("urn:t", "##targetNamespace", new String("urn:t"), 0, -1);
		assertEquals("urn:t", target.add("x", "urn:t").getNamespace());

		ElementCol other = new ElementCol("", "##other", new String("urn:t"), 0, -1);
		assertThrows(LtInvalidNamespaceException.class, () -> other.add("x", "urn:t"));
		other.add("x", "urn:u");
	}

	@Test
	void cdataIsReadAsText() throws Exception
	{
		Element s = new Element("s", "");
		// CDATA content is read as plain text by both Element and StringCol.
		s.fromXml(null, XmlTestSupport.parse("<s><![CDATA[a < b]]></s>"));
		assertEquals("a < b", s.getText());

		StringCol col = new StringCol("s", "", 0, -1, "", -1, -1, "", "", "", "", -1, WhitespaceRule.Preserve);
		col.fromXml(null, XmlTestSupport.firstChild("<r><s><![CDATA[a < b]]></s></r>"));
		assertEquals("a < b", col.getItem(0));
	}
}
