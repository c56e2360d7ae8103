package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for configuracaoType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="configuracaoType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SISTEMA"/>
 *     &lt;enumeration value="EMITENTE"/>
 *     &lt;enumeration value="PADRAO"/>
 *     &lt;enumeration value="MUNICIPIO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "configuracaoType")
@XmlEnum
public enum ConfiguracaoType {

    /**
     * The constant names are the exact XML values, so renaming one breaks exchange with the
     * server.
     */
    SISTEMA,
    EMITENTE,
    PADRAO,
    MUNICIPIO;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for text that matches no constant and
     * NullPointerException for null.
     */
    public static ConfiguracaoType fromValue(String v) {
        return valueOf(v);
    }

}
