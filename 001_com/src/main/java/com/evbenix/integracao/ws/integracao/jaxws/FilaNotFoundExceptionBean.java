/*
 * Holds the message text of a fault as a JAXB root element, so that the message can travel in the
 * XML of a failed call.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FilaNotFoundException", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "FilaNotFoundException", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class FilaNotFoundExceptionBean {

    /**
     * Without its own XmlElement annotation, this field is still bound under FIELD access, using
     * its own name as the element name.
     */
    private String message;

    /**
     * 
     * @return
     *     returns String
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * 
     * @param message
     *     the value for the message property
     */
    public void setMessage(String message) {
        // Stores the value as given, with no check, so a null message passes through unchanged.
        this.message = message;
    }

}
