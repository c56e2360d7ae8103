/*
 * Enum of authentication modes whose constant names are also their XML values. fromValue uses
 * valueOf, which throws IllegalArgumentException on unknown names and NullPointerException on
 * null.
 */
package com.evbenix.sped.ws.login;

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
