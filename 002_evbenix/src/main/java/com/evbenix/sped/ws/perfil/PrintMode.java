/*
 * JAXB enum whose XML text is each constant's name; fromValue throws IllegalArgumentException for
 * unknown names.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum PrintMode {

    DOCUMENTO_AUXILIAR,
    DOCUMENTO_FISCAL,
    EVENTOS,
    LAYOUT_UNICO,
    TODOS;

    public String value() {
        return name();
    }

    public static PrintMode fromValue(String v) {
        return valueOf(v);
    }

}
