/*
 * Carries a fault as the XML element PersistenceException, whose only content is a message string,
 * read and written by JAXB through the field.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "PersistenceException", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://perfil.ws.sped.evbenix.com/")
public class PersistenceExceptionBean {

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
