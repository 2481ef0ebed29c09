package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtValidationException;

import java.io.IOException;

// This class represents a XML schema Element
public  final  class  Element extends XmlObjectBase 
{

	protected String _name;
	protected String _text = "";
		
	// actual namespace
	protected String _namespace;
	
	// namespace restriction
	protected String _namespaceRestriction;

	protected String _targetNamespace;

	protected AttributeCol _attributes;
	protected ElementCol _childElements;
	
	public Element(String name, String namespace, String namespaceRestriction, String targetNamespace)
	{
	    // All four strings must be non-null. This is checked only by asserts, so only when
	    // assertions are enabled.
	    assert (namespace != null);
	    assert (name != null);
	    assert (namespaceRestriction != null);
	    assert (targetNamespace != null);
	    	    
	    _name = name;
	    _namespace = namespace;
		_namespaceRestriction = namespaceRestriction;
	    
		_targetNamespace = targetNamespace;
		
        // any attributes can be added to an element
        _attributes = new AttributeCol (namespace, "##any", _targetNamespace);
        _childElements = new ElementCol (namespace, "##any", _targetNamespace, 0, -1);		
	}
	
	/**
	 * Creates an Element with the given name and namespace; the namespace is also used as the
	 * namespace restriction and must not be one of the "##" wildcards.
	 * 
	 * @param name			the unqualified name of this Element
	 * @param namespace		the namespace of this Xml Element
	 */
	public Element(String name, String namespace)
	{
	    assert (namespace != null);
	    assert (name != null);
	    assert (namespace != "##any" && namespace != "##other" && namespace != "##local" && namespace != "##targetNamespace");
	    
	    _name = name;
	    _namespace = namespace;
		_namespaceRestriction = namespace;
	    
		// This form has no target namespace and stores an empty string rather than null.
		_targetNamespace = "";	        
		        
        _attributes = new AttributeCol (namespace, "##any", _targetNamespace);
	    _childElements = new ElementCol (namespace, "##any", _targetNamespace, 0, -1);
	}

    /**
     * Attributes and child elements are cloned, so the copy can be edited without changing the
     * original. The strings stay shared because they are immutable.
     */
    public Object clone()
    {  
        Element e = null;
        
        try
        {
            e = (Element) super.clone();
            e._attributes = (AttributeCol) _attributes.clone();
            e._childElements = (ElementCol) _childElements.clone();
                    
        }        
        
        catch (java.lang.CloneNotSupportedException cnse)
        {
            cnse.printStackTrace();
            assert(false);
            throw new java.lang.InternalError(); // This will not happen
        }

        return e;                
    }	
	
	/**
	 * 	property String Name
	 * 
	 * Gets/Sets the Name of the element
	 */
	public String getName()
	{
		return _name;
	}


	public void setName(String value)
	{
		_name = value;
	}

    /** 
     * property String Text
     * 
     * Gets/Sets the value of the Element
     */
    public String getText()
    {
        return _text;
    }       
	
    public void setText(String value)
    {
        _text = value;
    }       	
	
	
	public String getTargetNamespace()
	{
		return _targetNamespace;
	}
	
	/**
	 * 	property String Namespace
	 * 
	 * Gets/Sets the Namespace of the element
	 */
	public String getNamespace()
	{
		return _namespace;
	}
	
	/**
	 * Despite its name, this overload assigns the namespace.
	 */
	public void getNamespace(String value)
	{
		_namespace = value;
	}

	/**
	 * 	method AttributeCol GetAttributes
	 * 
	 * Gets the Attributes of the element.
	 * 
	 * 
	 * @return	AttributeCol	The collection of attributes of the elsement
	 */

	public AttributeCol getAttributes()
	{    
		return _attributes;
	}    
	
	/**
	 * 	method GetChildElements
	 * 
	 * Gets child elements of the element
	 * 
	 * 
	 * @return ElementCol	The collaction of Elsements
	 */
	
	public ElementCol getChildElements()
	{		
		return _childElements;
	}
	
	/**
	 * 	method AttributesToXml
	 * 
	 * 
	 * Writes the element's attributes to XML
	 * 
	 * 
	 * @param textWriter	The TextWriter on to which to write the Xml
	 */
	
	protected void attributesToXml(XmlTextWriter textWriter) throws LtException, IOException
	{		
	    toXml(_attributes.getBase(), textWriter, false, _namespace);
	}

	/**
	 * 	method ToXml
	 * Writes the element to XML
	 * 
	 * @param textWriter	The TextWriter on to which to write the Xml
	 */
	
	protected void toXml(XmlTextWriter textWriter, boolean validate, String parentNamespace) throws LtException, IOException
	{
		textWriter.writeStartElement (_name, _namespace);   	
 		
 		// Attributes are written straight after the start element, before any child content.
 		attributesToXml(textWriter);
	 	
 		toXml (_childElements.getBase(), textWriter, false, _namespace);
		
	 	// The text is written after the child elements, so it comes last inside the element.
	 	textWriter.writeString (_text);						
				
		textWriter.writeEndElement();
	}

	/**
	 * 
	 * method  FromXml  
	 * 
	 * Loads the state of this model object from a DOM element.
	 * 
	 * 
	 * @param 	parentNode	The parent DOM element
	 * @param 	firstNode	The DOM element from which to load the state
	 * 
	 * @return The next sibling element, or firstNode if its namespace is not accepted
	 */ 
	
	protected org.w3c.dom.Element fromXml(org.w3c.dom.Element parentNode, org.w3c.dom.Element firstNode) throws LtException, LtValidationException
	{
	    // Returns firstNode unchanged when its namespace is not accepted; ElementCol.fromXml
	    // treats that as "not consumed" and stops.
	    org.w3c.dom.Element node = firstNode;

	    String namespaceUri;
	    namespaceUri = XmlSchemaValidator.resolveNamespaceUri(node);

	    // verify that the namspace matches the declared namespace
		if (!Element.isNamespaceValid(namespaceUri, _namespaceRestriction, _targetNamespace))
		{
			return firstNode;
		}				
		
	    // Attributes are loaded before children, and children are read from the first child
	    // element onward.
	    XmlObjectBase.fromXml(getAttributes().getBase(), node, null);
	    
	    org.w3c.dom.Element child = XmlObjectBase.findFirstSliblingElement(node.getFirstChild());

		    // A non-null result means a child element was left that the child collection would not
		    // accept.
		    if (XmlObjectBase.fromXml(getChildElements().getBase(), node, child) != null)
		    {
	        	throw new LtValidationException("Invalid Element [" + node.getLocalName() +"] found in element [" + _name + "]" );
	    	}
    
		// The text is read after the children.
		_text = getElementText (node);

		// move to the next element node 
		return moveNextSiblingElement(node);
	}

	    
	public XmlObjectBase getBase()
	{
	  	return this;
	}
	

	protected void FireOnChangeName( String newValue )
	{
	}

	protected void FireOnChangeNamespace( String newValue )
	{
	}
}
