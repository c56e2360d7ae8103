package com.evbenix.sped.tag.enums;

/**
 * Fields of the BL29 text record (cedente endereco): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagBL291 {

	LOGRADOURO(0, "logradouro"),
	NUMERO(1, "numero"),
	COMPLEMENTO(2, "complemento"),
	BAIRRO(3, "bairro"),
	CEP(4, "cep"),
	CIDADE(5, "cidade"),
	SIGLA_UF(6, "siglaUF");

	private final int indice;

	private final String descricao;

	private TagBL291(int indice, String descricao) {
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
