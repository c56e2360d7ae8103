/*
 * JAXB bean carrying the message text of a PersistenceException as the PersistenceException
 * element in the authentication namespace.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "PersistenceException", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://authentication.ws.sped.evbenix.com/")
public class PersistenceExceptionBean {

    /**
     * Has no XmlElement annotation, so field access maps it by its own name, message.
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
        this.message = message;
    }

}
