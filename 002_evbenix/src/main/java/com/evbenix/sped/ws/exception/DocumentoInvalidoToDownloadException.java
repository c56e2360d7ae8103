/*
 * Checked exception without message or cause, whose type alone signals the condition. It is final,
 * so it has no subclasses.
 */
package com.evbenix.sped.ws.exception;

public final class DocumentoInvalidoToDownloadException extends Exception {
    
    private static final long serialVersionUID = 9097031944497918296L;
    
    public DocumentoInvalidoToDownloadException() {
        super();
    }

}
