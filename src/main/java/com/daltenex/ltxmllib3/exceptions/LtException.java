package com.daltenex.ltxmllib3.exceptions;

/**
 * Indicates an general error processing the XMLt engine
 */
@SuppressWarnings("serial")
public class LtException extends Exception {

	public LtException() {
		super();
		
	}

	public LtException(String message) {
		super(message);
		
	}

	/**
	 * The cause is typed Exception, so an Error cannot be chained through here.
	 */
	public LtException(String message, Exception cause) {
		super(message, cause);
	}

}
