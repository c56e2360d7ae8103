/*
 * Final checked exception built only by wrapping another Exception as its cause.
 */
package com.evbenix.sped.exception;

public final class DocumentoInvalidoException extends Exception {

	private static final long serialVersionUID = 279332136556291555L;

	public DocumentoInvalidoException(Exception e) {
		super(e);
	}

}
