package com.evbenix.sped.tag.enums;

/**
 * Fields of the BL text record (boleto): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagBL {

	MODELO(0, "modelo"),
	FEBRABAN(1, "febraban"),
	VIAS(2, "vias"),
	ORDEM(3, "ordem");

	private final int indice;

	private final String descricao;

	private TagBL(int indice, String descricao) {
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
