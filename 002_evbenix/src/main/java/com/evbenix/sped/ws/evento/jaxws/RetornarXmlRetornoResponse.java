/*
 * JAXB response bean for retornarXmlRetornoResponse that carries its result as a byte array. JAXB
 * binds the field directly in the evento namespace.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarXmlRetornoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarXmlRetornoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarXmlRetornoResponse {
   
    /**
     * The array is encoded as base64 inside an unqualified return element. With nillable=true, a
     * null value is sent as xsi:nil and not omitted.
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
