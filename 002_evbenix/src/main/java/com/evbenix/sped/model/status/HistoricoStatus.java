package com.evbenix.sped.model.status;

/**
 * Two-valued outcome coded success 0 and error 1.
 */
public enum HistoricoStatus {
	SUCESSO(0), ERRO(1);

	private int code;

	private HistoricoStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	/**
	 * Switches on the stored code rather than on the constant. With only codes 0 and 1 defined,
	 * the null branch is never reached.
	 */
	public String toString() {
		switch (code) {
			case 0: return "Sucesso";
			case 1: return "Erro";
			default: return null;
		}
	}
	
	/**
	 * Any code other than 0 or 1 throws IllegalArgumentException.
	 */
	public static HistoricoStatus getStatus(int code) {
		switch (code) {
			case 0: return SUCESSO;
			case 1: return ERRO;
			default: throw new IllegalArgumentException(String.format("Invalid code %1d", code));
		}
	}
}
