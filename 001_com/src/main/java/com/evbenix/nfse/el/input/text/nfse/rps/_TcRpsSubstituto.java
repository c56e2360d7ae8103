/*
 * Passes the record code and element name up to _TcIdentificacaoRPS, which builds everything.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

/**
 * Record I of the EL layout: the replaced RPS (RpsSubstituido with Numero, Serie and Tipo) under
 * Rps.
 */
public class _TcRpsSubstituto extends _TcIdentificacaoRPS {

	public _TcRpsSubstituto() {
		super("I", "RpsSubstituido");
	}
}
