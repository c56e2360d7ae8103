/*
 * Checked exception, so callers must catch it or declare it; its constructors mirror the standard
 * Exception forms.
 */
package com.evbenix.sped.exception;

public class EmitenteNotFoundException extends Exception {

	private static final long serialVersionUID = 8762816585537023151L;

	/**
	 * Message and cause both stay null.
	 */
	public EmitenteNotFoundException() {
	}

	public EmitenteNotFoundException(String message) {
		super(message);
	}

	public EmitenteNotFoundException(Throwable cause) {
		super(cause);
	}

	public EmitenteNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
