/*
 * Checked exception that can only be created with a message string.
 */
package com.evbenix.sped.exception;

public class SincronizacaoException extends Exception {

	private static final long serialVersionUID = -1758727993608332839L;

	public SincronizacaoException(String message) {
		super(message);
	}
}
