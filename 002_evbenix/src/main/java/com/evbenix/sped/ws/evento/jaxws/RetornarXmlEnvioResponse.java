/*
 * JAXB response bean holding a byte array under the root element retornarXmlEnvioResponse, bound
 * by field access in the evento namespace.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarXmlEnvioResponse", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarXmlEnvioResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarXmlEnvioResponse {

    /**
     * The bytes travel as base64 text in an unqualified return element. nillable=true makes a null
     * array appear as an xsi:nil element instead of vanishing.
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
