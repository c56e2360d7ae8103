/*
 * JAXB enum whose four constants map one to one to their own names in XML.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlEnum;

/**
 * The constant names are the XML values, so renaming one changes the wire format.
 */
@XmlEnum
public enum OrigemEmailDocumentoStatus {

    DOWNLOAD_AUTOMATICO,
    DOWNLOAD_EMAIL,
    DOWNLOAD_MANUAL,
    UPLOAD_MANUAL;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static OrigemEmailDocumentoStatus fromValue(String v) {
        return valueOf(v);
    }

}
