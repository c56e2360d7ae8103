/*
 * JAXB response bean whose only content is binary data, held in the return element. The _return
 * field name avoids the Java keyword.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarXmlDistribuicaoResponse", propOrder = {
    "_return"
})
public class RetornarXmlDistribuicaoResponse {

    // The JAXBElement keeps the element name and nil state with the bytes. Call getValue for the
    // array, which JAXB carries as base64 text.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }

}
