/*
 * Checked exception that carries an integer codigo, fixed at construction, alongside its message;
 * getCodigo exposes that value.
 */
package com.evbenix.sped.exception;

public class ScanNaoHabilitadoException extends Exception {
	private static final long serialVersionUID = 2784762382004283972L;

	private final int codigo;
	
	public int getCodigo() {
		return codigo;
	}

	public ScanNaoHabilitadoException(int codigo, String message) {
		super(message);
		
		this.codigo = codigo;
	}

}
