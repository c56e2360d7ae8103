package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for printMode.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="printMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TODOS"/>
 *     &lt;enumeration value="DOCUMENTO_FISCAL"/>
 *     &lt;enumeration value="DOCUMENTO_AUXILIAR"/>
 *     &lt;enumeration value="EVENTOS"/>
 *     &lt;enumeration value="LAYOUT_UNICO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "printMode")
@XmlEnum
public enum PrintMode {

    /**
     * The constant names double as the schema literals. value() and fromValue() use name() and
     * valueOf(), so renaming a constant changes the text sent on the wire.
     */
    TODOS,
    DOCUMENTO_FISCAL,
    DOCUMENTO_AUXILIAR,
    EVENTOS,
    LAYOUT_UNICO;

    public String value() {
        return name();
    }

    public static PrintMode fromValue(String v) {
        // Throws IllegalArgumentException for text matching no constant, and NullPointerException
        // for null.
        return valueOf(v);
    }

}
