/*
 * Indices 0, 1 and 2 follow declaration order: number, then series, then type. The RPS type class
 * reads its three values through these indices.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the B text record (the RPS identification): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagB implements TagLayoutUnico {

	NUMERO(0, "Numero"),
	SERIE(1, "Serie"),
	TIPO(2, "Tipo");

	private final int indice;

	private final String descricao;

	private TagB(int indice, String descricao) {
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
