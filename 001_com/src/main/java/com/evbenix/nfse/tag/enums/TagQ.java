/*
 * Two contiguous fields: CodigoObra at index 0 and Art at 1. The enum holds only positions and
 * element names.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the Q text record (the civil construction): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagQ implements TagLayoutUnico {

	CODIGO_OBRA(0, "CodigoObra"),
	ART(1, "Art");

	private final int indice;

	private final String descricao;

	private TagQ(int indice, String descricao) {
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
