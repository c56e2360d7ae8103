/*
 * JAXB binding for the getDadosDocumentoNFSeResponse element, wrapping a byte array result that
 * JAXB base64-encodes into the return element.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosDocumentoNFSeResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoNFSeResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosDocumentoNFSeResponse {

    /**
     * Nillable: a null array still yields a return element, marked nil; the array reference is
     * stored and returned without copying.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    public byte[] getReturn() {
        return _return;
    }

    public void setReturn(byte[] _return) {
        this._return = _return;
    }

}
