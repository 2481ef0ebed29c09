package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidNamespaceException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidParamException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;
import com.daltenex.ltxmllib3.exceptions.LtValidationException;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Base of the generated XML binding classes. It writes objects to XML through toXml(XmlTextWriter,
 * ...), reads them from DOM elements through fromXml(Element, Element), and tracks which element
 * of a choice is selected.
 */
public abstract class XmlObjectBase implements XmlObjectInterface
{
	/**
	 * The event id passed to onEvent when a collection has changed.
	 */
	public final static int CollectionChangeEvent = 0;
	
	/**
	 * Returns the XmlObjectBase that carries this object's state; attributesToXml(o, writer) and
	 * throw_IfElementNameDiffers go through it rather than using the object directly.
	 */
	public abstract XmlObjectBase getBase();

	/**
	 * Passed as the default target namespace when the public toXml and toXmlFile methods start
	 * writing.
	 */
	public abstract String getTargetNamespace();

	/**
	 * allow access to the base class of the object
	 */
	protected abstract void attributesToXml(XmlTextWriter writer) throws LtException, IOException;
	/**
	 * A subclass in another package may only call protected members on references of its own type.
	 * This final wrapper lives in this class, so it can reach another object's attributesToXml.
	 * The call goes to o.getBase(), not to o itself.
	 */
	protected final void attributesToXml(XmlObjectBase o, XmlTextWriter writer) throws LtException, IOException {
		o.getBase().attributesToXml(writer);
	}
	
	/**
	 * allow access to the base class of the object
	 */
	protected abstract void toXml(XmlTextWriter writer, boolean validate, String defaultTargetNamespace) throws LtException, IOException;
	/**
	 * Lets a subclass write any XmlObjectBase child, not only objects of its own type, which
	 * Java's protected access would otherwise block.
	 */
	protected final void toXml(XmlObjectBase o, XmlTextWriter writer, boolean validate, String defaultTargetNamespace) throws LtException, IOException {
		o.toXml(writer, validate, defaultTargetNamespace);
	}
	
	/**
	 * allow access to the base class of the object
	 */
	protected abstract org.w3c.dom.Element fromXml(org.w3c.dom.Element sourceElement, org.w3c.dom.Element sourceChildElement) throws LtException;
	/**
	 * Static for the same protected-access reason. It returns what o.fromXml returns, which is the
	 * next element for the caller to read from.
	 */
	protected final static org.w3c.dom.Element fromXml(XmlObjectBase o, org.w3c.dom.Element sourceElement, org.w3c.dom.Element sourceChildElement) throws LtException {
		return o.fromXml(sourceElement, sourceChildElement);
	}

	/**
	 * transform this object to xml and save in a file with the given name and the familiar defaults (indented, UTF8, CRLF EOL)
	 */
	public final void toXmlFile(String filename) throws LtException, FileNotFoundException, IOException {
		try
		{
			// UTF8 is expected to always be supported, so an encoding failure here is treated as
			// an internal error rather than passed to the caller.
			toXmlFile(filename, true, Formatting.Indented, Encoding.UTF8, EOLType.CRLF);
		}
		catch (UnsupportedEncodingException e)
		{
			assert(false);
			throw new InternalError();
		}
	}

	/**
	 * transform this object to xml and save in a file with the given name
	 */
	public final void toXmlFile(String filename, EOLType eolType) throws LtException, FileNotFoundException, IOException {
		try
		{
			toXmlFile(filename, true, Formatting.Indented, Encoding.UTF8, eolType);
		}
		catch (UnsupportedEncodingException e)
		{
			assert(false);
			throw new InternalError();
		}
	}

	/**
	 * transform this object to xml and save in a file with the given name
	 */
	public final void toXmlFile(String fileName, boolean writeDocumentHeader, Formatting formatting, Encoding encoding, EOLType eolType) 
			throws LtException, FileNotFoundException, UnsupportedEncodingException, IOException
	{
		// The licence is checked before the FileOutputStream is opened, so an expired licence
		// throws without creating or truncating the file.
		LicenseCheck.printWarning();
		if (LicenseCheck.isExpired())
			throw new LtException("Trial License Expired");
		
        FileOutputStream fos = new FileOutputStream(fileName);
        // Output is buffered 2048 characters at a time. Nothing reaches the file until the writer
        // is flushed or closed.
        Writer out = new BufferedWriter(new OutputStreamWriter(fos, encoding.toString()), 2048);
        try {
        XmlTextWriter xmlWriter = new XmlTextWriter(out, eolType);
        xmlWriter.formatting(formatting);
        
        // The header is written first, because an XML declaration must precede everything else,
        // including the created comment below.
        if (writeDocumentHeader)
        	xmlWriter.writeStartDocument();
		
        XmlSchemaValidator.writeCreatedComment(xmlWriter);
		
		// Validation is always on here. The object's own target namespace becomes the default for
		// the whole tree.
		toXml(xmlWriter, true, this.getTargetNamespace());
		
		if (writeDocumentHeader)
        	xmlWriter.writeEndDocument();
		
        } finally {
        // Closing flushes the BufferedWriter. Without it the last buffered characters never reach
        // the file; it also runs when writing fails, so the file is not left open.
        out.close();
        }
	}

	  /**
	  * transform this object to xml and return as a string 
	  */
	public final String toXml() throws LtException, IOException
	{
		try {
			return toXml(true, Formatting.Indented, Encoding.UTF8, EOLType.CRLF);
		} catch (UnsupportedEncodingException e) {
			assert(false);
			throw new InternalError();
		}
	}

	/**
	  * transform this object to xml and return as a string 
	  */
	public final String toXml(EOLType eolType) throws LtException, IOException
	{
		try {
			return toXml(true, Formatting.Indented, Encoding.UTF8, eolType);
		} catch (UnsupportedEncodingException e) {
			assert(false);
			throw new InternalError();
		}
	}

	/**
	 * transform this object to xml and return as a string 
	 */
	public final String toXml(boolean writeDocumentHeader, Formatting formatting, Encoding encoding, EOLType eolType) 
			throws LtException, UnsupportedEncodingException, IOException
	{
		// The licence is checked before any buffers are allocated or any output is produced.
		LicenseCheck.printWarning();
		if (LicenseCheck.isExpired())
			throw new LtException("Trial License Expired");

		ByteArrayOutputStream byteOS = new ByteArrayOutputStream(2048);
        Writer out = new BufferedWriter(new OutputStreamWriter(byteOS, encoding.toString()), 2048);
        
        XmlTextWriter xmlWriter = new XmlTextWriter(out, eolType);
        xmlWriter.formatting(formatting);
        
        if (writeDocumentHeader)
        	xmlWriter.writeStartDocument();
        
        XmlSchemaValidator.writeCreatedComment(xmlWriter);
		
		toXml(xmlWriter, true, this.getTargetNamespace());
		
		if (writeDocumentHeader)
        	xmlWriter.writeEndDocument();

		// The BufferedWriter may still hold up to 2048 characters, so it must be flushed before
		// byteOS is read.
		out.flush();
       	return byteOS.toString(encoding.toString());
	}
	
	/**
	 * load from a xml file
	 */
	public void fromXmlFile(String filename) throws LtException, SAXException, IOException
	{
		LicenseCheck.printWarning();
		if (LicenseCheck.isExpired())
			throw new LtException("Trial License Expired");

		// A new parser is created on each call, so no parser state is shared between loads.
		DOMParser domParser = new DOMParser();
		// Schema validation is turned off. The generated classes check content themselves while
		// reading.
		domParser.setFeature("http://apache.org/xml/features/validation/schema",false);
		domParser.setFeature("http://apache.org/xml/features/validation/schema-full-checking",false);
		// do not resolve external entities
		domParser.setFeature("http://xml.org/sax/features/external-general-entities",false);
		domParser.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
		domParser.parse(filename);
		
		org.w3c.dom.Element docElement = domParser.getDocument().getDocumentElement();
		// The root's first child is often whitespace or a comment. Reading starts at the first
		// element sibling instead.
		org.w3c.dom.Element firstChild = findFirstSliblingElement(docElement.getFirstChild());
		// The root and its first child element are handed to the subclass, which reads its content
		// starting from that child.
		fromXml(docElement, firstChild);
	}

	public void fromXml(String xmlString) throws LtException, SAXException, IOException
	{
		LicenseCheck.printWarning();
		if (LicenseCheck.isExpired())
			throw new LtException("Trial License Expired");

		DOMParser domParser = new DOMParser();
		// do not resolve external entities
		domParser.setFeature("http://xml.org/sax/features/external-general-entities",false);
		domParser.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
		// The string is parsed as characters, so no charset comes between it and the parser.
		// External entity resolution is off, as in fromXmlFile.
		domParser.parse(new InputSource(new StringReader(xmlString)));
		
		org.w3c.dom.Element docElement = domParser.getDocument().getDocumentElement();
		org.w3c.dom.Element firstChild = findFirstSliblingElement(docElement.getFirstChild());
		fromXml(docElement, firstChild);
	}

	/**
	 * The element name this object is written and read under. It is checked by
	 * throw_IfElementNameDiffers.
	 */
	private String elementName;

	/**
	 * The field is private, so subclasses reach another instance's name only through these
	 * accessors.
	 */
	protected final String getElementName(XmlObjectBase base) {
		return base.elementName;
	}
	protected final String getElementName() {
		return this.elementName;
	}

	protected final void setElementName(XmlObjectBase base, String value) {
		base.elementName = value;
	}
	protected final void setElementName(String value) {
		this.elementName = value;
	}

	/**
	 * Choice state is kept as a string. An empty string means nothing is selected; otherwise it
	 * holds the name of the selected element. The caller stores the returned value as the new
	 * selection.
	 */
	protected final String choice_SelectElement(String elemenName, Object elementObj, String currentSelection) 
			throws LtInvalidStateException
	{
		// The selection is matched by identity, so callers must pass the same String instance each
		// time. Setting the selected element to null clears the selection; setting it to a
		// non-null value keeps it.
		if (currentSelection == elemenName)	
		{
			// if we are setting this currently selected one to null, 
			if (elementObj == null)
				return "";
		}
		else if (currentSelection.equals(""))
		{
			// if this is not already set, a non-null value takes the choice; null selects nothing
			return (elementObj != null ? elemenName : currentSelection);
		}
		else
		{
			// A different element already holds the choice. Assigning null to this one is allowed
			// and changes nothing; a non-null value throws.
			if (elementObj != null)
				throw new LtInvalidStateException("The Property [" + currentSelection + "] is already set. Only one element within this class bay be set at a time");
		}
		
		return currentSelection;
	}

	/**
	 * When valid is true, this element takes the choice if it is free or already its own;
	 * otherwise this throws. When valid is false, the selection is cleared to "" only if this
	 * element held it.
	 */
	protected final String choice_SetElementValid(boolean valid, String elemenName, String currentSelection) throws LtInvalidStateException
	{
		if (valid)
		{
			if (currentSelection == elemenName || currentSelection.equals(""))	
				return elemenName;
			else
				throw new LtInvalidStateException("The Property " + currentSelection + " is already set. Only one element within this class bay be set at a time");
		}
		else 
		{
			return (currentSelection == elemenName ? "" : currentSelection);
		}
	}

	/**
	 * A collection holds the choice while it has items. For example, with selection "" and
	 * newCount 2 this returns elemenName; newCount 0 then returns "".
	 */
	protected final String choice_CollectionChanged(String elemenName, long newCount, String currentSelection) throws LtInvalidStateException
	{
		if (currentSelection == elemenName)	
		{
			if (newCount == 0)
				return "";
		}
		else if (currentSelection.equals(""))
		{
			return (newCount > 0 ? elemenName : currentSelection);
		}
		else	
		{
			// While another element holds the choice, a count of 0 leaves it alone; any other
			// count throws.
			if (newCount != 0)
				throw new LtInvalidStateException("The Property " + currentSelection + " is already set. Only one element within this class bay be set at a time");
		}
		
		return currentSelection;
	}

	protected final void throw_IfPropertyIsNull(Object obj, String name) throws LtInvalidParamException
	{
		if (obj == null)
			throw new LtInvalidParamException("The Property [" + name + "] is mandatory, it may node be null");
	}

	/**
	 * A null obj always passes. Otherwise the name stored on obj.getBase() must match
	 * requiredElementName.
	 */
	protected final void throw_IfElementNameDiffers(XmlObjectInterface obj, String requiredElementName) throws LtInvalidParamException
	{
		if (obj != null && getElementName(obj.getBase()) != requiredElementName)
			throw new LtInvalidParamException("This property requrires an element with the name " + requiredElementName + 
				" the element being set has the element name " + getElementName(obj.getBase()));
		
	}

	  // Reads a collection within a choice; the collection is read at most once.
	  
	  protected final ReadState choice_Read_Collection(
	  		XmlCollectionBase xmlCollection, org.w3c.dom.Element sourceElement, org.w3c.dom.Element sourceChildElement
	  		, long elementsReadSoFar) throws LtException, LtValidationException
	  {
		  ReadState ret = new ReadState();
		  
		  ret.elementsRead = elementsReadSoFar;
		  ret.xmlChild = sourceChildElement;
		  
		  // A collection inside a choice is read at most once. Any earlier read returns the
		  // incoming state unchanged.
		  if(ret.elementsRead > 0)
		  {
			  return ret; // we already did the read
		  }
		  else
		  {
			  // fromXml returns the element after the last one it consumed. If it returns the same
			  // element it was given, nothing matched and the count stays 0.
			  org.w3c.dom.Element useElement = xmlCollection.fromXml(sourceElement, ret.xmlChild);
			  
			  // if it was used, then bump the index up, for next time. 
			  if (useElement != ret.xmlChild)
			  {
				  ret.xmlChild = useElement;
				  // Occurrence limits are checked straight after a successful read. For example,
				  // with elementsReadSoFar 0 a consuming read gives elementsRead 1 and a new
				  // xmlChild.
				  xmlCollection.validateCount();
				  ret.elementsRead = ret.elementsRead + 1;
			  }
		  }
		  
		  return ret;
	  }
	
	/**
	 * test the namespace and throw an exception if there is not a match
	 * @param namespace the namespace from xml
	 * @param namespaceList the space-separated namespaces allowed, as in ##any, ##other or a URI
	 */
	protected static final void testNamespace(String namespace, String namespaceList, String targetNamespace) throws LtInvalidNamespaceException 
	{
		XmlSchemaValidator.checkNamespace(namespace, namespaceList, targetNamespace);
	}

	protected static final boolean isNamespaceValid(String namespace, String namespaceList, String targetNamespace)
	{
		return XmlSchemaValidator.isNamespaceMatch(namespace, namespaceList, targetNamespace);
	}

	protected String getNamespace(Node sourceElement)
	{
		return (XmlSchemaValidator.resolveNamespaceUri(sourceElement));
	}

	/**
	 * returns the first element starting from the given sibling node
	 */
	protected final static org.w3c.dom.Element findFirstSliblingElement(Node sourceNode)
	{
		return (XmlSchemaValidator.firstElement(sourceNode));
	}
	
	/**
	 * move to the next sibling element
	 */
	protected final static org.w3c.dom.Element moveNextSiblingElement(Node sourceElement)
	{
		return (XmlSchemaValidator.nextElement(sourceElement));
	}

	/**
	 * Returns the text of the element
	 */
	protected final static String getElementText(org.w3c.dom.Element originElement)
	{
		return XmlSchemaValidator.getElementText(originElement);
	}
	
	protected final static boolean isNamespaceAttribute(Attr attribute) throws LtInvalidValueException { 
		return (XmlSchemaValidator.isXsiAttribute(attribute));
	}

	/**
	 * check the restrictions on hex binary data, else throw an exception
	 */
	protected final void checkRestrictionForHexBinary(BinaryData object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException{
		// Every checkRestrictionFor method passes its arguments unchanged to a matching
		// XmlSchemaValidator check, in the order the collections pass their facets.
		XmlSchemaValidator.checkBinaryLength(object, pattern, 
				minLength, maxLength, minInclusive, maxInclusive, minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on base 64 binary data, else throw an exception
	 */
	protected final void checkRestrictionForBase64Binary(BinaryData object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException{
		XmlSchemaValidator.checkByteArrayLength(object, pattern, 
				minLength, maxLength, minInclusive, maxInclusive, minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on an i1 value, else throw an exception
	 */
	protected final void checkRestrictionForI1(byte object, String pattern,
			int minLength, int maxLength,	String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkByteRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive, 
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on an i2 value, else throw an exception
	 */
	protected final void checkRestrictionForI2(short object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkShortRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive, 
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on an i4 value, else throw an exception
	 */
	protected final void checkRestrictionForI4(int object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive, 
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkIntRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on an i8 value, else throw an exception
	 */
	protected final void checkRestrictionForI8(long object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive, 
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkLongRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a ui1 value, else throw an exception
	 */
	protected final void checkRestrictionForUI1(short object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkUnsignedByteRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a ui2 value, else throw an exception
	 */
	protected final void checkRestrictionForUI2(int object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive, 
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkUnsignedShortRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}

	/**
	 * check the restrictions on a ui4 value, else throw an exception
	 */
	protected final void checkRestrictionForUI4(long object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive, 
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkUnsignedIntRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a ui8 value, else throw an exception
	 */
	protected final void checkRestrictionForUI8(long object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive, 
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkUnsignedLongRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on an r4 value, else throw an exception
	 */
	protected final void checkRestrictionForR4(float object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive, 
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkFloatRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on an r8 value, else throw an exception
	 */
	protected final void checkRestrictionForR8(double object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive, 
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkDoubleRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}

	/**
	 * check the restrictions on a duration, else throw an exception
	 */
	protected final void checkRestrictionForDuration(Duration object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive, 
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkDurationRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}

	/**
	 * check the restrictions on a year month value, else throw an exception
	 */
	protected final void checkRestrictionForYearMonth(DateTime object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkYearMonthRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a month day value, else throw an exception
	 */
	protected final void checkRestrictionForMonthDay(DateTime object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkMonthDayRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a year value, else throw an exception
	 */
	protected final void checkRestrictionForYear(DateTime object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkYearRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a month value, else throw an exception
	 */
	protected final void checkRestrictionForMonth(DateTime object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkMonthRange(object, pattern, minLength, maxLength,
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a day value, else throw an exception
	 */
	protected final void checkRestrictionForDay(DateTime object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkDayRange(object, pattern, minLength, maxLength, 
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a date value, else throw an exception
	 */
	protected final void checkRestrictionForDate(DateTime object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkDateRange(object, pattern, minLength, maxLength, 
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a date time value, else throw an exception
	 */
	protected final void checkRestrictionForDateTime(DateTime object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkDateTimeRange(object, pattern, minLength, maxLength, 
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a time value, else throw an exception
	 */
	protected final void checkRestrictionForTime(DateTime object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkTimeRange(object, pattern, minLength, maxLength, 
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}

	/**
	 * check the restrictions on a string value, else throw an exception
	 */
	protected final void checkRestrictionForString(String object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive,
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkStringPattern(object, pattern, minLength, maxLength, 
				minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * check the restrictions on a boolean value, else throw an exception
	 */
	protected final void checkRestrictionForBoolean(boolean object, String pattern,
			int minLength, int maxLength, String minInclusive, String maxInclusive, 
			String minExclusive, String maxExclusive, int length) throws LtInvalidValueException
	{
		XmlSchemaValidator.checkBooleanValue(object, pattern,
				minLength, maxLength, minInclusive, maxInclusive,
				minExclusive, maxExclusive, length);
	}
	
	/**
	 * This method is overriden by subclasses to handle events
	 * 
	 * @param sender the object the event comes from. For a collection change this is the
	 *        base of the collection.
	 * @param eventId the id of the event that has occured. Currently the only
	 *        event that is fired is CollectionChangeEvent. 
	 * @param data an object that provides aditional data on the event. For a collection
	 *        change this is null.
	 * @throws LtInvalidStateException if the implmenetation throws this exception that 
	 *         Exception is allowed to propogate back up to the caller. So if the on
	 *         event call is throwing an exception aborts the action that generated the 
	 *         event. For example, changing a collection. 
	 */
	protected void onEvent(XmlObjectBase sender, int eventId, Object data) throws LtInvalidStateException {
		//Do nothing
	}

	/**
	 * Fires a collection change event on the owner. 
	 * 
	 * @param collection This is the collection object that has fired the event
	 */
	static void fireCollectionChange(XmlObjectBase owner, XmlCollectionBase collection) throws LtInvalidStateException {
		// The sender is the collection's base and the data is always null. An
		// LtInvalidStateException from onEvent propagates and aborts the change.
		owner.onEvent(collection.getBase(), CollectionChangeEvent, null);
	}
	
	public static void register(String ownerCode, String productCode, String licenseCode)
	{
		XmlSchemaValidator.logEvent(ownerCode, productCode, licenseCode);
	}
	
	
	public static void noBanner()
	{
		LicenseCheck.setError();
	}
	
	/**
	 * Works just the same as super.clone();
	 */
	public Object clone() throws CloneNotSupportedException{
		// Object.clone copies fields shallowly, so nested objects and collections are shared with
		// the copy. XmlObjectInterface extends Cloneable, so this call does not throw.
		return super.clone();
	}
}
