package com.evbenix.guardian.ws;

import javax.xml.bind.annotation.XmlEnum;

/**
 * <p>
 * Java class for tipoExecucao.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="tipoExecucao">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AO_INICIAR"/>
 *     &lt;enumeration value="DIARIO"/>
 *     &lt;enumeration value="NAO_EXECUTAR"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlEnum
public enum TipoExecucao {

	AO_INICIAR, DIARIO, NAO_EXECUTAR;

	/**
	 * The XML value is the constant name itself, so renaming a constant changes what goes on the
	 * wire.
	 */
	public String value() {
		return name();
	}

	/**
	 * valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
	 * null.
	 */
	public static TipoExecucao fromValue(String v) {
		return valueOf(v);
	}

}
