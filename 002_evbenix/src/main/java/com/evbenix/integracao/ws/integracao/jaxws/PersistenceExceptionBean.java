/*
 * Carries a single message string as a JAXB bean that maps to and from the PersistenceException
 * XML element in the integracao namespace.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "PersistenceException", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://integracao.ws.integracao.evbenix.com/")

public class PersistenceExceptionBean {

    /**
     * Field access means JAXB reads and writes this field directly, bypassing the accessors below.
     */
    private String message;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String newMessage)  {
        this.message = newMessage;
    }

}
