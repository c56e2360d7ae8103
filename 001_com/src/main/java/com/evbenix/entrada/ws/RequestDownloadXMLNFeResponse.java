/*
 * JAXB wrapper of XML type requestDownloadXMLNFeResponse that holds one element named return with
 * byte content.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "requestDownloadXMLNFeResponse", propOrder = {
    "_return"
})
public class RequestDownloadXMLNFeResponse {

    // The underscore is needed because return is a Java keyword. JAXBElement lets a nil element be
    // told apart from an absent one, and byte[] is carried as base64 in the XML.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }

}
