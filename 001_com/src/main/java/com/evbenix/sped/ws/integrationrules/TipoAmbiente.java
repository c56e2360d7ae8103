/*
 * Binds the XML enum tipoAmbiente, whose XML text equals each constant's name.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tipoAmbiente")
@XmlEnum
public enum TipoAmbiente {

    PRODUCAO,
    HOMOLOGACAO,
    SIMULACAO;

    public String value() {
        return name();
    }

    /**
     * An unknown name throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static TipoAmbiente fromValue(String v) {
        return valueOf(v);
    }

}
