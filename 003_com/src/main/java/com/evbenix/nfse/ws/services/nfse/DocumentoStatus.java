package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * <p>
 * Classe Java de documentoStatus.
 * 
 * <p>
 * O seguinte fragmento do esquema especfica o contedo esperado contido dentro
 * desta classe.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="documentoStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AGUARDANDO_CANCELAMENTO"/>
 *     &lt;enumeration value="AUTORIZADA"/>
 *     &lt;enumeration value="AUTORIZADA_OFF_LINE"/>
 *     &lt;enumeration value="CANCELADO"/>
 *     &lt;enumeration value="DENEGADA"/>
 *     &lt;enumeration value="EM_CONTINGENCIA"/>
 *     &lt;enumeration value="EM_LOTE"/>
 *     &lt;enumeration value="ENVIADA_SEFAZ"/>
 *     &lt;enumeration value="ERRO_CANCELAMENT0"/>
 *     &lt;enumeration value="ERRO_GERACAO"/>
 *     &lt;enumeration value="INUTILIZADA"/>
 *     &lt;enumeration value="RECEBIDA"/>
 *     &lt;enumeration value="RECEBIDA_OFF_LINE"/>
 *     &lt;enumeration value="REJEITADA"/>
 *     &lt;enumeration value="SUBSTITUIDA"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlEnum
public enum DocumentoStatus {

	AGUARDANDO_CANCELAMENTO("AGUARDANDO_CANCELAMENTO"), AUTORIZADA(
			"AUTORIZADA"), AUTORIZADA_OFF_LINE("AUTORIZADA_OFF_LINE"), CANCELADO(
			"CANCELADO"), DENEGADA("DENEGADA"), EM_CONTINGENCIA(
			"EM_CONTINGENCIA"), EM_LOTE("EM_LOTE"), ENVIADA_SEFAZ(
			"ENVIADA_SEFAZ"), @XmlEnumValue("ERRO_CANCELAMENT0")
	ERRO_CANCELAMENT_0("ERRO_CANCELAMENT0"), ERRO_GERACAO("ERRO_GERACAO"), INUTILIZADA(
			"INUTILIZADA"), RECEBIDA("RECEBIDA"), RECEBIDA_OFF_LINE(
			"RECEBIDA_OFF_LINE"), REJEITADA("REJEITADA"), SUBSTITUIDA(
			"SUBSTITUIDA");
	private final String value;

	DocumentoStatus(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case-sensitive. An unknown string throws IllegalArgumentException. A
	 * null argument matches nothing, and v.toString() then throws NullPointerException.
	 */
	public static DocumentoStatus fromValue(String v) {
		for (DocumentoStatus c : DocumentoStatus.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v.toString());
	}

}
