package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper. The field is named _return because return is a Java keyword; the annotation
 * keeps the XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoNFSeResponse", propOrder = { "_return" })
public class GetDadosDocumentoNFSeResponse {

        // The JAXBElement carries the element name along with the bytes. A null field means no
        // return element was present. byte[] is exchanged as base64 text.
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
