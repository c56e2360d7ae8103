/*
 * Checked exception for communication failures, carrying a message and optionally the underlying
 * cause.
 */
package com.telnolia.fw.impl.exception;

public class CommunicationException extends Exception {
    private static final long serialVersionUID = 7011638593301834044L;

    public CommunicationException(String msg) {
        super(msg);
    }

    public CommunicationException(String msg, Throwable e) {
        super(msg, e);
    }
}
