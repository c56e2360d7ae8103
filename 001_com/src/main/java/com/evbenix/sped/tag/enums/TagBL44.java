package com.evbenix.sped.tag.enums;

/**
 * Fields of the BL44 text record (marketing): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagBL44 {

	IMAGEM(0, "imagem");

	private final int indice;

	private final String descricao;

	private TagBL44(int indice, String descricao) {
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
