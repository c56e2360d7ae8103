/*
 * Checked exception with the four standard Exception constructors, each passing straight to the
 * superclass. It carries no extra state, so handlers tell it apart only by type.
 */
package com.evbenix.sped.exception;

public class CancelamentoNaoHabilitadoException extends Exception {

	private static final long serialVersionUID = 5710096224323797919L;

	public CancelamentoNaoHabilitadoException() {
		super();
	}

	public CancelamentoNaoHabilitadoException(String message, Throwable cause) {
		super(message, cause);
	}

	public CancelamentoNaoHabilitadoException(String message) {
		super(message);
	}

	public CancelamentoNaoHabilitadoException(Throwable cause) {
		super(cause);
	}

}
