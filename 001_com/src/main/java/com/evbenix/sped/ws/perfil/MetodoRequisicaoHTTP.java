package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de metodoRequisicaoHTTP.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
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
@XmlType(name = "metodoRequisicaoHTTP")
@XmlEnum
public enum MetodoRequisicaoHTTP {

    GET,
    POST;

    /**
     * Only these two values exist. fromValue("get") throws IllegalArgumentException because
     * matching is case sensitive.
     */
    public String value() {
        return name();
    }

    public static MetodoRequisicaoHTTP fromValue(String v) {
        return valueOf(v);
    }

}
