/*
 * Represents a PersistenceException as an XML root element in the print service namespace that
 * holds only its message text.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "PersistenceException", namespace = "http://print.ws.sped.evbenix.com/")
public class PersistenceExceptionBean {

    private java.lang.String message;

    /**
     * 
     * @return
     *     returns String
     */
    public java.lang.String getMessage() {
        return this.message;
    }

    /**
     * 
     * @param message
     *     the value for the message property
     */
    public void setMessage(java.lang.String message) {
        this.message = message;
    }

}
