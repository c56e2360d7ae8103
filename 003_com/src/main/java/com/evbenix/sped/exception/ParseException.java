/*
 * Unchecked exception built from a message or a wrapped Exception, so callers need not declare it.
 */
package com.evbenix.sped.exception;

public class ParseException extends RuntimeException {

private static final long serialVersionUID = 1136662306420455816L;
	
	public ParseException(String message) {
		super(message);
	}
	
	public ParseException(Exception cause) {
		super(cause);
	}

}
