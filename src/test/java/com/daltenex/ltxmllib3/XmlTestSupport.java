package com.daltenex.ltxmllib3;

import java.io.StringReader;
import java.io.StringWriter;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;

/**
 * Writes objects through toXml(XmlTextWriter, ...) and parses XML with Xerces, the way the public
 * toXml and fromXml do once their licence check has passed.
 */
final class XmlTestSupport
{
	static String write(XmlObjectBase o, String namespace) throws Exception
	{
		StringWriter w = new StringWriter();
		o.toXml(new XmlTextWriter(w, EOLType.LF), true, namespace);
		return w.toString();
	}

	/** Writes a collection inside a root element r in no namespace. */
	static String writeInRoot(XmlCollectionBase col) throws Exception
	{
		StringWriter w = new StringWriter();
		XmlTextWriter writer = new XmlTextWriter(w, EOLType.LF);
		writer.writeStartElement("r", "");
		col.toXml(writer, true, "");
		writer.writeEndElement();
		return w.toString();
	}

	static org.w3c.dom.Element parse(String xml) throws Exception
	{
		DOMParser parser = new DOMParser();
		parser.parse(new InputSource(new StringReader(xml)));
		return parser.getDocument().getDocumentElement();
	}

	static org.w3c.dom.Element firstChild(String xml) throws Exception
	{
		return XmlSchemaValidator.firstElement(parse(xml).getFirstChild());
	}
}
