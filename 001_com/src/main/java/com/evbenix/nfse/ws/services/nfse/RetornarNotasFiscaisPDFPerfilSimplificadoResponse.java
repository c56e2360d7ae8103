package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisPDFPerfilSimplificadoResponse", propOrder = {
    "_return"
})
public class RetornarNotasFiscaisPDFPerfilSimplificadoResponse {

    // The XML element is return, which cannot be a Java field name, hence _return. The byte[]
    // travels as xs:base64Binary, so 300 KB becomes about 400 KB on the wire.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    /**
     * Ruft den Wert der _return-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getReturn() {
        // null means no element was received. A JAXBElement with isNil() true means an explicit
        // nil.
        return _return;
    }

    /**
     * Legt den Wert der _return-Eigenschaft fest.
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
