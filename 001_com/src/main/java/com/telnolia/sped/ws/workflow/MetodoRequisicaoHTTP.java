/*
 * XML enumeration of the HTTP methods GET and POST, whose XML text is exactly the constant name.
 */
package com.telnolia.sped.ws.workflow;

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
     * Through valueOf, unknown text throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static MetodoRequisicaoHTTP fromValue(String v) {
        return valueOf(v);
    }

}
