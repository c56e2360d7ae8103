/*
 * Checked exception thrown by CPFFormatter.parse; its message holds the text that was read.
 */
package com.evbenix.commons.exceptions;

/**
 * Thrown when a text is not a valid CPF.
 */
public class CPFInvalidoException extends Exception {

	private static final long serialVersionUID = 1L;

	public CPFInvalidoException(String message) {
		super(message);
	}
}
