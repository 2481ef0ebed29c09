/*
 * Type-safe enumeration of the two XmlTextWriter output modes, None and Indented, each carrying
 * its name for toString. readResolve maps a deserialized instance back to the matching shared
 * constant by name, so identity comparisons hold after serialization, and an unknown name resolves
 * to null.
 */
package com.daltenex.ltxmllib3;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * <b>Enumeration</b> of possible formating for the XmlTextWriter.
 *
 * <p>Used to format output during writing.
 */
public final class Formatting implements Serializable{
	public static Formatting None = new Formatting("None");
	public static Formatting Indented = new Formatting("Indented");
	
	private final String value;
	 
	private Formatting(String _value) {
		this.value = _value;
	}
	
	public String toString() {
		return value;
	}
	
	private Object readResolve() throws ObjectStreamException {
		if (value.compareTo ("None") == 0)
		{
		    return None;
		}
		else if (value.compareTo("Indented") == 0)
		{
		    return Indented;
		}
		else
		{
		    return null;
		}
	
	}
	
	
	
}
