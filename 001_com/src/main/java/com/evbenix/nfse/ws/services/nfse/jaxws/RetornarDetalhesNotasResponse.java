/*
 * Response wrapper returning raw bytes in a single return element.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDetalhesNotasResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarDetalhesNotasResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarDetalhesNotasResponse {
    
  	/**
  	 * JAXB encodes a byte[] as base64Binary text. Because nillable is set, a null array appears as
  	 * a return element marked xsi:nil rather than being left out.
  	 */
  	@XmlElement(name = "return", nillable = true, namespace = "")
    private byte[] _return;

    public byte[] getReturn() {
        return _return;
    }

    public void setReturn(byte[] _return) {
        this._return = _return;
    }
    
    
}
