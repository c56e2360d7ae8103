/*
 * Fault bean for EmitenteNotFoundException in the login namespace, carrying just a message text.
 * Because access is by field, the private message field is bound to XML even though it has no
 * annotation.
 */
package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmitenteNotFoundException", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "EmitenteNotFoundException", namespace = "http://login.ws.sped.evbenix.com/")
public class EmitenteNotFoundExceptionBean {

    private String message;

    /**
     * recupera o valor da propriedade message
     * 
     */
    public String getMessage() {
        return message;
    }

    /**
     * define o valor da propriedade message
     * 
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
