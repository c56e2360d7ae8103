/*
 * Wraps one byte array, sent as base64 text in an unqualified return child of a JAXB root element.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoCanceladaResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "getDadosDocumentoCanceladaResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosDocumentoCanceladaResponse {

    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    /**
     * Returns the stored array itself, not a copy, so changes made through it alter this object,
     * and setReturn keeps the caller's array the same way.
     */
    public byte[] getReturn() {
        return this._return;
    }

    public void setReturn(byte[] _return) {
        this._return = _return;
    }

}
