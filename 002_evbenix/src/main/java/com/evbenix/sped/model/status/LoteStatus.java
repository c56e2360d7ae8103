package com.evbenix.sped.model.status;

/**
 * Batch statuses whose codes do not follow declaration order: the two success states use 103 and
 * 104, and the rest use 0 to 6.
 */
public enum LoteStatus {
	A_ENVIAR(0),
	RECEBIDO_COM_SUCESSO(103),
	PROCESSADO_COM_SUCESSO(104),
	RECEBIDO_COM_ERRO(1),
	PROCESSADO_COM_ERRO(2),
	EM_CONTINGENCIA(3),
	DESISTIDO(4),
	ENVIANDO_CONTINGENCIA(5),
	REJEITADO_DPEC(6); 

	private Integer code;

	private LoteStatus(Integer code) {
		this.code = code;
	}

	/**
	 * Unboxes the Integer code field into an int.
	 */
	public int getCode() {
		return this.code;
	}
	
	/**
	 * Maps each defined code back to its constant and returns null for anything else, for example
	 * 7 or 105.
	 */
	public static LoteStatus get(int code) {
		switch (code) {
			case 0: return A_ENVIAR;
			case 1: return RECEBIDO_COM_ERRO;
			case 2: return PROCESSADO_COM_ERRO;
			case 3: return EM_CONTINGENCIA;
			case 4: return DESISTIDO;
			case 5: return ENVIANDO_CONTINGENCIA;
			case 6: return REJEITADO_DPEC;
			case 103: return RECEBIDO_COM_SUCESSO;
			case 104: return PROCESSADO_COM_SUCESSO;
			default: return null;
		}
	}
}
