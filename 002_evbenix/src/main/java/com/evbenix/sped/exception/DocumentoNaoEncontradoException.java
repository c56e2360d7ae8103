/*
 * Checked exception with only no-argument and message constructors; no constructor accepts a
 * cause.
 */
package com.evbenix.sped.exception;

public class DocumentoNaoEncontradoException extends Exception {

	private static final long serialVersionUID = 1L;

	public DocumentoNaoEncontradoException() {
		super();
	}
	
	public DocumentoNaoEncontradoException(String message) {
		super(message);
	}
}
