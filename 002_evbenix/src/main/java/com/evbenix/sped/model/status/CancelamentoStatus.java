package com.evbenix.sped.model.status;

/**
 * Lists cancellation states with int codes 0 to 3 in declaration order, read through getCode.
 */
public enum CancelamentoStatus {
	A_ENVIAR(0),
	CANCELAMENTO_AUTORIZADO(1),
	CANCELAMENTO_COM_ERRO(2),
	AGUARDANDO_ACEITE_CANCELAMENTO(3);

	private int code;

	private CancelamentoStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

}
