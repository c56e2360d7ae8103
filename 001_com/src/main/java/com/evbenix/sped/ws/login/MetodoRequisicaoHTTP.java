/*
 * Enum of HTTP methods whose constant names double as their XML values. fromValue uses valueOf, so
 * unknown names raise IllegalArgumentException and null raises NullPointerException.
 */
package com.evbenix.sped.ws.login;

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

    public static MetodoRequisicaoHTTP fromValue(String v) {
        return valueOf(v);
    }

}
