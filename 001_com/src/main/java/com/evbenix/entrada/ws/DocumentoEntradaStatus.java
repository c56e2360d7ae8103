/*
 * Status values of an incoming document, exchanged in XML as the exact constant names.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum DocumentoEntradaStatus {

    ACEITO,
    CANCELADO,
    CONHECIDO,
    CONHECIDO_SEM_XML,
    RECEBIDO,
    VERIFICADO_INVALIDO,
    VERIFICADO_VALIDO;

    public String value() {
        return name();
    }

    /**
     * Unknown names make valueOf throw IllegalArgumentException.
     */
    public static DocumentoEntradaStatus fromValue(String v) {
        return valueOf(v);
    }

}
