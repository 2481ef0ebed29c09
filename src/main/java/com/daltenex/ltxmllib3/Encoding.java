/*
 * Type-safe enumeration with a single UTF8 constant whose toString gives the encoding name.
 * readResolve swaps a deserialized instance for the shared UTF8 object, so == comparisons keep
 * working after serialization; any other stored value resolves to null.
 */
package com.daltenex.ltxmllib3;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * <b>Enumeration</b> of possible encoding.
 *
 */
 
public class Encoding implements Serializable
{

    /**
     * The type-safe enumeration for the UTF-8 encoding
     * 
     */
    public static Encoding UTF8 = new Encoding("UTF-8");
    
	
	private final String value;

	
	private Encoding(String _value) 
	{
		this.value = _value;
	}
	
	
	public String toString() 
	{
		return value;
	}
	
	
	private Object readResolve() throws ObjectStreamException 
	{
	    if (value.compareTo ("UTF-8") == 0)
	    {
	        return UTF8;
	    }
	    else
	    {
	        return null;
	    }
	}

}
