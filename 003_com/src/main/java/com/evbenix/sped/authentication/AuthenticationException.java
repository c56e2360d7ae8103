/*
 * Checked exception for authentication failures; it can be built from a message, a cause, or both,
 * so callers must catch or declare it.
 */
package com.evbenix.sped.authentication;

public class AuthenticationException extends Exception {

    private static final long serialVersionUID = 8482575524781359199L;

    /**
     * The message comes from the cause's toString, or is null when the cause is null.
     */
    public AuthenticationException(Throwable cause) {
        super(cause);
    }

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }

}
