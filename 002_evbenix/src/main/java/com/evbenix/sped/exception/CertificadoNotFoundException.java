/*
 * Checked exception with the four usual constructors. The no-argument one leaves message and cause
 * null; the others pass straight to Exception.
 */
package com.evbenix.sped.exception;

public class CertificadoNotFoundException extends Exception {

	private static final long serialVersionUID = 739975094491945308L;

	public CertificadoNotFoundException() {
	}

	public CertificadoNotFoundException(String message) {
		super(message);
	}

	public CertificadoNotFoundException(Throwable cause) {
		super(cause);
	}

	public CertificadoNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

}
