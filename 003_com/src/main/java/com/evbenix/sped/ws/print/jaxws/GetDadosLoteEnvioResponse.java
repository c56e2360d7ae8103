/*
 * Response getDadosLoteEnvioResponse, wrapping a byte array in a single return element that JAXB
 * base64-encodes.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosLoteEnvioResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosLoteEnvioResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDadosLoteEnvioResponse {

    /**
     * nillable true keeps a null result visible as an xsi:nil element. The setter stores the array
     * reference without copying it.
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
