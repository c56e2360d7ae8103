/*
 * JAXB binding for the getDadosDocumentoCancelamentoResponse element; its single byte array result
 * is encoded as base64 text, and JAXB binds the field directly.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosDocumentoCancelamentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoCancelamentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosDocumentoCancelamentoResponse {

    /**
     * Null becomes an explicit nil return element because of nillable, so the element is always
     * present in the response.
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
