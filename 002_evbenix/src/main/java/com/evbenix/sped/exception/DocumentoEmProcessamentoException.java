/*
 * Checked exception with the four standard Exception constructors, each passing straight to the
 * superclass. It carries no state beyond message and cause.
 */
package com.evbenix.sped.exception;

public class DocumentoEmProcessamentoException extends Exception {

	private static final long serialVersionUID = 2906168437801764068L;

	public DocumentoEmProcessamentoException() {
		super();
	}

	public DocumentoEmProcessamentoException(String message, Throwable cause) {
		super(message, cause);
	}

	public DocumentoEmProcessamentoException(String message) {
		super(message);
	}

	public DocumentoEmProcessamentoException(Throwable cause) {
		super(cause);
	}

}
