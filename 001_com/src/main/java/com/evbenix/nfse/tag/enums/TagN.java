/*
 * Indices 0 to 8 are contiguous. Then 9 to 11 are skipped before CodigoPais at 12 and Pais at 13.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the N text record (the service taker address): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagN implements TagLayoutUnico {

	/**
	 * LOGRADOURO_TOMADOR fills Endereco, the same element name that TagL1 uses for the provider
	 * street.
	 */
	LOGRADOURO_TOMADOR(0, "Endereco"),
	NUMERO(1, "Numero"),
	COMPLEMENTO(2, "Complemento"),
	BAIRRO(3, "Bairro"),
	CODIGO_MUNICIPIO(4, "CodigoMunicipio"),
	UF(5, "Uf"),
	CEP_TOMADOR(6, "Cep"),
	TIPO_LOGRADOURO_TOMADOR(7, "TipoLogradouro"),
	CIDADE_TOMADOR_DESCRICAO(8, "CidadeDescricao"),
	CODIGO_PAIS(12, "CodigoPais"),
	PAIS(13, "Pais");

	private final int indice;

	private final String descricao;

	private TagN(int indice, String descricao) {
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
