/*
 * Checked exception thrown by CNPJFormatter.parse; its message holds the text that was read.
 */
package com.evbenix.commons.exceptions;

/**
 * Thrown when a text is not a valid CNPJ.
 */
public class CNPJInvalidoException extends Exception {

	private static final long serialVersionUID = 1L;

	public CNPJInvalidoException(String message) {
		super(message);
	}
}
