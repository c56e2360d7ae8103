/*
 * Holds one message string and binds it to the EmitenteNotFoundException element in the service
 * namespace, the single-property shape JAX-WS uses for fault detail. Under FIELD access, JAXB
 * reads and writes the private field rather than the accessors.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "EmitenteNotFoundException", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmitenteNotFoundException", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
public class EmitenteNotFoundExceptionBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
