/*
 * Scheduling kinds coded 0 to 4. getCode reads the code and get maps it back.
 */
package com.evbenix.sped.model.status;

public enum TipoAgendamento {
	UMA_VEZ(0), DIARIO(1), SEMANAL(2), MENSAL(3), PERIODICO(4);
	private int code;

	private TipoAgendamento(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static TipoAgendamento get(int value) {
		switch (value) {
		case 0:
			return UMA_VEZ;
		case 1:
			return DIARIO;
		case 2:
			return SEMANAL;
		case 3:
			return MENSAL;
		case 4:
			return PERIODICO;
		// Codes outside 0 to 4 return null.
		default:
			return null;
		}
	}
}
