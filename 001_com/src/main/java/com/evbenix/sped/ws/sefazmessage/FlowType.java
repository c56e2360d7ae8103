package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de flowType.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="flowType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="IN"/&gt;
 *     &lt;enumeration value="OUT"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "flowType")
@XmlEnum
public enum FlowType {

    IN,
    OUT;

    public String value() {
        return name();
    }

    /**
     * valueOf needs the exact, case-sensitive constant name. Any other text, such as "in", throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static FlowType fromValue(String v) {
        return valueOf(v);
    }

}
