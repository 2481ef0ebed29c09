/*
 * A fixed set of four comparison outcomes, each told apart by its label.
 */
package com.daltenex.ltxmllib3;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class CompareResult implements Serializable {

	public static CompareResult
	equal = new CompareResult("Equal"),lessThan=  new CompareResult("Less Than"), greaterThan=  new CompareResult("Greater Than"),indeterminate = new CompareResult( "Indeterminate");

	

	private final String label;

	private CompareResult(String label) { 
		this.label = label;
	}
	
	public String toString(){
		return label;
	}
	
	
	
	/**
	 * Maps each deserialized copy back onto the shared constant with the same label, so ==
	 * comparisons still hold after serialization. An unknown label gives null.
	 */
	private Object readResolve() throws ObjectStreamException {
		if(label.compareTo("Equal") == 0)
			return equal;
		else if(label.compareTo("Less Than") == 0)
			return lessThan;
		else if(label.compareTo("Greater Than") == 0)
			return greaterThan;
		else if(label.compareTo("Indeterminate") == 0)
			return indeterminate;
		
		return null;
	}
}
