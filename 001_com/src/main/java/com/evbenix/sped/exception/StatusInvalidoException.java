/*
 * Unchecked exception with an optional message; no constructor takes a cause.
 */
package com.evbenix.sped.exception;

public class StatusInvalidoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public StatusInvalidoException() {
		super();
	}

	public StatusInvalidoException(final String message) {
		super(message);
	}
}
