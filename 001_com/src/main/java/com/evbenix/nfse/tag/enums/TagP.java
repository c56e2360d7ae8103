/*
 * Unlike TagM, the name comes first at index 0, with Cpf and Cnpj following at 1 and 2. All four
 * indices are contiguous.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the P text record (the intermediary): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagP implements TagLayoutUnico {

	RAZAO_SOCIAL(0, "RazaoSocial"),
	CPF(1, "Cpf"),
	CNPJ(2, "Cnpj"),
	INSCRICAO_MUNICIPAL(3, "InscricaoMunicipal");

	private final int indice;

	private final String descricao;

	private TagP(int indice, String descricao) {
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
