package com.evbenix.sped.model.status;

/**
 * Lists three inutilização states coded 0 to 2 in declaration order.
 */
public enum InutilizacaoStatus {

	A_ENVIAR(0),
	INUTILIZADO_COM_SUCESSO(1),
	INUTILIZADO_COM_ERRO(2);

	private int code;

	private InutilizacaoStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
