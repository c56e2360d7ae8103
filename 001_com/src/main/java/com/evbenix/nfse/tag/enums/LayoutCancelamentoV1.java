/*
 * Maps each field to a value index and an element name. The indices run from 0 to 4 in declaration
 * order, with no gaps.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the CAN text record (the cancellation request (first layout)): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum LayoutCancelamentoV1 {

	CNPJ(0, "Cnpj"),
	/**
	 * The RPS key field fills an element named Id.
	 */
	CHAVE_RPS(1, "Id"),
	NUMERO(2, "Numero"),
	CODIGO_CANCELAMENTO(3, "CodigoCancelamento"),
	MOTIVO(4, "MotivoCancelamento");

	private final int indice;

	private final String descricao;

	private LayoutCancelamentoV1(int indice, String descricao) {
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
