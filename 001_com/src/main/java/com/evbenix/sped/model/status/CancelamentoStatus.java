/*
 * Cancellation states, each carrying a fixed integer code from 0 to 4 that follows declaration
 * order.
 */
package com.evbenix.sped.model.status;

public enum CancelamentoStatus {
	A_ENVIAR(0), 
	CANCELAMENTO_AUTORIZADO(1),
	CANCELAMENTO_COM_ERRO(2), 
	AGUARDANDO_ACEITE_CANCELAMENTO(3), RECEIVED(4);
	
	private int code;
	
	private CancelamentoStatus(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return this.code;
	}
}
