/*
 * JAXB binding for the getDadosExtendidosDocumentoResponse element, wrapping one byte array result
 * that JAXB writes as base64 text; FIELD access binds the field itself.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosExtendidosDocumentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosExtendidosDocumentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosExtendidosDocumentoResponse {

    /**
     * With nillable set, a null array still yields a return element, marked nil, rather than being
     * omitted.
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
