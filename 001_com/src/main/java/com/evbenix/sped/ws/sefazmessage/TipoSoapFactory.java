/*
 * Enumerates two SOAP versions for XML, each written and read by its constant name.
 */
package com.evbenix.sped.ws.sefazmessage;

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
        // Unknown text throws IllegalArgumentException.
        return valueOf(v);
    }

}
