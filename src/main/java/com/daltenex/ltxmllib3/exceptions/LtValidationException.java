package com.daltenex.ltxmllib3.exceptions;

/**
 * Raised when processing an XMLt and a type definition cannot be applied to a value in the document.
 * 
 */
@SuppressWarnings("serial")
public class LtValidationException extends LtException {

	/**
	 * Common base for namespace and value failures. Catching it does not catch parameter or state
	 * exceptions.
	 */
	public LtValidationException() {
		super();
		
	}

	public LtValidationException(String message) {
		super(message);
	}

	public LtValidationException(String message, Exception cause) {
		super(message, cause);
	}

}
