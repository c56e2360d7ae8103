/*
 * Lists the EMAIL record's fields, pairing each with its zero-based position and its element name.
 */
package com.evbenix.sped.tag.enums;

/**
 * Fields of the EMAIL text record (e-mail): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagEMAIL {

	EMAIL(0, "email"),
	APELIDO(1, "apelido"),
	CCO(2, "cco"),
	ANEXO(3, "anexo");

	/**
	 * Each constant's indice equals its ordinal, 0 through 3 in declaration order.
	 */
	private final int indice;

	private final String descricao;

	private TagEMAIL(int indice, String descricao) {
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
