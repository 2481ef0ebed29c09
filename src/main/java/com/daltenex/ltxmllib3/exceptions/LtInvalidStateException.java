package com.daltenex.ltxmllib3.exceptions;

/**
 * Raised when a method call occurs when the object is in an invalid state to facilitate the call
 */
@SuppressWarnings("serial")
public class LtInvalidStateException extends LtException {

	/**
	 * Like parameter errors, this sits outside LtValidationException, so only an LtException
	 * handler catches it.
	 */
	public LtInvalidStateException() {
		super();
		
	}

	public LtInvalidStateException(String message) {
		super(message);
	}

	public LtInvalidStateException(String message, Exception cause) {
		super(message, cause);
	}

}
