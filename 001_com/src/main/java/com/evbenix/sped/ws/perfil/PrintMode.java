/*
 * XML enum printMode. value returns a constant's name, and fromValue parses a name, throwing
 * IllegalArgumentException for an unknown one.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "printMode")
@XmlEnum
public enum PrintMode {

    TODOS,
    DOCUMENTO_FISCAL,
    DOCUMENTO_AUXILIAR,
    EVENTOS,
    LAYOUT_UNICO;

    public String value() {
        return name();
    }

    public static PrintMode fromValue(String v) {
        return valueOf(v);
    }

}
