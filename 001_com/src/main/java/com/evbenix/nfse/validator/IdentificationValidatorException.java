/*
 * Checked exception that carries the failing mask, the raw input and the formatter's error.
 */
package com.evbenix.nfse.validator;

/**
 * Thrown when a service taker's CPF or CNPJ is not valid.
 */
public class IdentificationValidatorException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The cause keeps the formatter's original exception for the log.
	 */
	public IdentificationValidatorException(String message, Throwable cause) {
		super(message, cause);
	}
}
