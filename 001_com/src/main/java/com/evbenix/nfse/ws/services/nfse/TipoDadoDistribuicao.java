package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tipoDadoDistribuicao.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="tipoDadoDistribuicao">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="XML"/>
 *     &lt;enumeration value="TXT"/>
 *     &lt;enumeration value="CSV"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoDadoDistribuicao")
@XmlEnum
public enum TipoDadoDistribuicao {

    XML,
    TXT,
    CSV;

    public String value() {
        return name();
    }

    public static TipoDadoDistribuicao fromValue(String v) {
        // valueOf matches names exactly and case-sensitively. "xml" throws
        // IllegalArgumentException, and null throws NullPointerException.
        return valueOf(v);
    }

}
