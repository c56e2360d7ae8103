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
@XmlType(name = "getDadosDocumentoResponse", propOrder = {
    "_return"
})
public class GetDadosDocumentoResponse {

    // @XmlElementRef keeps the JAXBElement, so a null field (no element) differs from an element
    // that is present but nil or empty.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    // The cast does nothing; the JAXBElement is stored as given.
    public void setReturn(JAXBElement<byte[]> value) {
        this._return = ((JAXBElement<byte[]> ) value);
    }

}
