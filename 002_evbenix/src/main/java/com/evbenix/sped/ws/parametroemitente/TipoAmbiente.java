/*
 * JAXB enum whose XML text is each constant's exact name, converted by value and fromValue.
 */
package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlEnum;

/**
 * <p>Classe Java de tipoAmbiente.
 */
@XmlEnum
public enum TipoAmbiente {

    HOMOLOGACAO,
    PRODUCAO,
    SIMULACAO;

    public String value() {
        return name();
    }

    /**
     * Case-sensitive; unknown text throws IllegalArgumentException, null throws
     * NullPointerException.
     */
    public static TipoAmbiente fromValue(String v) {
        return valueOf(v);
    }

}
