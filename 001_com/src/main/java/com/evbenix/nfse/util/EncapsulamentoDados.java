package com.evbenix.nfse.util;

/**
 * How a call factory wraps the XML message in the SOAP body. The index picks the branch of the
 * envelope builder: 0 sends it as text escaped for CDATA.
 */
public enum EncapsulamentoDados {

	ESCAPE(0);

	private final int indice;

	EncapsulamentoDados(int indice) {
		this.indice = indice;
	}

	public int getIndice() {
		return indice;
	}
}
