/*
 * Notification kinds coded 0 to 2. getCode reads the code and get looks a constant up by it.
 */
package com.evbenix.sped.model.status;

public enum TipoNotificacao {

	NOTIFICACOES_ERRO_SISTEMA(0),
	NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS(1),
	NOTIFICACOES_NUMERACAO_SEQUENCIAIS(2);

	private int code;

	private TipoNotificacao(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static TipoNotificacao get(int value) {
		switch (value) {
		case 0:
			return NOTIFICACOES_ERRO_SISTEMA;
		case 1:
			return NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS;
		case 2:
			return NOTIFICACOES_NUMERACAO_SEQUENCIAIS;
		// Any other code, such as 3, returns null instead of throwing.
		default:
			return null;
		}
	}

}
