/*
 * JAXB bean that gives a PersistenceException fault its XML form in the service namespace, holding
 * only a text message. With field access, the private field is bound directly, and the accessors
 * serve Java callers.
 */
package com.evbenix.sped.ws.fila.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://fila.ws.sped.evbenix.com/")
@XmlRootElement(name = "PersistenceException", namespace = "http://fila.ws.sped.evbenix.com/")
public class PersistenceExceptionBean {

    private String message;

    /**
     *
     * @return
     * returns String
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @param message the value for the message property
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
