package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tipoRelatorio.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="tipoRelatorio">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SUMARIZADO"/>
 *     &lt;enumeration value="SUMARIZADO_COMPLETO"/>
 *     &lt;enumeration value="DETALHADO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoRelatorio")
@XmlEnum
public enum TipoRelatorio {

    /**
     * The XML text of each constant is its Java name. Renaming one changes what is sent and
     * accepted.
     */
    SUMARIZADO,
    SUMARIZADO_COMPLETO,
    DETALHADO;

    public String value() {
        return name();
    }

    public static TipoRelatorio fromValue(String v) {
        // valueOf is exact and case-sensitive. "detalhado" throws IllegalArgumentException, and
        // null throws NullPointerException.
        return valueOf(v);
    }

}
