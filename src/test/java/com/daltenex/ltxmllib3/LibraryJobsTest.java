/*
 * Round-trips an element tree and typed collections through the writer and Xerces, and checks the
 * binary encodings. It also checks that a key that is not accepted makes the public toXml and
 * fromXml throw.
 */
package com.daltenex.ltxmllib3;

import static org.junit.jupiter.api.Assertions.*;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;
import com.daltenex.ltxmllib3.exceptions.LtValidationException;

import org.junit.jupiter.api.Test;

class LibraryJobsTest
{
	@Test
	void elementTreeRoundTrip() throws Exception
	{
		Element order = new Element("order", "");
		order.getAttributes().add("id", "3");
		// The ampersand must be escaped on writing and restored on parsing.
		order.getChildElements().add("item", "").setText("A & B");
		order.setText("");

		String xml = XmlTestSupport.write(order, "");
		Element read = new Element("order", "");
		assertNull(read.fromXml(null, XmlTestSupport.parse(xml)));

		assertEquals(1, read.getAttributes().count());
		assertEquals("id", read.getAttributes().item(0).getName());
		assertEquals("3", read.getAttributes().item(0).getValue());
		assertEquals(1, read.getChildElements().count());
		assertEquals("item", read.getChildElements().getItem(0).getName());
		assertEquals("A & B", read.getChildElements().getItem(0).getText());
	}

	@Test
	void typedCollectionsRoundTripThroughColBase() throws Exception
	{
		// By ColBase's argument order, this collection has name n, no namespace, between 0 and 2
		// occurrences, and minInclusive 1.
		I4Col ints = new I4Col("n", "", 0, 2, "", -1, -1, "1", "", "", "", -1, WhitespaceRule.Collapse);
		ints.add(5);
		ints.add(7);
		DateCol dates = new DateCol("d", "", 0, -1, "", -1, -1, "", "", "", "", -1, WhitespaceRule.Collapse);
		// Collapse trims the spaces before the date is parsed.
		dates.addFromString(" 2003-09-06 ");

		String xml = XmlTestSupport.writeInRoot(ints);
		assertEquals("<r><n>5</n><n>7</n></r>", xml);
		I4Col intsRead = new I4Col("n", "", 0, 2, "", -1, -1, "1", "", "", "", -1, WhitespaceRule.Collapse);
		assertNull(intsRead.fromXml(null, XmlTestSupport.firstChild(xml)));
		assertEquals(2, intsRead.count());
		assertEquals(7, intsRead.getItem(1));

		DateCol datesRead = new DateCol("d", "", 0, -1, "", -1, -1, "", "", "", "", -1, WhitespaceRule.Collapse);
		org.w3c.dom.Element first = XmlTestSupport.firstChild("<r><d>2003-09-06</d><x/></r>");
		// Reading stops at the first element with another name and returns it.
		assertEquals("x", datesRead.fromXml(null, first).getLocalName());
		assertEquals("2003-09-06", datesRead.getItem(0).toString("s"));

		// The facet is checked on add but maxOccurs only on writing, so a third item is accepted
		// here.
		assertThrows(LtInvalidValueException.class, () -> ints.add(0));
		ints.add(9);
		LtValidationException e = assertThrows(LtValidationException.class, () -> XmlTestSupport.writeInRoot(ints));
		assertEquals("The Maximum number of [n] elements allowed in this collection is 2", e.getMessage());
	}

	@Test
	void binaryDataHexAndBase64() throws Exception
	{
		BinaryData b = new BinaryData("SGVsbG8=", BinaryData.Base64Encoding);
		// Hex is written in upper case, while lower-case hex input is accepted.
		assertEquals("48656C6C6F", b.getAsHexString());
		assertEquals("SGVsbG8=", b.getAsBase64());
		assertEquals("SGVsbG8=", new BinaryData("48656c6c6f", BinaryData.HexEncoding).getAsBase64());
		// The encoding may be named by a string, and the line break inside the base64 text is
		// skipped.
		assertEquals("48656C6C6F", new BinaryData("SGVs\r\nbG8=", "base64").getAsHexString());
	}

	@Test
	void madeUpKeyLeavesTheLibraryUnlicensed() throws Exception
	{
		XmlObjectBase.register("Some Owner", "Some Product", "0123456789ABCDEF");
		assertFalse(LicenseCheck.isLicensed());
		assertTrue(LicenseCheck.isExpired());

		Element e = new Element("a", "");
		// The other tests use XmlTestSupport's direct calls to the inner toXml and fromXml, which
		// run past this check.
		assertEquals("Trial License Expired", assertThrows(LtException.class, () -> e.toXml()).getMessage());
		assertEquals("Trial License Expired", assertThrows(LtException.class, () -> e.fromXml("<a/>")).getMessage());
	}
}
