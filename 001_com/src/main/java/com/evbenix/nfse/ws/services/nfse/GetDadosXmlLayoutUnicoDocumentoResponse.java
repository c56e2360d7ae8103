package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper. The field is named _return because return is a keyword; the annotation maps it
 * to the element return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosXmlLayoutUnicoDocumentoResponse", propOrder = { "_return" })
public class GetDadosXmlLayoutUnicoDocumentoResponse {

        // A null field means the element was missing. Otherwise the JAXBElement holds bytes
        // decoded from base64 text.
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
