/*
 * Checked exception, carrying only a message, thrown when a certificate's CNPJ root differs from
 * the emitter's.
 */
package com.evbenix.sped.util.certificate;

public class CertificadoInvalidoException extends Exception {

	private static final long serialVersionUID = -597395485463429166L;

	public CertificadoInvalidoException(String message) {
		super(message);
	}
}
