package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de tipoAmbiente.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo especificado nesta
 * classe.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="tipoAmbiente">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PRODUCAO"/>
 *     &lt;enumeration value="HOMOLOGACAO"/>
 *     &lt;enumeration value="SIMULACAO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoAmbiente")
@XmlEnum
public enum TipoAmbiente {

	/**
	 * The constant names double as XML values, so renaming one changes what is sent and accepted.
	 */
	PRODUCAO, HOMOLOGACAO, SIMULACAO;

	public String value() {
		return name();
	}

	/**
	 * Delegates to valueOf, so matching is exact and case-sensitive. Unknown text throws
	 * IllegalArgumentException and null throws NullPointerException.
	 */
	public static TipoAmbiente fromValue(String v) {
		return valueOf(v);
	}

}
