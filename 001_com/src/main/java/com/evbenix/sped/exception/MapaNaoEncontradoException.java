/*
 * Unchecked exception that carries either no detail or a message string; no constructor accepts a
 * cause.
 */
package com.evbenix.sped.exception;

public class MapaNaoEncontradoException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public MapaNaoEncontradoException() {
		super();
	}

	public MapaNaoEncontradoException(String message) {
		super(message);
	}
}
