/*
 * Integration modes coded 0 and 1. get maps a code back to its constant and returns null for any
 * other value.
 */
package com.evbenix.sped.model.status;

public enum TipoIntegracao {

	ON_LINE(0), OFF_LINE(1);
	private int code;

	private TipoIntegracao(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static TipoIntegracao get(int value) {
		switch (value) {
		case 0:
			return ON_LINE;
		case 1:
			return OFF_LINE;
		default:
			return null;
		}
	}
}
