/*
 * XML form of a PersistenceException for the retorno service: a root element of that name whose
 * only child is the message text.
 */
package com.evbenix.sped.ws.retorno.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean uses the same element name as the print package's bean; the different namespace keeps
 * the two types apart in the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://retorno.ws.sped.evbenix.com/")
@XmlRootElement(name = "PersistenceException", namespace = "http://retorno.ws.sped.evbenix.com/")
public class PersistenceExceptionBean {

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
