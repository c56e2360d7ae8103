package com.evbenix.sped.tag.enums;

/**
 * Fields of the BL35 text record (sacado): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagBL35 {

	DESCRICAO(0, "descricao"),
	CPF(1, "cpf"),
	CNPJ(2, "cnpj"),
	LOGRADOURO(3, "logradouro"),
	BAIRRO(4, "bairro"),
	MUNICIPIO(5, "municipio"),
	UF(6, "uf"),
	CEP(7, "cep");

	private final int indice;

	private final String descricao;

	private TagBL35(int indice, String descricao) {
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
