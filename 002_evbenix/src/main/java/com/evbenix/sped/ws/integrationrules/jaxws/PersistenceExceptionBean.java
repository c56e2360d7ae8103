/*
 * JAXB bean for the PersistenceException fault element, holding just the error message text.
 */
package com.evbenix.sped.ws.integrationrules.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "PersistenceException", namespace = "http://integrationrules.ws.sped.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", namespace = "http://integrationrules.ws.sped.example/")
public class PersistenceExceptionBean {

    /**
     * This field is left unannotated, so field access maps it under its Java name message. With no
     * explicit constructor, JAXB relies on the compiler's default one.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
