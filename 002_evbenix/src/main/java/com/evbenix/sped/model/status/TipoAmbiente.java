/*
 * Environment kinds with codes 1, 2 and 99. get maps a code back to its constant.
 */
package com.evbenix.sped.model.status;

public enum TipoAmbiente {
	
	PRODUCAO(1), HOMOLOGACAO(2), SIMULACAO(99);
	private int code;

	private TipoAmbiente(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static TipoAmbiente get(int value) {
		switch (value) {
		case 1:
			return PRODUCAO;
		case 2:
			return HOMOLOGACAO;
		case 99:
			return SIMULACAO;
		// Gaps such as 3 return null.
		default:
			return null;
		}
	}
}
