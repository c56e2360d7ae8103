/*
 * Checked exception carrying an int codigo along with its message. Both are set at construction,
 * and codigo is final.
 */
package com.evbenix.sped.exception;

public class ScanNaoHabilitadoException extends Exception {

	private static final long serialVersionUID = 2784762382004283972L;

	private final int codigo;

	public int getCodigo() {
		return codigo;
	}

	public ScanNaoHabilitadoException(final int codigo,final String message) {
		super(message);
		this.codigo = codigo;
	}

}
