package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlEnum;

/**
 * <p>
 * Java class for tipoSoapFactory.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p>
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
@XmlEnum
public enum TipoSoapFactory {

	/**
	 * Soap Factory 1.1
	 * 
	 */
	SOAP_1_1,

	/**
	 * Soap Factory 1.2
	 * 
	 */
	SOAP_1_2;

	/**
	 * The XML value is the constant name, so renaming a constant changes the value sent.
	 */
	public String value() {
		return name();
	}

	/**
	 * Throws IllegalArgumentException for unknown text and NullPointerException for null.
	 */
	public static TipoSoapFactory fromValue(String v) {
		return valueOf(v);
	}

}
