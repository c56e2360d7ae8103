package com.telnolia.fw.impl.exception;

/**
 * Checked exception for a failed persistence operation. The two-argument constructor keeps the
 * underlying cause.
 */
public class PersistenceException extends Exception {
    private static final long serialVersionUID = 1L;

    public PersistenceException(String msg) {
        super(msg);
    }

    public PersistenceException(String msg, Throwable e) {
        super(msg, e);
    }
}
