/*
 * Final checked exception without message or cause, whose type alone identifies the failure.
 */
package com.evbenix.sped.ws.exception;

public final class DocumentoToDownloadException extends Exception {
    
    private static final long serialVersionUID = 8885276257293126926L;
    
    public DocumentoToDownloadException() {
        super();
    }

}
