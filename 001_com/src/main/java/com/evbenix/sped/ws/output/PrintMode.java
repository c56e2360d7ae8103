package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de printMode.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>{@code
 * <simpleType name="printMode">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="TODOS"/>
 *     <enumeration value="DOCUMENTO_FISCAL"/>
 *     <enumeration value="DOCUMENTO_AUXILIAR"/>
 *     <enumeration value="EVENTOS"/>
 *     <enumeration value="LAYOUT_UNICO"/>
 *   </restriction>
 * </simpleType>
 * }</pre>
 * 
 */
@XmlType(name = "printMode")
@XmlEnum
public enum PrintMode {

    /**
     * Each constant's name is its XML value, so renaming or respelling one changes what is sent
     * and accepted.
     */
    TODOS,
    DOCUMENTO_FISCAL,
    DOCUMENTO_AUXILIAR,
    EVENTOS,
    LAYOUT_UNICO;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for any string not listed here, NullPointerException for
     * null.
     */
    public static PrintMode fromValue(String v) {
        return valueOf(v);
    }

}
