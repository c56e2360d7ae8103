/*
 * JAXB binding for the retornaInformacoesIntegracaoResponse element, holding one String result;
 * FIELD access binds the field directly.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaInformacoesIntegracaoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaInformacoesIntegracaoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornaInformacoesIntegracaoResponse {

    /**
     * Written as an unqualified return element; a null String omits the element because nillable
     * is not set.
     */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String _return) {
        this._return = _return;
    }

}
