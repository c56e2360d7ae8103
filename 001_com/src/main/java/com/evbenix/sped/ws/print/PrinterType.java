/*
 * Lists printer kinds, each holding the string used for it in XML, and maps such strings back to
 * their constants.
 */
package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum PrinterType {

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
        for (PrinterType c: PrinterType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Matching is exact and case-sensitive; a null argument matches nothing and then throws
        // NullPointerException here instead.
        throw new IllegalArgumentException(v.toString());
    }

}
