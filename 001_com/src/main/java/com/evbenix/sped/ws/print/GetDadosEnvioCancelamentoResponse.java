/*
 * JAXB response wrapper whose single return element holds raw bytes inside a JAXBElement.
 */
package com.evbenix.sped.ws.print;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCancelamentoResponse", propOrder = {
    "_return"
})
public class GetDadosEnvioCancelamentoResponse {

    // @XmlElementRef keeps the JAXBElement, so a null field (no element) differs from an element
    // present but nil or empty.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<byte[]> value) {
        // The cast does nothing; the reference is stored as given.
        this._return = ((JAXBElement<byte[]> ) value);
    }

}
