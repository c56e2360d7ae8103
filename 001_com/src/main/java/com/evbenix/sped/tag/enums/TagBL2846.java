package com.evbenix.sped.tag.enums;

/**
 * Fields of the BL28/BL46 text record (instrucao or marketing line): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagBL2846 {

	LINHA(0, "linha");

	private final int indice;

	private final String descricao;

	private TagBL2846(int indice, String descricao) {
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
