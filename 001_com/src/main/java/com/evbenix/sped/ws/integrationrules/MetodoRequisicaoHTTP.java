/*
 * Enum bound to metodoRequisicaoHTTP; fromValue uses valueOf, so only the exact strings GET and
 * POST are accepted, and any other value throws IllegalArgumentException.
 */
package com.evbenix.sped.ws.integrationrules;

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
