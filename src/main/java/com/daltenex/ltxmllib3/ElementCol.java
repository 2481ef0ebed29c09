package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidNamespaceException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidParamException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;

import java.io.IOException;
import java.util.Iterator;

// This class represents a Collection of Element objects.

public final class ElementCol extends XmlCollectionBase
{

	protected String _namespaceRestriction;
    protected String _defaultNamespace;
    protected String _targetNamespace;

	public ElementCol (String defaultNamespace, String namespaceRestriction,  String targetNamespace, int minOccurs, int maxOccurs)
	{
	        // if no default namespace is set, and the restriction starts with a namespace URI rather
	        // than a "##" wildcard, that first URI becomes the default
	        String allowedNS = (namespaceRestriction.indexOf(' ') == -1 ? namespaceRestriction : namespaceRestriction.substring(0, namespaceRestriction.indexOf(' ')));
	        if ("".equals(defaultNamespace) && allowedNS.length()  >= 2 &&  !allowedNS.startsWith("##"))
	        {
	            defaultNamespace = allowedNS;
	        }
	        
	        _defaultNamespace = defaultNamespace;	            	        
	    
			_namespaceRestriction = namespaceRestriction;
			
	        _targetNamespace = targetNamespace;	

	        _minOccurs = minOccurs;
	        _maxOccurs = maxOccurs;
	}
	
    	/**
	 *  method  Add
	 * 
	 * Adds a new Element of a given Name and Namespace to the ElementCol.  
	 * The namespace is tested against the Namespace Restriction supplied in the class constructor.
	 * 
	 * 
	 *  @param	name		The local name of the element to add
	 *  @param	namespace	The namesapce (as an URI) of the element to add
	 * 
	 *  @return Element A reference to the element that was added
	 * 
	 */


	public Element add(String name, String namespace) throws LtInvalidNamespaceException, LtInvalidStateException
	{    
		// The namespace is tested before the element is created. A rejected namespace leaves the
		// collection unchanged and fires no change event.
		Element.testNamespace (namespace, _namespaceRestriction, _targetNamespace);
		
		Element element = new Element (name, namespace, _namespaceRestriction, _targetNamespace);
		
		_coll.add (element);
		
		fireOnCollectionChange();

		return element;
	}

	/**
	 * 	method  Add
	 * 
	 * Adds a new Element to the ElementCol, using the default namespace of the collection.
	 * If no default namespace has been set, an exception is thrown.
	 * 
	 * 
	 * @param name	The local name of the element that is to be added
	 * 
	 * @return A reference to the element that was added
	 */

	public Element add(String name) throws LtInvalidNamespaceException, LtInvalidStateException
	{
		
		// No restriction test is made here; the default namespace came from the caller or from the
		// restriction itself.
		if (_defaultNamespace == "")
		{
		    throw new LtInvalidStateException ("A Namespace has not been set for this Collection");
		}
		else
		{			
		    Element e = new Element (name, _defaultNamespace, _namespaceRestriction, _targetNamespace);

		    _coll.add (e);

		    fireOnCollectionChange();

		    return e;
		}
	}

	
   	/**
	 * 	method  Add
	 * 
	 * <p>Adds a copy of an Element to the ElementCol.  
	 * <p>The element's namespace is tested against the Namespace Restriction supplied in the class constructor.
	 * 
	 * @param e	A element to add to the collection
	 * 
	 * @return A reference to the element that was added
	 * 
	 */

	public Element add(Element e) throws LtInvalidNamespaceException, LtInvalidStateException
	{    

		Element.testNamespace (e._namespace, _namespaceRestriction, _targetNamespace);

        // The collection stores a clone, so later edits to the argument do not reach it. Callers
        // should edit the returned element instead.
        Element f = (Element) e.clone();
		
		_coll.add (f);
		
		fireOnCollectionChange();

		return f;
	}

	
   	/**
	 * 	method  Remove
	 * 
	 * <p>Removes an Element at the specified ordinal position in the collection.
	 * 
	 * @param idx	The item's position in the collection to remove
	 * 
	 */
	
	public void remove(int idx) throws LtInvalidParamException, LtInvalidStateException
	{
		// The valid range is 0 to count() - 1, so an empty collection rejects every index.
		if ( (idx > count() - 1) || idx < 0)
		{
			throw new LtInvalidParamException ("index " + idx + "is out of range, use 0 - " + count());
		}
		_coll.remove (idx);
		fireOnCollectionChange();
		
	}

	/**
	 * 	method  GetItem
	 * 
	 * <p>Gets an Element object at the specified ordinal position in the collection.
	 * 
	 * @param inx	The item's position in the collection (which ranges from 0 to the value of the count property - 1)
	 * 
	 * @return The Element object at the specified ordinal position in the collection
	 */
	
	public Element getItem(int inx)
	{
		return (Element) _coll.get(inx);
	}
	
	public Object clone()
	{  
	    ElementCol ec = null;
	    
	    try
	    {
	        ec = (ElementCol) super.clone();	        
	        
	       Element e;	        
	        
            Iterator enumeration = _coll.iterator();

            while (enumeration.hasNext())
            {
                e = (Element) enumeration.next();
                // Each element is deep-cloned, which also copies its own attributes and children.
                ec._coll.add(e.clone());
            }
	    }        
	    
	    catch (java.lang.CloneNotSupportedException cnse)
	    {
	        cnse.printStackTrace();
	        assert(false);
	        throw new java.lang.InternalError(); // This will not happen
	    }

		return ec;                
	}
    

	
	protected void attributesToXml(XmlTextWriter textWriter) throws LtException, IOException
	{
	}
	
	protected void toXml(XmlTextWriter textWriter, boolean validate, String parentNamespace) throws LtException, IOException
	{
		
		// The occurrence count is checked before anything is written, so a count failure writes no
		// partial output.
		validateCount();
		
		Element e;
		
        Iterator enumeration = _coll.iterator();
        
        while (enumeration.hasNext())
        {
            e = (Element) enumeration.next();
            // The parent's namespace is passed through unchanged to each child.
            toXml (e.getBase(), textWriter, false, parentNamespace);            
        }
	}	

	/**
	 * Reads consecutive sibling elements while their namespace is accepted. Returns the first node
	 * it did not consume, or null when every sibling was consumed.
	 */
	protected org.w3c.dom.Element fromXml(org.w3c.dom.Element parentNode, org.w3c.dom.Element firstNode) throws LtException
	{
		
	    org.w3c.dom.Element child;
	    
	    String namespaceUri;

	    Element e;
	    
	    org.w3c.dom.Element node = firstNode;
		
	    while (node != null)
	    {

	        namespaceUri = XmlSchemaValidator.resolveNamespaceUri(node);
	        
		    // verify that the namspace matches the declared namespace
			if (Element.isNamespaceValid(namespaceUri, _namespaceRestriction, _targetNamespace))
			{

				// create a child element
				e = new Element (node.getLocalName(), XmlSchemaValidator.resolveNamespaceUri(node), _namespaceRestriction, _targetNamespace);
				 		
			 	child = XmlObjectBase.fromXml(e.getBase(), parentNode, node);
				
				// Element.fromXml returns its input when it rejects it. Stopping here makes the
				// method return that node as unconsumed.
				if (child == node)
				{	// there was a problem creating the child node		
					break;
				}
				else
				{
					node = child;
				}
				
				// add(Element) re-tests the namespace and stores a clone of e, not e itself.
				add (e);
			}
			else
			{
			    return node;
			}
        }
		
		return node;
	}

	public String getTargetNamespace()
	{
		return _targetNamespace;
	}
}
