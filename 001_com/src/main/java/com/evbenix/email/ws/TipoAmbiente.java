package com.evbenix.email.ws;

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
     * Names must match exactly; unknown values throw IllegalArgumentException.
     */
    public static TipoAmbiente fromValue(String v) {
        return valueOf(v);
    }

}
