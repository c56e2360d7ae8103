/*
 * A checked exception, so callers must catch or declare it. The two-argument form keeps the
 * underlying cause in the stack trace.
 */
package com.telnolia.fw.impl.exception;

/**
 * An entity could not be saved or removed.
 */
public class PersistenceException extends Exception {

	private static final long serialVersionUID = 1L;

	public PersistenceException(String message) {
		super(message);
	}

	public PersistenceException(String message, Throwable cause) {
		super(message, cause);
	}
}
