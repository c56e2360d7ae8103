/*
 * Lists the four classes of tomador location, each with the label that appears in CFPS error
 * messages.
 */
package com.evbenix.nfse.floripa.util.model;

public enum ClasseCFPS {
	MUNICIPIO("Florianópolis"),
	OUTRO_MUNICIPIO_SC("Outro município catarinense"),
	OUTRO_ESTADO("Outro estado"),
	OUTRO_PAIS("Outro país");
	
	private String descricao;
	
	ClasseCFPS(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
