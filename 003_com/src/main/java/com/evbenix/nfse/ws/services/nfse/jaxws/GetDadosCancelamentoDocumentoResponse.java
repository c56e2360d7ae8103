/*
 * JAXB binding for the getDadosCancelamentoDocumentoResponse element, wrapping one byte array that
 * JAXB writes as base64 text; the field, not the accessors, is bound.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosCancelamentoDocumentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosCancelamentoDocumentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosCancelamentoDocumentoResponse {

    /**
     * With nillable set, a null array is sent as an explicitly nil return element instead of being
     * left out.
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
