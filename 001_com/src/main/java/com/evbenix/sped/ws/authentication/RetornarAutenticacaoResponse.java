package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for retornarAutenticacao. propOrder lists the field name _return, not the
 * element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAutenticacaoResponse", propOrder = {
    "_return"
})
public class RetornarAutenticacaoResponse {

    // The element is named "return", which is a Java keyword, so the field needs a different name.
    // The XML name stays "return".
    @XmlElement(name = "return")
    protected Autenticacao _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link Autenticacao }
     *     
     */
    public Autenticacao getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link Autenticacao }
     *     
     */
    public void setReturn(Autenticacao value) {
        this._return = value;
    }

}
