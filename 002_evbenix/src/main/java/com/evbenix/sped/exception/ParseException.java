/*
 * Unchecked exception, distinct from java.text.ParseException, built from a message or a wrapped
 * Exception.
 */
package com.evbenix.sped.exception;

public class ParseException extends RuntimeException {

	private static final long serialVersionUID = 1136662306420455816L;

	public ParseException(String message) {
		super(message);
	}
	
	public ParseException(Exception e) {
		super(e);
	}

}
