/*
 * Checked exception with the four standard Exception constructors passing straight to the
 * superclass. It has no state of its own beyond message and cause.
 */
package com.evbenix.sped.exception;

public class DocumentoSequencialException extends Exception {

	private static final long serialVersionUID = 2906168437801764068L;

	public DocumentoSequencialException() {
		super();
	}

	public DocumentoSequencialException(String message, Throwable cause) {
		super(message, cause);
	}

	public DocumentoSequencialException(String message) {
		super(message);
	}

	public DocumentoSequencialException(Throwable cause) {
		super(cause);
	}

}
