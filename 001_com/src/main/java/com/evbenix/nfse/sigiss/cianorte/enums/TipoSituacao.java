/*
 * Maps each taxation situation to the two-letter code returned by getSigla; for example,
 * TRIBUTACAO_PRESTADOR gives tp.
 */
package com.evbenix.nfse.sigiss.cianorte.enums;

public enum TipoSituacao {
	TRIBUTACAO_PRESTADOR("tp"),
	TRIBUTACAO_TOMADOR("tt"),
	TRIBUTACAO_ISENTO("is"),
	TRIBUTACAO_IMUNE("im"),
	TRIBUTACAO_AUSENTE("nt");

	private final String sigla;

	private TipoSituacao(final String sigla) {
		this.sigla = sigla;
	}

	public String getSigla() {
		return this.sigla;
	}

}
