/*
 * Checked exception holding a message and the underlying cause; the signing methods rethrow every
 * failure wrapped in it.
 */
package com.evbenix.sped.signature.exception;

/**
 * A document could not be signed (encoding, certificate or XML signature error).
 */
public class SignatureException extends Exception {

	private static final long serialVersionUID = 1L;

	public SignatureException(String message, Throwable cause) {
		super(message, cause);
	}
}
