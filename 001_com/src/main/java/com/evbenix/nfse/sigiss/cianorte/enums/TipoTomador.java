/*
 * Maps each kind of service taker to a one-digit code held as a string, from 1 for
 * PF_NAO_IDENTIFICADO up to 5.
 */
package com.evbenix.nfse.sigiss.cianorte.enums;

public enum TipoTomador {
	PF_NAO_IDENTIFICADO("1"),
	PF("2"),
	PJ_DO_MUNICIPIO("3"),
	PJ_DE_FORA_DO_MUNICIPIO("4"),
	PJ_DE_FORA_DO_PAIS("5");

	private final String codigo;

	private TipoTomador(final String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return this.codigo;
	}

}
