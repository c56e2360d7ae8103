/*
 * Wraps the reply of the report query as one return element holding bytes, which JAXB encodes as
 * base64Binary by default.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDetalhesNotasResponse", propOrder = {
    "_return"
})
public class RetornarDetalhesNotasResponse {

    // The JAXBElement keeps the element name and nil flag, so a nil reply differs from a missing
    // element, which leaves this field null.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }

}
