/*
 * Checked exception that carries either a message together with a causing exception, or neither of
 * them.
 */
package com.evbenix.sped.ws.exception;

public final class LicencaException extends Exception {

    private static final long serialVersionUID = -3862950562669510706L;

    public LicencaException(final String mensagem, final Exception exception) {
        super(mensagem, exception);
    }

    public LicencaException() {
        super();
    }
}
