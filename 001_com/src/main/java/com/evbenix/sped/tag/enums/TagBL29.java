package com.evbenix.sped.tag.enums;

/**
 * Fields of the BL29 text record (cedente): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagBL29 {

	DESCRICAO(0, "descricao"),
	AGENCIA(1, "agencia"),
	DV_AGENCIA(2, "dvAgencia"),
	CONTA(3, "conta"),
	DV_CONTA(4, "dvConta"),
	CPF_CNPJ(5, "cpfCnpj");

	private final int indice;

	private final String descricao;

	private TagBL29(int indice, String descricao) {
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
