package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.xml.sax.SAXException;

/**
 * Extends Serializable and Cloneable, so every generated object can be serialized and cloned
 * through this interface.
 */
public interface XmlObjectInterface extends Serializable, Cloneable
{
	
	/**
	 * Gives access to the XmlObjectBase holding the object's state.
	 */
	public abstract XmlObjectBase getBase();

	public abstract String getTargetNamespace();

	/**
	 * Saves the object to xml text with the given properties. 
	 * 
	 * @param writeDocumentHeader if true the document header is written
	 * @throws UnsupportedEncodingException if the encoding argument is invalid
	 */
	String toXml(boolean writeDocumentHeader, Formatting formatting, Encoding encoding, EOLType eolType) throws LtException, UnsupportedEncodingException, IOException;

	/**
	 * Same as calling toXml(true, formats, enc, eol)
	 */
	String toXml() throws LtException, UnsupportedEncodingException, IOException;

	/**
	 * Same as calling toXmlFile(filename, true, formats, enc, eol)
	 */
	void toXmlFile(String filename) throws LtException, FileNotFoundException, UnsupportedEncodingException, IOException;

	/**
	 * Save the object to a xml file of the given name with the given properties. 
	 * 
	 * @param writeDocumentHeader if true the document header is written
	 * @throws UnsupportedEncodingException if the encoding argument is invalid
	 */
	void toXmlFile(String filename, boolean writeDocumentHeader, Formatting formatting, Encoding encoding, EOLType eolType) 
			throws LtException, FileNotFoundException, UnsupportedEncodingException, IOException;

	/**
	 * Use a xml file to construct this object.
	 */
	void fromXmlFile(String filename) throws LtException, SAXException, IOException;

	/**
	 * Parses XML text and loads it into this object, replacing content through fromXml.
	 */
	void fromXml(String xmlString) throws LtException, SAXException, IOException;
	
	/**
	 * Redeclared as public so callers can clone through the interface.
	 */
	Object clone() throws CloneNotSupportedException;
}
