/*
 * Final checked exception that can only be built by wrapping another Exception.
 */
package com.evbenix.sped.exception;

public final class DocumentoInvalidoException extends Exception {
	
	private static final long serialVersionUID = 279332136556291555L;
	
	public DocumentoInvalidoException(Exception cause) {
		super(cause);
	}
	
}
