/*
 * Maps message kinds to readable descriptions and to filter numbers 1 through 8. getDescription
 * returns the description, and getMessageTypeByFilter turns a filter number back into a constant.
 */
package com.evbenix.sped.model.status;

public enum MessageType {

	RECEPCAO("Recepção"),STATUS_SERVICO("Status Serviço"),RET_RECEPCAO("Retorno Recepção"),
	CANCELAMENTO("Cancelamento"), CONSULTA_PROTOCOLO("Consulta Protocolo"),
	CONSULTA_LOTE("Consulta Lote"), NFE_CTE("NF-e / CT-e"), CONSULTA_URL_VISUALIZACAO("Consulta URL Impressão");

	private String description;

	private MessageType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
	
	/**
	 * Instance method, so it is called on some constant but does not use it. Numbers follow
	 * declaration order, each being the ordinal plus one, so 5 gives CONSULTA_PROTOCOLO.
	 */
	public MessageType getMessageTypeByFilter(int filterMessageType) {
        MessageType messageType;
        switch (filterMessageType) {
            case 1:
                messageType = RECEPCAO;
                break;
            case 2:
                messageType = STATUS_SERVICO;
                break;
            case 3:
                messageType = RET_RECEPCAO;
                break;
            case 4:
                messageType = CANCELAMENTO;
                break;
            case 5:
                messageType = CONSULTA_PROTOCOLO;
                break;
            case 6:
                messageType = CONSULTA_LOTE;
                break;
            case 7:
                messageType = NFE_CTE;
                break;
            case 8:
                messageType = CONSULTA_URL_VISUALIZACAO;
                break;
            // Any number outside 1 to 8, including 0 or a negative, yields null, so callers must
            // check the result.
            default:
                messageType = null;
                break;
        }
        return messageType;
    }

}
