package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de tipoAmbiente.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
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

	PRODUCAO, HOMOLOGACAO, SIMULACAO;

	public String value() {
		return name();
	}

	public static TipoAmbiente fromValue(String v) {
		return valueOf(v);
	}
}
