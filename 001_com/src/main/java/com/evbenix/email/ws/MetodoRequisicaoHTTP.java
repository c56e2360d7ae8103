/*
 * Binds GET and POST as an XML enum whose text is the constant's name, with value and fromValue
 * converting in each direction.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum MetodoRequisicaoHTTP {


    GET,

    POST;

    public String value() {
        return name();
    }

    public static MetodoRequisicaoHTTP fromValue(String v) {
        return valueOf(v);
    }

}
