package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for getDadosDocumento. _return stands in for the keyword return, and the
 * annotation maps it back.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoResponse", propOrder = { "_return" })
public class GetDadosDocumentoResponse {

        // Null when the return element was absent. Otherwise the JAXBElement holds the bytes,
        // which are exchanged as base64 text.
        @XmlElementRef(name = "return", type = JAXBElement.class)
        protected JAXBElement<byte[]> _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }

}
