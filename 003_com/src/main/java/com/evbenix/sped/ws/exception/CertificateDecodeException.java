/*
 * Checked exception with no message or cause, using only the implicit no-argument constructor.
 */
package com.evbenix.sped.ws.exception;

public final class CertificateDecodeException extends Exception {

    private static final long serialVersionUID = -3862950562669510706L;
}
