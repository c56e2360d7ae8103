/*
 * Gives the XML element and type PersistenceException a single message string, under a class name
 * that differs from its XML name.
 */
package com.evbenix.sped.ws.parametroemail.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://parametroemail.ws.sped.evbenix.com/")
@XmlRootElement(name = "PersistenceException", namespace = "http://parametroemail.ws.sped.evbenix.com/")
public class PersistenceExceptionBean {

    private String message;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String newMessage) {
        this.message = newMessage;
    }

}
