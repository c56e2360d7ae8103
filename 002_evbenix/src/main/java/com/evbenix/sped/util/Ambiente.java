/*
 * Maps numeric environment codes to constants and to HTML-ready Portuguese labels.
 */
package com.evbenix.sped.util;

public enum Ambiente {
	TODOS(0),
	PRODUCAO(1),
	HOMOLOGACAO(2);
	
	private int code;
	
	private Ambiente(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return this.code;
	}
	
	public static Ambiente getStatus(int code) {
		switch (code) {
		case 1:
			return PRODUCAO;
		case 2:
			return HOMOLOGACAO;
		default:
			return TODOS;
		}
	}
	
	@Override
	public String toString() {
		switch (this) {
		case TODOS:
			return "todos ambientes";
		case PRODUCAO:
			return "ambiente de produ&ccedil;&atilde;o";
		case HOMOLOGACAO:
			return "ambiente de homologa&ccedil;&atilde;o";
		default:
			return "Ambiente desconhecido";
		}
	}
}
