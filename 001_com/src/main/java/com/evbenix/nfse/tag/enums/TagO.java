/*
 * The telephone comes before the DDD on the line: Telefone at 0, Email at 1 and Ddd at 2. So the
 * area code is read after the number.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the O text record (the service taker contact): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagO implements TagLayoutUnico {

	TELEFONE_TOMADOR(0, "Telefone"),
	EMAIL(1, "Email"),
	DDD_TOMADOR(2, "Ddd");

	private final int indice;

	private final String descricao;

	private TagO(int indice, String descricao) {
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
