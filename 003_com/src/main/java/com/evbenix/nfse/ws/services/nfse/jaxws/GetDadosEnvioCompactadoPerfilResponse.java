/*
 * JAXB binding for the getDadosEnvioCompactadoPerfilResponse element, holding one byte array
 * result that JAXB base64-encodes; binding goes through the field, not the getter and setter.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioCompactadoPerfilResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactadoPerfilResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosEnvioCompactadoPerfilResponse {

    /**
     * Because nillable is true, null produces an explicit nil return element, keeping the element
     * present in every response.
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
