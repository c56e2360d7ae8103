/*
 * Final checked exception that either wraps a message and an underlying cause or is thrown bare
 * through the no-argument constructor.
 */
package com.evbenix.sped.ws.exception;

public final class LicencaException extends Exception {
    
    private static final long serialVersionUID = -3862950562669510706L;
    
    public LicencaException(String s, Exception ex) {
        super(s, ex);
    }
    
    public LicencaException() {    
    }
    
}
