/*
 * XML enum tipoAmbiente. Constants convert to and from their exact names, and fromValue rejects
 * unmatched text with IllegalArgumentException.
 */
package com.evbenix.sped.ws.perfil;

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
        return valueOf(v);
    }

}
