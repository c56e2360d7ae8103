/*
 * JAXB response wrapper for desistirLote that returns one Integer in an unqualified element named
 * return.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desistirLoteResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "desistirLoteResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class DesistirLoteResponse {

    /**
     * The field is named _return because return is a Java keyword; the annotation restores the
     * element name, and an absent value stays null.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.Integer _return;

    public java.lang.Integer getReturn() {
        return this._return;
    }

    public void setReturn(java.lang.Integer new_return)  {
        this._return = new_return;
    }

}
