package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.util.Iterator;

public final class BooleanCol extends ColBase {

    
   public BooleanCol(String name, String namespace, int minOccurs, int maxOccurs, String Pattern, int minLength, int maxLength, String MinInclusive, String MaxInclusive, String MinExclusive, String MaxExclusive, int length, WhitespaceRule whitespaceRule)
   {             
      super(name, namespace, minOccurs, maxOccurs, Pattern, minLength, maxLength ,  MinInclusive,  MaxInclusive,  MinExclusive,  MaxExclusive,  length, whitespaceRule);     
   }
    
   
   /** Adds a Value 
   @param value the value to add*/
   public void add(boolean value) throws LtInvalidValueException,LtInvalidStateException
   {         
      // The restriction check runs before the value is stored, so a rejected value leaves the
      // collection and listeners untouched.
      checkRestrictionForBoolean (value, _pattern, _iMinLength, _iMaxLength, _minInclusive, _maxInclusive, _minExclusive, _maxExclusive, _iLength);

      // Stored boxed because the collection holds objects; getItem unboxes it.
      _coll.add(new Boolean (value));

      this.fireOnCollectionChange();
   }
    
   
   /** Gets a Value 
   @param index position within collection
   @return the value at that position */
   public boolean getItem(int index)
   {
      // Every element is a Boolean, because add is the only path that inserts.
      return ((Boolean )_coll.get(index)).booleanValue();
   }
    


   /** Gets an independent duplicate of the object. No change in either clone will affect the contents of the other
   @return an independent duplicate of the object */
   public Object clone()
   {
      try
      {
         BooleanCol collClone = (BooleanCol)super.clone();                                

         Boolean objectClone;               
         for (Iterator i = _coll.iterator(); i.hasNext();)
         {
            // Booleans are immutable, so the fresh instance gives the same independence as a deep
            // copy.
            objectClone = new Boolean(((Boolean)i.next()).booleanValue());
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
      // Parsing applies the whitespace rule, then goes through add for the restriction check and
      // change event.
      this.add( Conversions.convertBooleanFromString(strValue, this._whitespaceRule));
   }


   String itemToString(Object o) throws LtException
   {
      return Conversions.convertBooleanToString((Boolean)o);  		
   }
	
}
