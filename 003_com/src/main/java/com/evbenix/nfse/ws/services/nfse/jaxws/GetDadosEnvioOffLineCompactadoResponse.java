/*
 * JAXB binding for the getDadosEnvioOffLineCompactadoResponse element, holding a byte array result
 * base64-encoded into an unqualified return element.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioOffLineCompactadoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioOffLineCompactadoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosEnvioOffLineCompactadoResponse {

    /**
     * Null is sent as a nil element because of nillable; the array is stored and handed back by
     * reference, so caller changes show in the response.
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
