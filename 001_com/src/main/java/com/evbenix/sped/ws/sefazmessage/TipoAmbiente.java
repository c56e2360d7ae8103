/*
 * Enumerates three environments for XML, using each constant's name as its text value.
 */
package com.evbenix.sped.ws.sefazmessage;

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

    public static TipoAmbiente fromValue(String v) {
        // valueOf throws IllegalArgumentException when the text matches no constant.
        return valueOf(v);
    }

}
