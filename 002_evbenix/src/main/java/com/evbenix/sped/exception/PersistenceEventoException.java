/*
 * Checked exception that requires a message, a cause or both; unlike its siblings, it has no
 * no-argument constructor.
 */
package com.evbenix.sped.exception;

public class PersistenceEventoException extends Exception {

	private static final long serialVersionUID = 739975094491945308L;

	public PersistenceEventoException(String message) {
		super(message);
	}

	public PersistenceEventoException(Throwable cause) {
		super(cause);
	}

	public PersistenceEventoException(String message, Throwable cause) {
		super(message, cause);
	}

}
