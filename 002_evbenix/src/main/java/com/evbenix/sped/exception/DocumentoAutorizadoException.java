/*
 * Checked exception that can carry the IDocumento involved, so a handler receives the document
 * along with the failure.
 */
package com.evbenix.sped.exception;

import com.evbenix.sped.model.IDocumento;

public class DocumentoAutorizadoException extends Exception {

	private static final long serialVersionUID = 5544279796604008028L;

	/**
	 * Stays null unless set through the IDocumento constructor or setDocumento. The message and
	 * cause constructors leave it unset.
	 */
	private IDocumento documento;

	public DocumentoAutorizadoException() {
		super();
	}
	
	public DocumentoAutorizadoException(IDocumento documento) {
		super();
		this.documento = documento;
	}

	public DocumentoAutorizadoException(String message, Throwable cause) {
		super(message, cause);
	}

	public DocumentoAutorizadoException(String message) {
		super(message);
	}

	public DocumentoAutorizadoException(Throwable cause) {
		super(cause);
	}

	public IDocumento getDocumento() {
		return documento;
	}

	public void setDocumento(IDocumento documento) {
		this.documento = documento;
	}
}
