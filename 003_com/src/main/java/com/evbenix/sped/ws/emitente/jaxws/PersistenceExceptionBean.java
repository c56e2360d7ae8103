/*
 * Binds the element PersistenceException in the emitente namespace as a bean carrying a single
 * message string.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "PersistenceException", namespace = "http://emitente.ws.sped.evbenix.com/")
public class PersistenceExceptionBean {
    /**
     * Though unannotated, this field is bound as a message child element because of FIELD access.
     */
    private String message;

    /**
     * JAXB instantiates the bean through this no-argument constructor before setting message while
     * reading XML.
     */
    public PersistenceExceptionBean() {}

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
