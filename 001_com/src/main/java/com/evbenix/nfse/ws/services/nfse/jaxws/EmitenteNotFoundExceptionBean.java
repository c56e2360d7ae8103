/*
 * JAXB bean for the EmitenteNotFoundException fault, carrying only its message text.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmitenteNotFoundException", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "EmitenteNotFoundException", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class EmitenteNotFoundExceptionBean {

    private java.lang.String message;

    public java.lang.String getMessage() {
        return this.message;
    }

    public void setMessage(java.lang.String newMessage)  {
        this.message = newMessage;
    }

}
