/*
 * Holds a single field at index 5. It fills the same CodigoCancelamento element that
 * LayoutCancelamentoV1 reads from index 3.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the CAN text record (the cancellation request (second layout: the reason code moved after the reason text)): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum LayoutCancelamentoV2 {

	/**
	 * Index 5 follows MOTIVO, which sits at index 4 in LayoutCancelamentoV1.
	 */
	CODIGO_MOTIVO(5, "CodigoCancelamento");

	private final int indice;

	private final String descricao;

	private LayoutCancelamentoV2(int indice, String descricao) {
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
