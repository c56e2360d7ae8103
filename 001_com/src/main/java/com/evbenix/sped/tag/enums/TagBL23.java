package com.evbenix.sped.tag.enums;

/**
 * Fields of the BL23 text record (moeda): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagBL23 {

	ESPECIE(0, "especie"),
	QUANTIDADE(1, "quantidade"),
	VALOR(2, "valor");

	private final int indice;

	private final String descricao;

	private TagBL23(int indice, String descricao) {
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
