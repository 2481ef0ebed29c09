package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

import java.io.IOException;

public final class Attribute extends XmlObjectBase{

   /** 
      Constructs a new Attribute
      @param name the name of the Attribute
      @param value the value of the Attribute         
      @param namespace the URI of the of the namespace that qualifies the Attribute */
   Attribute( String name, String value, String namespace)
   {      
      this._name = name;
      this._value = value;
      this._namespace = namespace;
   } 
   protected String _name;
   protected String _value;
   protected String _namespace;


   /** Gets an independent duplicate of the object. No change in either object will affect the contents of the other
      @return A copy of the object      */
   public Object clone() {

      try{
         // super.clone copies the fields, and all three are immutable Strings, so the copy shares
         // nothing that the other object can change.
         return (Attribute) super.clone();
      }        
      catch(java.lang.CloneNotSupportedException e){
         e.printStackTrace();
         assert(false); // should never get here
         throw new InternalError();  // should never get here
      }
   }


   /** Gets the name  */
   public String getName () 
   {
      return this._name;
   }


   /** Sets the name 

@param name the name of the Attribute   */
   public void setName (String name) 
   {
      // The hook runs before the assignment, so while it runs _name still holds the old name.
      fireOnChangeName (name);
      this._name = name;
   }


   /** Gets the value  */
   public String getValue () 
   {
      return this._value;
   }



   /** Sets the value 
       @param value the value of the Attribute   */
   public void setValue (String value) 
   {
      // Unlike setName and setNamespace, changing the value runs no hook.
      this._value = value;
   }


   /** Gets the target namespace of the Attrribute 
   @return the URI of the target namespace   */
   public String getTargetNamespace()
   {
      // Returns the same field as getNamespace; an Attribute keeps no separate target namespace.
      return this._namespace;
   }


   /** Gets the namespace of the Attrribute 
   @return the URI of the namespace   */
   public String getNamespace()
   {
      return this._namespace;
   }


   /** Sets the namespace of the Attribute 
   @param namespace the namespace of the Attribute   */
   public void setNamespace (String namespace) 
   {
      fireOnChangeNamespace (namespace);
      this._namespace = namespace;
   }


   protected void attributesToXml(XmlTextWriter xmlWriter) throws LtException, IOException {
// do nothing
   }
                                        
   /** called by owner this will write out this attribute */
   protected void toXml(XmlTextWriter xmlWriter, boolean validate, String defaultTargetNamespace) throws LtException, IOException {

      xmlWriter.writeAttributeString(this._name, this._namespace, this._value);

   }   
   
   protected org.w3c.dom.Element fromXml(org.w3c.dom.Element node, org.w3c.dom.Element rootnode) throws LtException{

      // Attributes are never read on their own; AttributeCol.fromXml builds them from the
      // element's attributes.
      throw new LtException("This should be done by the collection");   										
   }
     
    public XmlObjectBase getBase()
    {
      // Lets the owning collection pass this attribute to the shared toXml helper.
      return this;
    }
   	protected void fireOnChangeName (String name) 
	{
	}

	protected void fireOnChangeNamespace (String namespace) 
	{
	}

}
