/*
 * JAXB-bound class for the XML type exibeCampoChavePrivadaResponse, carrying one boolean read
 * through isReturn and written through setReturn.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exibeCampoChavePrivadaResponse", propOrder = {"returnValue"})
public class ExibeCampoChavePrivadaResponse {

    // Named returnValue because return is a Java keyword; the annotation keeps the XML element
    // name return, and the primitive stays false if the element is absent.
    @XmlElement(name = "return")
    protected boolean returnValue;

    public boolean isReturn() {
        return returnValue;
    }

    public void setReturn(boolean value) {
        this.returnValue = value;
    }
}
