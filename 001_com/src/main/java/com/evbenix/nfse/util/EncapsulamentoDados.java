/*
 * Each constant carries an explicit index equal to its ordinal. Code that switches on getIndice
 * depends on these numbers, not on declaration order.
 */
package com.evbenix.nfse.util;

/**
 * How a call factory puts the request XML in the SOAP body (the index montarEnvelope switches on):
 * 0 escaped text, 1 plain text, 2 the XML as child elements.
 */
public enum EncapsulamentoDados {
	ESCAPE(0), SEM_ENCAPSULAMENTO(1), ELEMENTO_FILHO(2);

	private final int indice;

	EncapsulamentoDados(int indice) {
		this.indice = indice;
	}

	public int getIndice() {
		return indice;
	}
}
