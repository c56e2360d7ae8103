/*
 * JAXB binding for the getDadosEnvioCompactadoResponse element, wrapping a byte array result
 * marshalled as base64 text in an unqualified return element.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioCompactadoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactadoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosEnvioCompactadoResponse {

    /**
     * Nillable, so null is written as a nil element; getter and setter pass the same array
     * reference through with no copy.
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
