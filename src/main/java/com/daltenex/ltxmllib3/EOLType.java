package com.daltenex.ltxmllib3;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * A fixed set of line-break sequences whose instances are meant to be compared by reference.
 */
public class EOLType implements Serializable
{

    /**
     * The type-safe enumeration for carrage return, line feed characters forming a line break
     * 
     */
    public static EOLType CRLF = new EOLType("\r\n");

    /**
     * The type-safe enumeration for line feed characters forming a line break
     */
    public static EOLType LF = new EOLType("\n");

    
	private final String value;
	
	private EOLType(String value) {
		this.value = value;
	}
	
	public String toString() 
	{
		return value;
	}
	
	private Object readResolve() throws ObjectStreamException 
	{
		// Maps a deserialized value back to the shared constant so reference comparison still
		// holds; any other text resolves to null.
		if (value.compareTo ("\r\n") == 0)
		{
		    return CRLF;
		}
		else if (value.compareTo ("\n") == 0)
		{
		    return LF;
		}
		else
		{
		    return null;
		}		
	}   

}
