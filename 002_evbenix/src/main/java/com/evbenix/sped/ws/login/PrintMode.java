/*
 * Print modes as a JAXB enum whose XML text is the constant name, converted both ways by name.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum PrintMode {

    DOCUMENTO_AUXILIAR, DOCUMENTO_FISCAL, EVENTOS, LAYOUT_UNICO, TODOS;

    public String value() {
        return name();
    }

    public static PrintMode fromValue( String v ) {
        return valueOf( v );
    }

}
