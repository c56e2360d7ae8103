/*
 * Lists four period choices, written to and read from XML by constant name.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "periodo")
@XmlEnum
public enum Periodo {

    TODOS,
    ULTIMO_MES,
    ULTIMO_TRIMESTRE,
    ULTIMO_ANO;

    public String value() {
        return name();
    }

    /**
     * Uses valueOf, which throws IllegalArgumentException for unknown text and
     * NullPointerException for null.
     */
    public static Periodo fromValue(String v) {
        return valueOf(v);
    }

}
