/*
 * Checked exception that mirrors Exception's no-argument, cause, message and message-with-cause
 * constructors, so callers must declare or catch it.
 */
package com.evbenix.sped.exception;

public class DocumentoAutorizadoException extends Exception {
	
	private static final long serialVersionUID = 5544279796604008028L;

	public DocumentoAutorizadoException() {
		super();
	}
	
	public DocumentoAutorizadoException(Throwable cause) {
		super(cause);
	}
	
	
	public DocumentoAutorizadoException(String message) {
		super(message);
	}
	
	public DocumentoAutorizadoException(String message, Throwable cause) {
		super(message, cause);
	}
}
