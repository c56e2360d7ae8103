/*
 * Binds the PersistenceException element of the parametroemitente namespace to a bean that holds
 * only a text message, so an error crosses the wire as one string.
 */
package com.evbenix.sped.ws.parametroemitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "PersistenceException", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class PersistenceExceptionBean {

    /**
     * This field has no XmlElement annotation, so under FIELD access the child element takes the
     * field name message.
     */
    private String message;

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
