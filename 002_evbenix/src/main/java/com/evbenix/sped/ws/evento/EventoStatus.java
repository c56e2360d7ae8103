/*
 * Lists the event states, which JAXB maps to and from XML by constant name.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum EventoStatus {

    ASSOCIADO, A_CONSULTAR, ERRO_GERACAO, NAO_ASSOCIADO, RECEBIDO, REJEITADO;

    public String value() {
        return name();
    }

    /**
     * Needs the exact constant name; any other text throws IllegalArgumentException.
     */
    public static EventoStatus fromValue(String v) {
        return valueOf(v);
    }

}
