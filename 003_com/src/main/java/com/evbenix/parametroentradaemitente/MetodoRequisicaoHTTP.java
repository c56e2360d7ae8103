package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlEnum;

/**
 * <p>Java class for metodoRequisicaoHTTP.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="metodoRequisicaoHTTP">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="GET"/>
 *     &lt;enumeration value="POST"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlEnum
public enum MetodoRequisicaoHTTP {

    GET,
    POST;

    public String value() {
        return name();
    }

    /**
     * Matching is exact and case-sensitive. Unknown text throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static MetodoRequisicaoHTTP fromValue(String v) {
        return valueOf(v);
    }

}
