/*
 * Printer types exchanged as XML text. value() gives the text, and fromValue maps it back. The
 * EPSON constant's name differs from its text, so name() and valueOf must not be used for it.
 */
package com.evbenix.sped.ws.output;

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
        // Matching is exact and case-sensitive. Text that matches no value throws
        // IllegalArgumentException with that text as the message.
        throw new IllegalArgumentException(v.toString());
    }

}
