/*
 * JAXB enum mapped by constant name; fromValue matches case-sensitively and throws on unknown
 * text.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum TipoAmbiente {

    HOMOLOGACAO,
    PRODUCAO,
    SIMULACAO;

    public String value() {
        return name();
    }

    public static TipoAmbiente fromValue(String v) {
        return valueOf(v);
    }

}
