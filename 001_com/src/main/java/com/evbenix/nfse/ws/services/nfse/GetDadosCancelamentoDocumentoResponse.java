/*
 * Reply carrying one byte array inside a return element.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosCancelamentoDocumentoResponse", propOrder = {
    "_return"
})
public class GetDadosCancelamentoDocumentoResponse {

    // Wrapped in a JAXBElement through an element reference, so the bytes are read with getValue.
    // A null field means no return element at all, and JAXB bytes travel as base64 text.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }

}
