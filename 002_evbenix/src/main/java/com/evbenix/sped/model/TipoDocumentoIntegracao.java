/*
 * Lists integration document kinds, each holding a fixed int code from 0 to 10 that follows
 * declaration order.
 */
package com.evbenix.sped.model;

public enum TipoDocumentoIntegracao {
	SAIDA(0),
	CANCELAMENTO(1),
	INUTILIZACAO(2),
	ENTRADA_NFE(3),
	IMPRESSAO(4),
	CONSCAD(5),
	CCE(6),
	ENTRADA_CANCELAMENTO(7),
	ENTRADA_CTE(8),
	ENTRADA_NFSE(9),
	EMAIL(10);

	private int code;

	private TipoDocumentoIntegracao(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
