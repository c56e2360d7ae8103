/*
 * Event states, each bound to XML by its constant name.
 */
package com.evbenix.sped.ws.evento;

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
     * valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
     * null.
     */
    public static EventoStatus fromValue(String v) {
        return valueOf(v);
    }

}
