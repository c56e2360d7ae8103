/*
 * Environment kinds as a JAXB enum; value() and fromValue() map between constants and their exact
 * names.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum TipoAmbiente {

    HOMOLOGACAO, PRODUCAO, SIMULACAO;

    public String value() {
        return name();
    }

    public static TipoAmbiente fromValue( String v ) {
        return valueOf( v );
    }

}
