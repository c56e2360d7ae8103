/*
 * A single field at index 0 fills Status. The enum records its position and element name and
 * defines no allowed values for it.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the H text record (the RPS status): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagH implements TagLayoutUnico {

	STATUS(0, "Status");

	private final int indice;

	private final String descricao;

	private TagH(int indice, String descricao) {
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
