/*
 * Issue date is at index 0 and competence at index 1. The enum records only these positions and
 * names, and it does no date parsing or formatting.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the C text record (the issue date and competence): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagC implements TagLayoutUnico {

	DATA_EMISSAO(0, "DataEmissao"),
	COMPETENCIA(1, "Competencia");

	private final int indice;

	private final String descricao;

	private TagC(int indice, String descricao) {
		this.indice = indice;
		this.descricao = descricao;
	}

	public int getIndice() {
		return indice;
	}

	public String getDescricao() {
		return descricao;
	}
}
