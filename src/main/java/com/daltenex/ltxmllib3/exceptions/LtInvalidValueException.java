/*
 * Defines a checked validation exception for invalid values; code catching LtValidationException
 * or LtException also catches it.
 */
package com.daltenex.ltxmllib3.exceptions;

/**
 * Indicates that a value is invalid.
 */
@SuppressWarnings("serial")
public class LtInvalidValueException extends LtValidationException {

	public LtInvalidValueException() {
		super();
		
	}

	public LtInvalidValueException(String message) {
		super(message);
		
	}

	/**
	 * Keeps the underlying exception as the cause so its stack trace stays reachable.
	 */
	public LtInvalidValueException(String message, Exception cause) {
		super(message, cause);
	}

}
