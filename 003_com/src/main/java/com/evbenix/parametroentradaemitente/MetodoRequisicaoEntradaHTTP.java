package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlEnum;

/**
 * <p>Java class for metodoRequisicaoEntradaHTTP.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="metodoRequisicaoEntradaHTTP">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="GET"/>
 *     &lt;enumeration value="POST"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlEnum
public enum MetodoRequisicaoEntradaHTTP {

    GET,
    POST;

    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive: "get" throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static MetodoRequisicaoEntradaHTTP fromValue(String v) {
        return valueOf(v);
    }

}
