/*
 * Holds a byte array as the single unqualified return child of a JAXB root element, which JAXB
 * writes as base64 text.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosCancelamentoDocumentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "getDadosCancelamentoDocumentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosCancelamentoDocumentoResponse {

    /**
     * With nillable set, a null array is written as an empty element marked xsi:nil instead of
     * being dropped.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    public byte[] getReturn() {
        return this._return;
    }

    public void setReturn(byte[] _return) {
        this._return = _return;
    }

}
