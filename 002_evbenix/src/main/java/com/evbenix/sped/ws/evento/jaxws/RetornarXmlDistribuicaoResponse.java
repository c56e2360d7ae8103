/*
 * JAXB response bean returning raw bytes under the root element retornarXmlDistribuicaoResponse in
 * the evento namespace, with JAXB accessing the field directly.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarXmlDistribuicaoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarXmlDistribuicaoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarXmlDistribuicaoResponse {
    
    /**
     * JAXB writes a byte array as base64 text. With nillable=true, a null array becomes an element
     * marked xsi:nil rather than being dropped.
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
