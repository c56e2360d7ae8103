/*
 * The only mapped field sits at index 1, so the value at index 0 of this record fills no element
 * through this enum.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the G text record (the tax incentive): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagG implements TagLayoutUnico {

	INCENT_FISCAL(1, "IncentivoFiscal");

	private final int indice;

	private final String descricao;

	private TagG(int indice, String descricao) {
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
