package com.daltenex.ltxmllib3.exceptions;

/**
 * Indicates that a method call recieved an invalid parameter. Typically, the argument is present but simply does not
 * make sense.
 */
@SuppressWarnings("serial")
public class LtInvalidParamException extends LtException {

	/**
	 * Derives directly from LtException, not LtValidationException, so validation handlers never
	 * catch it.
	 */
	public LtInvalidParamException() {
		super();
		
	}

	public LtInvalidParamException(String message) {
		super(message);
	}

	public LtInvalidParamException(String message, Exception cause) {
		super(message, cause);
	}

}
