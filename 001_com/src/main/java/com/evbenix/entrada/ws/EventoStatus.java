/*
 * Lists Evento statuses, bound to XML by each constant's exact name.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum EventoStatus {

    ASSOCIADO,
    A_CONSULTAR,
    ERRO_GERACAO,
    NAO_ASSOCIADO,
    RECEBIDO,
    REJEITADO;

    public String value() {
        return name();
    }

    /**
     * Unmatched or null text makes valueOf throw.
     */
    public static EventoStatus fromValue(String v) {
        return valueOf(v);
    }

}
