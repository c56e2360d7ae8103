/*
 * Single-child response for getDadosEnvioCompactadoPortalResponse, whose return element holds a
 * byte array that JAXB encodes as base64 text.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioCompactadoPortalResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactadoPortalResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDadosEnvioCompactadoPortalResponse {

    /**
     * With nillable true, a null array yields an xsi:nil return element, so clients can tell null
     * apart from a missing element.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    public byte[] getReturn() {
        return this._return;
    }

    public void setReturn(byte[] _return)  {
        this._return = _return;
    }

}
