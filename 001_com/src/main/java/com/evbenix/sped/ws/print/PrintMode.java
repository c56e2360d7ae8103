package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de printMode.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="printMode"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="TODOS"/&gt;
 *     &lt;enumeration value="DOCUMENTO_FISCAL"/&gt;
 *     &lt;enumeration value="DOCUMENTO_AUXILIAR"/&gt;
 *     &lt;enumeration value="EVENTOS"/&gt;
 *     &lt;enumeration value="LAYOUT_UNICO"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "printMode")
@XmlEnum
public enum PrintMode {

    TODOS,
    DOCUMENTO_FISCAL,
    DOCUMENTO_AUXILIAR,
    EVENTOS,
    LAYOUT_UNICO;

    /**
     * The XML value is the constant's own name, so renaming a constant changes the text sent on
     * the wire.
     */
    public String value() {
        return name();
    }

    /**
     * This relies on valueOf. An unknown or differently cased string throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static PrintMode fromValue(String v) {
        return valueOf(v);
    }

}
