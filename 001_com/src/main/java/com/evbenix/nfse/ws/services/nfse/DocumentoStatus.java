/*
 * Lists document states and maps each constant to the exact string used for it in XML.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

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
     * The XML text ends in the digit zero, while the constant is ERRO_CANCELAMENT_0, so name() and
     * value() differ for this one. Use value() or fromValue for the XML form.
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
    private final String value;

    DocumentoStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all constants, comparing value strings exactly and case-sensitively. For example,
     * fromValue("AUTORIZADA") returns AUTORIZADA. An unknown or null string matches nothing and
     * throws IllegalArgumentException carrying that input.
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
