package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de sistemaStatus.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="sistemaStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ONLINE"/>
 *     &lt;enumeration value="EM_TRANSICAO"/>
 *     &lt;enumeration value="CONTINGENCIA_DPEC"/>
 *     &lt;enumeration value="CONTINGENCIA_SCAN"/>
 *     &lt;enumeration value="CONTINGENCIA_FORM_CONTING"/>
 *     &lt;enumeration value="OFFLINE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "sistemaStatus")
@XmlEnum
public enum SistemaStatus {

	/**
	 * These names are the XML values as sent, so renaming a constant changes what the service
	 * sends and receives.
	 */
	ONLINE, EM_TRANSICAO, CONTINGENCIA_DPEC, CONTINGENCIA_SCAN, CONTINGENCIA_FORM_CONTING, OFFLINE;

	public String value() {
		return name();
	}

	/**
	 * valueOf matches exact, case-sensitive names only. It throws IllegalArgumentException for any
	 * other string and NullPointerException for null.
	 */
	public static SistemaStatus fromValue(String v) {
		return valueOf(v);
	}
}
