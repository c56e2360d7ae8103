/*
 * Maps the modoAutenticacao XML enumeration to three constants by exact name; fromValue throws on
 * unknown names.
 */
package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "modoAutenticacao")
@XmlEnum
public enum ModoAutenticacao {

    SIMPLE,
    NONE,
    STRONG;

    public String value() {
        return name();
    }

    public static ModoAutenticacao fromValue(String v) {
        return valueOf(v);
    }

}
