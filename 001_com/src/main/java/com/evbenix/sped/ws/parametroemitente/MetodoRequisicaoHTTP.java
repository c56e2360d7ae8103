/*
 * XML enumeration of the HTTP methods GET and POST, mapped by constant name.
 */
package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "metodoRequisicaoHTTP")
@XmlEnum
public enum MetodoRequisicaoHTTP {

    GET,
    POST;

    public String value() {
        return name();
    }

    /**
     * Matching is case-sensitive: "get" throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static MetodoRequisicaoHTTP fromValue(String v) {
        return valueOf(v);
    }

}
