/*
 * Cpf and Cnpj take separate positions, 0 and 1. Indices 4, 6 and 7 have no constant, and the two
 * taker markers at 8 and 9 close the list.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the M text record (the service taker): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagM implements TagLayoutUnico {

	CPF(0, "Cpf"),
	CNPJ(1, "Cnpj"),
	INSCRICAO_MUNICIPAL(2, "InscricaoMunicipal"),
	RAZAO_SOCIAL(3, "RazaoSocial"),
	INSCRICAO_ESTADUAL(5, "InscricaoEstadual"),
	TOMADOR_ESTRANGEIRO(8, "TomadorEstrangeiro"),
	TOMADOR_NAO_IDENTIFICADO(9, "TomadorNaoIdentificado");

	private final int indice;

	private final String descricao;

	private TagM(int indice, String descricao) {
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
