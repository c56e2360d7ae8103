package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisPDFSimplificadoResponse", propOrder = {
    "_return"
})
public class RetornarNotasFiscaisPDFSimplificadoResponse {

    // return is a Java keyword, so the field is _return and the annotation keeps the element
    // name return. byte[] is encoded as xs:base64Binary, about 400 KB for 300 KB of content.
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
        // null means the element was absent. isNil() true on the wrapper means it was sent as nil.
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
