package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de printMode.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo especificado nesta
 * classe.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="printMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TODOS"/>
 *     &lt;enumeration value="DOCUMENTO_FISCAL"/>
 *     &lt;enumeration value="DOCUMENTO_AUXILIAR"/>
 *     &lt;enumeration value="EVENTOS"/>
 *     &lt;enumeration value="LAYOUT_UNICO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "printMode")
@XmlEnum
public enum PrintMode {

	/**
	 * With no XmlEnumValue given, the constant names are the XML values as is, so renaming a
	 * constant changes the value sent and accepted.
	 */
	TODOS, DOCUMENTO_FISCAL, DOCUMENTO_AUXILIAR, EVENTOS, LAYOUT_UNICO;

	public String value() {
		return name();
	}

	/**
	 * valueOf matches exact, case-sensitive names. It throws IllegalArgumentException for unknown
	 * text and NullPointerException for null.
	 */
	public static PrintMode fromValue(String v) {
		return valueOf(v);
	}

}
