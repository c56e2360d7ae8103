/*
 * Serializes one message string under a LicencaException root element in the service namespace.
 * Field access binds the private field, so the getter and setter play no part in mapping.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicencaException", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "LicencaException", namespace = "http://print.ws.sped.evbenix.com/")
public class LicencaExceptionBean {

    /**
     * Unannotated, so its element name is taken from the field name.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
