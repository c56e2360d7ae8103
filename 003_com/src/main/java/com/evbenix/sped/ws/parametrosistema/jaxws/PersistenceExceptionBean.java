/*
 * Binds the PersistenceException element of the parametrosistema namespace to a bean that holds
 * only a text message. It differs from the parametroemitente bean of the same name only in
 * namespace and package.
 */
package com.evbenix.sped.ws.parametrosistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "PersistenceException", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
public class PersistenceExceptionBean {

    /**
     * This field is unannotated, so FIELD access maps it to a child named message.
     */
    private String message;

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message
     *            the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
