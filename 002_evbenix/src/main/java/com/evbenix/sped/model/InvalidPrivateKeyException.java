/*
 * Checked exception that carries only an error message, without a cause.
 */
package com.evbenix.sped.model;

public class InvalidPrivateKeyException extends Exception {

	private static final long serialVersionUID = 4350830422203373647L;

	public InvalidPrivateKeyException(String erro) {
		super(erro);
	}
}
