/*
 * Unchecked exception that offers the four standard Throwable constructor forms.
 */
package com.evbenix.sped.exception;

public class CallFactoryException extends RuntimeException {

	private static final long serialVersionUID = -1758727993608332839L;

	public CallFactoryException() {
		super();
	}

	/**
	 * When only a cause is passed, the message becomes cause.toString(), or null if the cause is
	 * null.
	 */
	public CallFactoryException(final Throwable e) {
		super(e);
	}

	public CallFactoryException(final String message) {
		super(message);
	}

	public CallFactoryException(final String message, final Throwable e) {
		super(message, e);
	}
}
