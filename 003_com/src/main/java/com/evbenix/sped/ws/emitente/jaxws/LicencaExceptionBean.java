/*
 * Binds the element LicencaException in the emitente namespace as a bean holding one message
 * string.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicencaException", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "LicencaException", namespace = "http://emitente.ws.sped.evbenix.com/")
public class LicencaExceptionBean {
    private String message;

    /**
     * JAXB needs a no-argument constructor to create the bean before filling message from XML.
     */
    public LicencaExceptionBean() {}

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
