package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlEnum;

/**
 * <p>
 * Classe Java de tipoDadoDistribuicao.
 * 
 * <p>
 * O seguinte fragmento do esquema especfica o contedo esperado contido dentro
 * desta classe.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="tipoDadoDistribuicao">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TXT"/>
 *     &lt;enumeration value="XML"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlEnum
public enum TipoDadoDistribuicao {

	TXT, XML;

	public String value() {
		return name();
	}

	/**
	 * valueOf needs the exact constant name: "txt" throws IllegalArgumentException, and null
	 * throws NullPointerException.
	 */
	public static TipoDadoDistribuicao fromValue(String v) {
		return valueOf(v);
	}

}
