/*
 * The record has one mapped field, the first value, which fills Id. getIndice and getDescricao
 * satisfy TagLayoutUnico.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the A text record (the RPS declaration (InfDeclaracaoPrestacaoServico)): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagA implements TagLayoutUnico {

	ID(0, "Id");

	private final int indice;

	private final String descricao;

	private TagA(int indice, String descricao) {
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
