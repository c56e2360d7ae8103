/*
 * One field, at index 0, fills NaturezaOperacao. The enum holds only that position and element
 * name, and it converts no values.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the D text record (the nature of the operation): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagD implements TagLayoutUnico {

	NATUREZA_OPERACAO(0, "NaturezaOperacao");

	private final int indice;

	private final String descricao;

	private TagD(int indice, String descricao) {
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
