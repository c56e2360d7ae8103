package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for documentoStatus.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="documentoStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="RECEBIDA"/>
 *     &lt;enumeration value="EM_LOTE"/>
 *     &lt;enumeration value="ENVIADA_SEFAZ"/>
 *     &lt;enumeration value="AUTORIZADA"/>
 *     &lt;enumeration value="REJEITADA"/>
 *     &lt;enumeration value="DENEGADA"/>
 *     &lt;enumeration value="CANCELADO"/>
 *     &lt;enumeration value="ERRO_CANCELAMENT0"/>
 *     &lt;enumeration value="EM_CONTINGENCIA"/>
 *     &lt;enumeration value="ERRO_GERACAO"/>
 *     &lt;enumeration value="INUTILIZADA"/>
 *     &lt;enumeration value="SUBSTITUIDA"/>
 *     &lt;enumeration value="RECEBIDA_OFF_LINE"/>
 *     &lt;enumeration value="AUTORIZADA_OFF_LINE"/>
 *     &lt;enumeration value="AGUARDANDO_CANCELAMENTO"/>
 *     &lt;enumeration value="REJEITADO_DPEC"/>
 *     &lt;enumeration value="CANCELADO_OFFLINE"/>
 *     &lt;enumeration value="AGUARDANDO_ACEITE_CANCELAMENTO"/>
 *     &lt;enumeration value="AUTORIZADA_OFFLINE_MANUAL"/>
 *     &lt;enumeration value="RECEIVED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "documentoStatus")
@XmlEnum
public enum DocumentoStatus {

    RECEBIDA("RECEBIDA"),
    EM_LOTE("EM_LOTE"),
    ENVIADA_SEFAZ("ENVIADA_SEFAZ"),
    AUTORIZADA("AUTORIZADA"),
    REJEITADA("REJEITADA"),
    DENEGADA("DENEGADA"),
    CANCELADO("CANCELADO"),
    /**
     * The constant name differs from its XML value. Both this annotation and the constructor
     * argument hold "ERRO_CANCELAMENT0", ending in the digit zero, and the two must stay in step.
     */
    @XmlEnumValue("ERRO_CANCELAMENT0")
    ERRO_CANCELAMENT_0("ERRO_CANCELAMENT0"),
    EM_CONTINGENCIA("EM_CONTINGENCIA"),
    ERRO_GERACAO("ERRO_GERACAO"),
    INUTILIZADA("INUTILIZADA"),
    SUBSTITUIDA("SUBSTITUIDA"),
    RECEBIDA_OFF_LINE("RECEBIDA_OFF_LINE"),
    AUTORIZADA_OFF_LINE("AUTORIZADA_OFF_LINE"),
    AGUARDANDO_CANCELAMENTO("AGUARDANDO_CANCELAMENTO"),
    REJEITADO_DPEC("REJEITADO_DPEC"),
    CANCELADO_OFFLINE("CANCELADO_OFFLINE"),
    AGUARDANDO_ACEITE_CANCELAMENTO("AGUARDANDO_ACEITE_CANCELAMENTO"),
    AUTORIZADA_OFFLINE_MANUAL("AUTORIZADA_OFFLINE_MANUAL"),
    RECEIVED("RECEIVED");
    /**
     * This is the string that value() returns and that fromValue matches. It equals the constant
     * name for every constant except ERRO_CANCELAMENT_0.
     */
    private final String value;

    DocumentoStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This is a linear scan comparing stored strings. For null, no value matches, so it throws
     * IllegalArgumentException with the message "null" rather than NullPointerException.
     */
    public static DocumentoStatus fromValue(String v) {
        for (DocumentoStatus c: DocumentoStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
