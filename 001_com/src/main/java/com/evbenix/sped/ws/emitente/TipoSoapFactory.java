package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de tipoSoapFactory.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="tipoSoapFactory">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SOAP_1_1"/>
 *     &lt;enumeration value="SOAP_1_2"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoSoapFactory")
@XmlEnum
public enum TipoSoapFactory {

	SOAP_1_1, SOAP_1_2;

	public String value() {
		return name();
	}

	public static TipoSoapFactory fromValue(String v) {
		return valueOf(v);
	}
}
