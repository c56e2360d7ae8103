package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de metodoRequisicaoHTTP.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="metodoRequisicaoHTTP"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="GET"/&gt;
 *     &lt;enumeration value="POST"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "metodoRequisicaoHTTP")
@XmlEnum
public enum MetodoRequisicaoHTTP {

    /**
     * The names are the XML values themselves, so they must stay upper-case to match the schema
     * enumeration.
     */
    GET,
    POST;

    public String value() {
        return name();
    }

    /**
     * Text such as "post" or "PUT" throws IllegalArgumentException instead of returning null.
     */
    public static MetodoRequisicaoHTTP fromValue(String v) {
        return valueOf(v);
    }

}
