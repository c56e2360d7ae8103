/*
 * One field, at index 0, fills OptanteSimplesNacional. The enum stores only the position and the
 * name, so it neither checks nor converts the option value.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the F text record (the Simples Nacional option): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagF implements TagLayoutUnico {

	OPTANTE_SIMPLES_NACIONAL(0, "OptanteSimplesNacional");

	private final int indice;

	private final String descricao;

	private TagF(int indice, String descricao) {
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
