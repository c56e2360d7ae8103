package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisPDFPerfilResponse", propOrder = {
    "_return"
})
public class RetornarNotasFiscaisPDFPerfilResponse {

    // return is a Java keyword, so the field is named _return while the XML element stays
    // return. byte[] maps to xs:base64Binary, so 300 KB of content travels as about 400 KB of
    // text.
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
        // null means the element was absent. A JAXBElement whose isNil() is true means it was sent
        // as nil.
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
