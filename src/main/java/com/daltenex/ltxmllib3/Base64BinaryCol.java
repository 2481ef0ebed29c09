package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.util.Iterator;

public final class Base64BinaryCol extends ColBase {

   public Base64BinaryCol(String name, String namespace, int minOccurs, int maxOccurs, String Pattern, int minLength, int maxLength, String MinInclusive, String MaxInclusive, String MinExclusive, String MaxExclusive, int length, WhitespaceRule whitespaceRule)
   {
         
      super(name, namespace, minOccurs, maxOccurs, Pattern,minLength, maxLength, MinInclusive, MaxInclusive, MinExclusive, MaxExclusive,length, whitespaceRule);     
   }
     
   /** Adds a Value 
   @param value the value to add*/
   public  void add(BinaryData value) throws LtInvalidValueException,LtInvalidStateException
   {
            
      // The restriction check runs first, so a value that fails never enters the collection and no
      // change event fires.
      checkRestrictionForBase64Binary (value, _pattern, _iMinLength, _iMaxLength, _minInclusive, _maxInclusive, _minExclusive, _maxExclusive, _iLength);

      _coll.add(value);
      this.fireOnCollectionChange();
   }

    
   /** Gets a Value 
   @param index position within collection
   @return the value at that position */
   public  BinaryData item(int index)
   {
      // Returns the stored instance, not a copy.
      return (BinaryData) _coll.get(index);
   }


   
   /** Gets an independent duplicate of the object. No change in either clone will affect the contents of the other
   @return an independent duplicate of the object */
   public Object clone()
   {
      try
      {
         Base64BinaryCol collClone = (Base64BinaryCol)super.clone();                                

         BinaryData objectClone;               
         for (Iterator i = _coll.iterator(); i.hasNext();)
         {
            // The copy constructor duplicates the byte array, so the clone shares no buffers with
            // this collection.
            objectClone = new BinaryData((BinaryData)i.next());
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
                         
   
   void addFromString(String strValue) throws LtException
   {
      // Parsed values go through add, so they get the same restriction check and change event as
      // direct adds.
      this.add(Conversions.convertBase64BinaryFromString(strValue, this._whitespaceRule));
   }


   String itemToString(Object o) throws LtException
   {
      // o must be a BinaryData taken from this collection.
      return Conversions.convertBase64BinaryToString((BinaryData)o);  		
   }


}
