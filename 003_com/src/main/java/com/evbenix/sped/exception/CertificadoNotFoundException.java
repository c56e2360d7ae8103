/*
 * Checked exception with the four standard Exception constructors (none, message, cause, or
 * message with cause), so callers must declare or catch it.
 */
package com.evbenix.sped.exception;

public class CertificadoNotFoundException extends Exception {

	
	private static final long serialVersionUID = 739975094491945308L;

	public CertificadoNotFoundException(String message) {
		super(message);
	}

	public CertificadoNotFoundException() {
		super();
	}

	public CertificadoNotFoundException(Throwable cause) {
		super(cause);
	}

	public CertificadoNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}	
}
