package com.daltenex.ltxmllib3.exceptions;

/**
 * Exception that occurs when processing an XMLt document and a namespace cannot be applied or is invalid.
 */
@SuppressWarnings("serial")
public class LtInvalidNamespaceException extends LtValidationException {

	/**
	 * This is a validation failure, so a catch of LtValidationException receives it, unlike
	 * parameter or state errors.
	 */
	public LtInvalidNamespaceException() {
		super();
		
	}

	public LtInvalidNamespaceException(String message) {
		super(message);
	}

	public LtInvalidNamespaceException(String message, Exception cause) {
		super(message, cause);
	}

}
