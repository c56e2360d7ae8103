/*
 * Binds a JAXB root element whose only content is a byte array carried as base64 text in a child
 * named return with no namespace.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoCancelamentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "getDadosDocumentoCancelamentoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosDocumentoCancelamentoResponse {

    /**
     * Setting nillable keeps a null result visible as an xsi:nil element, so readers can tell null
     * from an empty array.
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
