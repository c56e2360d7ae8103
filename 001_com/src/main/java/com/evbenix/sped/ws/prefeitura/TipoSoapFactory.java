/*
 * JAXB enum whose XML values are the constant names themselves; fromValue uses valueOf, so any
 * other string throws IllegalArgumentException.
 */
package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tipoSoapFactory")
@XmlEnum
public enum TipoSoapFactory {

    SOAP_1_1,
    SOAP_1_2;

    public String value() {
        return name();
    }

    public static TipoSoapFactory fromValue(String v) {
        return valueOf(v);
    }

}
