/*
 * Maps printer types to the string values used in XML, with a lookup from string back to constant.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum PrinterType {

    /**
     * The XML value has no underscore after 9, so it differs from the constant's name.
     */
    @XmlEnumValue("EPSON_9PIN_ESCP")
    EPSON_9_PIN_ESCP("EPSON_9PIN_ESCP"),
    NAO_MATRICIAL("NAO_MATRICIAL");
    private final String value;

    PrinterType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PrinterType fromValue(String v) {
        for (PrinterType c : PrinterType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null argument matches no constant and throws NullPointerException here instead.
        throw new IllegalArgumentException(v.toString());
    }

}
