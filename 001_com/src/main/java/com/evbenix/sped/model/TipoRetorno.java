/*
 * Enumerates the ways a result can be returned, each paired with a one-letter code. getById turns
 * a code back into a constant, and returns null when no constant matches. The helper methods build
 * fixed four-member groups and answer whether a raw code belongs to one of them.
 */
package com.evbenix.sped.model;

import java.util.ArrayList;
import java.util.List;

public enum TipoRetorno {

	/* Importação arquivo - Padrão */
	TXT("A"),
	XML("X"), 

	/* Importação BD - Padrão */
	TXT_DB("B"), 
	DB_SCRIPT("S"),
	
	/* Importação URL - Padrão */
	URL("U"), 
	
	/* Importação arquivo - Telnolia */
	XML_TELNOLIA("C"), 
	TXT_TELNOLIA("D"),

	/* Importação EDI */
	EDI_TXT("E"),
	EDI_XML("F"),
	EDI_TXT_TELNOLIA("G"),
	EDI_XML_TELNOLIA("H"),
	
	/* Importação NgProxy */
	NGPROXY_TXT("J"),
	NGPROXY_XML("K"),
	NGPROXY_TXT_TELNOLIA("L"),
	NGPROXY_XML_TELNOLIA("M"),
	
	/* Importação sem retorno */
	SEM_RETORNO("N");
	
	private String identificacao;
	
	TipoRetorno(String identificacao) {
		this.identificacao = identificacao;
	}

	public String getIdentificacao() {
		return identificacao;
	}

	/**
	 * Linear scan over values(). equals is called on the constant's code, so a null argument
	 * returns null rather than throwing; "F" gives EDI_XML, and "Z" gives null.
	 */
	public static TipoRetorno getById(String identificacao) {
		for (TipoRetorno tipoRetorno : TipoRetorno.values()) {
			if (tipoRetorno.identificacao.equals(identificacao))
				return tipoRetorno;
		}
		return null;
	}
	
	/**
	 * Builds a new mutable list on each call, so changes a caller makes to it affect no one else.
	 */
	public static List<TipoRetorno> getTiposEdi() {
		List<TipoRetorno> tiposEdi = new ArrayList<TipoRetorno>();
		tiposEdi.add(EDI_TXT);
		tiposEdi.add(EDI_XML);
		tiposEdi.add(EDI_TXT_TELNOLIA);
		tiposEdi.add(EDI_XML_TELNOLIA);
		return tiposEdi;
	}
	
	public static List<TipoRetorno> getTiposNgProxy() {
		List<TipoRetorno> tiposNgProxy = new ArrayList<TipoRetorno>();
		tiposNgProxy.add(NGPROXY_TXT);
		tiposNgProxy.add(NGPROXY_XML);
		tiposNgProxy.add(NGPROXY_TXT_TELNOLIA);
		tiposNgProxy.add(NGPROXY_XML_TELNOLIA);
		return tiposNgProxy;
	}
	
	/**
	 * Compares the raw code against the four EDI codes E, F, G and H; "G" gives true, while "J"
	 * and null give false.
	 */
	public static boolean isEdi(String type) {
		boolean edi = false;
		for (TipoRetorno tipo : getTiposEdi()) {
			if (tipo.getIdentificacao().equals(type)) {
				edi = true;
				break;
			}
		}
		return edi;
	}

	/**
	 * Same check as isEdi, but against the codes J, K, L and M.
	 */
	public static boolean isNgProxy(String type) {
		boolean ngproxy = false;
		for (TipoRetorno tipo : getTiposNgProxy()) {
			if (tipo.getIdentificacao().equals(type)) {
				ngproxy = true;
				break;
			}
		}
		return ngproxy;
	}
}
