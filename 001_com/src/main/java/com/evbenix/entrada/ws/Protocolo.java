/*
 * JAXB enum of the three mailbox protocols, mapped to XML by constant name.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for protocolo: the mailbox protocol of the server's Protocolo. The constant names
 * are the XML values.
 */
@XmlType(name = "protocolo")
@XmlEnum
public enum Protocolo {

    POP,
    IMAP,
    SMTP;

    public String value() {
        return name();
    }

    /**
     * Unknown text throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static Protocolo fromValue(String v) {
        return valueOf(v);
    }

}
