package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * _return sidesteps the Java keyword.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosOffLineEnvioResponse", propOrder = { "_return" })
public class GetDadosOffLineEnvioResponse {

    // This is a plain element rather than a JAXBElement, so an absent return and an xsi:nil return
    // both end up as null here.
    @XmlElement(name = "return")
    protected DadosDistribuicao _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link DadosDistribuicao }
     *     
     */
    public DadosDistribuicao getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link DadosDistribuicao }
     *     
     */
    public void setReturn(DadosDistribuicao value) {
        this._return = value;
    }

}
