/*
 * Three status constants that JAXB reads and writes as XML text by their exact names.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum AnexoEmailStatus {

    INVALIDO,
    RECEBIDO,
    VALIDO;

    public String value() {
        return name();
    }

    public static AnexoEmailStatus fromValue(String v) {
        // Works like Enum.valueOf: unknown text throws IllegalArgumentException and null throws
        // NullPointerException.
        return valueOf(v);
    }

}
