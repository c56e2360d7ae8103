/*
 * Indices 2 and 3 are skipped, so only the street, number, municipality code, state and postal
 * code are mapped. LOGRADOURO fills an element named Endereco.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the L1 text record (the provider address): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagL1 implements TagLayoutUnico {

	LOGRADOURO(0, "Endereco"),
	NUMERO(1, "Numero"),
	CODIGO_MUNICIPIO(4, "CodigoMunicipio"),
	UF(5, "Uf"),
	CEP(6, "Cep");

	private final int indice;

	private final String descricao;

	private TagL1(int indice, String descricao) {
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
