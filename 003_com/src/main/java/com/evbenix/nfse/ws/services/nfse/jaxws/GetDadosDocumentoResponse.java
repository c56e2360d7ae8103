/*
 * JAXB binding for the getDadosDocumentoResponse element, carrying one byte array result written
 * as base64 text; field access means the accessor names do not shape the XML.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosDocumentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosDocumentoResponse {

    /**
     * A null value is marshalled as a nil return element rather than omitted.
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
