package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de outputQueueType.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>{@code
 * <simpleType name="outputQueueType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="LOCAL"/>
 *     <enumeration value="REMOTA"/>
 *     <enumeration value="EDI"/>
 *     <enumeration value="NGPROXY"/>
 *   </restriction>
 * </simpleType>
 * }</pre>
 * 
 */
@XmlType(name = "outputQueueType")
@XmlEnum
public enum OutputQueueType {

    LOCAL,
    REMOTA,
    EDI,
    NGPROXY;

    public String value() {
        return name();
    }

    /**
     * Matches the exact constant name. An unknown or differently cased string throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static OutputQueueType fromValue(String v) {
        return valueOf(v);
    }

}
