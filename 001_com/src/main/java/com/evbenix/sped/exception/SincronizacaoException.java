/*
 * Checked exception that callers must catch or declare; it takes no detail, a message, or a
 * message together with an underlying cause.
 */
package com.evbenix.sped.exception;

public class SincronizacaoException extends Exception {

	private static final long serialVersionUID = -1758727993608332839L;

	public SincronizacaoException() {
		super();
	}

	public SincronizacaoException(final String message) {
		super(message);
	}

	public SincronizacaoException(final String message, final Throwable e) {
		super(message, e);
	}
}
