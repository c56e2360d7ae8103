package com.evbenix.sped.model.status;

/**
 * Read state of an integration document, coded 0 to 2 in declaration order.
 */
public enum DocumentoIntegracaoStatus {
	
	NAO_LIDO(0),
	LIDO(1),
	REJEITADO(2);

	private int code;

	private DocumentoIntegracaoStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
	
}
