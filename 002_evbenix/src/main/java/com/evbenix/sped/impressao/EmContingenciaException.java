/*
 * Checked exception with an optional message; the no-argument form leaves the message null.
 */
package com.evbenix.sped.impressao;

public final class EmContingenciaException extends Exception {

    private static final long serialVersionUID = 1704412892683546239L;

    public EmContingenciaException() {
    }

    public EmContingenciaException(String message) {
        super(message);
    }
}
