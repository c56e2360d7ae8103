/*
 * Indices 2, 4, 5, 6, 8 and 9 have no constant, so those values of an L line fill no element
 * through this enum. AEDF at 11 is the last mapped field.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the L text record (the provider): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagL implements TagLayoutUnico {

	CNPJ(0, "Cnpj"),
	INSCRICAO_MUNICIPAL(1, "InscricaoMunicipal"),
	RAZAO_SOCIAL(3, "RazaoSocial"),
	EMAIL(7, "Email"),
	INSCRICAO_ESTADUAL(10, "InscricaoEstadual"),
	AEDF(11, "Aedf");

	private final int indice;

	private final String descricao;

	private TagL(int indice, String descricao) {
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
