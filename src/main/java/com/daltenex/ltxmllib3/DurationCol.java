/*
 * Typed collection of Duration values built on ColBase. add runs the inherited restriction check
 * with this column's pattern, length and bound settings before storing the value, then fires the
 * change notification. addFromString parses text under the column's whitespace rule and routes
 * through add. clone copies the collection by appending a clone of each stored Duration to the
 * copy.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

import java.util.Iterator;

public final class DurationCol extends ColBase
{
	public DurationCol (String name, 
						String namespace, 
						int minOccurs, 
						int maxOccurs, 
						String pattern, 
						int minLength, 
						int maxLength,
						String minInclusive,
						String maxInclusive,
						String minExclusive,
						String maxExclusive,
						int length,
						WhitespaceRule whitespaceRule)
	{
		super (name, namespace, minOccurs, maxOccurs, pattern, minLength, maxLength, minInclusive, maxInclusive, minExclusive, maxExclusive, length, whitespaceRule);
	}
	
public Object clone()
{  
    DurationCol dc = null;
    
    try
    {
        dc= (DurationCol) super.clone();

        Duration d;
        
        Iterator enumeration = _coll.iterator();

        while (enumeration.hasNext())
        {
            d = (Duration) enumeration.next();
            // The copy receives clones, so its entries are not the same Duration objects held
            // here.
            dc._coll.add(d.clone());
        }
    }        
    
    catch (java.lang.CloneNotSupportedException cnse)
    {
        cnse.printStackTrace();
        assert(false);
        throw new java.lang.InternalError(); // This will not happen
    }

    return dc;                
}	

	public void add(Duration duration) throws LtException 
	{

        // If the check throws, the value is not stored and no change is fired.
        checkRestrictionForDuration (duration, _pattern, _iMinLength, _iMaxLength,  _minInclusive, _maxInclusive, _minExclusive, _maxExclusive, _iLength);
		_coll.add(duration);
		fireOnCollectionChange();
	}



	public Duration getItem(int inx)
	{
		return (Duration) _coll.get(inx);
	}


	void addFromString(String duration) throws LtException
	{
		Duration d = Conversions.convertDurationFromString(duration, _whitespaceRule);
	    add ((Duration) d.clone());
	}

	String itemToString(Object item) throws LtException
	{
	    return Conversions.convertDurationToString((Duration) item);
	}
}
