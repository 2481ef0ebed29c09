package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidNamespaceException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidParamException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Attr;

public final class AttributeCol extends XmlCollectionBase {

   /** 
      Constructs a new Attribute Collection
      @param ns the namspace of the the mlCollection. Attributes inside Attribute Cols usually have their name prefixed with the default namespace.
      @param ens the namespace restriction set by the enclosing element
      @param tns the target namespace */
   public AttributeCol(String ns, String ens, String tns)
   {
             
      // Keeps only the first space-separated token of the restriction, e.g. "urn:a urn:b" gives
      // "urn:a". ens must not be null.
      String allowedNS = (ens.indexOf(' ') == -1 ? ens : ens.substring(0, ens.indexOf(' ')));
      
      // A non-empty ns is kept as given. An empty ns is replaced by the first allowed URI, unless
      // that token is shorter than 2 chars or starts with "##" (a schema wildcard such as
      // ##other).
      if (!"".equals(ns) || allowedNS.length() < 2 || allowedNS.substring(0, 2).equals("##"))
      {
				this._namespace = ns;    
      }
      else
      {
				this._namespace = allowedNS; // override with specific uri
			}
            
      this._namespaceRestriction = ens;
      this._targetNamespace = tns;
   }    
   protected String _namespace;
   protected String _namespaceRestriction;
   protected String _targetNamespace;



   /** Adds an Attribute with a name, value and namespace
       @param name the name of the Attribute
       @param value the value of the Attribute
       @param namespace the namespace of the Attribute
       @return the new Attribute created */
   public Attribute add (String name, String value, String namespace)  throws LtInvalidNamespaceException {
      // Validation runs before the Attribute is built, so a rejected namespace leaves the
      // collection unchanged.
      Element.testNamespace(namespace, this._namespaceRestriction, this._targetNamespace);

      Attribute item = new Attribute(name, value, namespace);
      _coll.add(item);
      return item;
   }


   /** Adds an Attribute with a name & value 
   @param name the name of the Attribute
   @param value the value of the Attribute
   @return the created Attribute */
   public Attribute add (String name, String value)  throws LtInvalidNamespaceException {
      // Uses the collection's default namespace, so it is checked against the same restriction as
      // an explicit one.
      Element.testNamespace(_namespace, this._namespaceRestriction, this._targetNamespace);

      Attribute item = new Attribute(name, value, _namespace);
      _coll.add(item);
      return item;
   }


   /** Adds an Attribute with a name & default namespace 
   @param name the name of the Attribute
   @return the created Attribute */
   public Attribute add (String name)  throws LtInvalidNamespaceException {
      Element.testNamespace(_namespace, this._namespaceRestriction, this._targetNamespace);

      // The value starts as an empty string, not null.
      Attribute item = new Attribute(name, "", _namespace);
      _coll.add(item);
      return item;
   }


   /** Adds the Attribute 
   @param newItem the Attribute to add by clone (i.e. the original newItem will not be changed)
   @return the created Attribute */
   public Attribute add (Attribute newItem)
   {
      // Stores a clone, so later changes to newItem don't reach the collection. The returned
      // object is the stored one. This path runs no namespace check.
      Attribute clone = (Attribute)newItem.clone();
      _coll.add (clone);
      return clone;
   }


   /** Removes the Attribute at the given index */
   public void remove(int index) throws LtInvalidParamException
   {
      // Valid indexes are 0 to count()-1; an empty collection rejects every index.
      if (index > (this.count() - 1) || index < 0)
         throw new LtInvalidParamException("index " + index + "is out of range, use 0 - " + this.count());

      _coll.remove(index);
   }

   
   /** Gets the  Attribute 
   @param index position within collection
   @return the Attribute at that position */
   public Attribute item(int index)
   {
      return (Attribute) _coll.get(index);
   }

   

   /** Gets an independent duplicate of the object. No change in either clone will affect the contents of the other
   @return an independent duplicate of the object */
   public Object clone()
   {
      try
      {
         AttributeCol collClone = (AttributeCol)super.clone();                                

         Attribute objectClone;               
         for (Iterator i = _coll.iterator(); i.hasNext();)
         {
            // Each Attribute is cloned, so the two collections never share Attribute objects.
            objectClone = (Attribute) ((Attribute)i.next()).clone();
            collClone._coll.add( objectClone );
         }

         return collClone;
      }
      catch(java.lang.CloneNotSupportedException e)
      {
         e.printStackTrace();
         assert(false); // should never get here
         throw new InternalError();  // should never get here
      }
   }

   
   // --------------helper functions ---------------------------------------------------------------------------------------------------  
         
   
   protected void attributesToXml(XmlTextWriter xmlWriter) throws LtException, IOException {
// do nothing
   }
                                
   /** called by owner this will write out each attribute in the collection */
   protected void toXml(XmlTextWriter xmlWriter, boolean validate, String defaultTargetNamespace) throws LtException, IOException {

      for (Attribute curAttrib : (ArrayList<Attribute>) _coll)
      {
         // validate is always false for attributes.
         toXml(curAttrib.getBase(), xmlWriter, false, defaultTargetNamespace);
      }        
   }   
   
   
   
   protected org.w3c.dom.Element fromXml(org.w3c.dom.Element node, org.w3c.dom.Element result) throws LtException{
      
      // The first attribute with a disallowed namespace throws, and attributes before it stay
      // added. Namespace declarations and xsi attributes are not attributes of the element.
      for (int a=0; a<node.getAttributes().getLength(); a++)
      {
         Attr xmlAttrib = (Attr)node.getAttributes().item(a);

         if (isNamespaceAttribute(xmlAttrib))
            continue;

         if (!Element.isNamespaceValid(XmlSchemaValidator.resolveNamespaceUri(xmlAttrib), _namespaceRestriction, _targetNamespace))
         {
            throw new LtInvalidNamespaceException  ("Invalid Attribute ["+xmlAttrib.getLocalName()+"]. The attributes namespace is Inappropriate.");
         }

         // Only the local name is kept; the prefix is dropped and the namespace URI is stored
         // separately. add runs testNamespace on it again.
         add(xmlAttrib.getLocalName(), xmlAttrib.getValue(), XmlSchemaValidator.resolveNamespaceUri(xmlAttrib));

      }

      // result is returned unchanged.
      return result;
   }
    
   public String getTargetNamespace()
   {
      return _targetNamespace;
   }
}
