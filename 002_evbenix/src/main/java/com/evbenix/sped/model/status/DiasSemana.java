package com.evbenix.sped.model.status;

/**
 * Days of the week coded from Sunday as 1 to Saturday as 7. get reverses the mapping and returns
 * null for any code outside 1 to 7, such as 0.
 */
public enum DiasSemana {
	DOMINGO(1),
	SEGUNDA_FEIRA(2),
	TERCA_FEIRA(3),
	QUARTA_FEIRA(4),
	QUINTA_FEIRA(5),
	SEXTA_FEIRA(6),
	SABADO(7);

	private int code;

	private DiasSemana(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public static DiasSemana get(int code) {
		switch (code) {
			case 1: return DOMINGO;
			case 2: return SEGUNDA_FEIRA;
			case 3: return TERCA_FEIRA;
			case 4: return QUARTA_FEIRA;
			case 5: return QUINTA_FEIRA;
			case 6: return SEXTA_FEIRA;
			case 7: return SABADO;
			default: return null;			
		}
	}
}
