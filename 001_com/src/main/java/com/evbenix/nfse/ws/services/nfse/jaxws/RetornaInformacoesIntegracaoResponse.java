/*
 * Response wrapper for a single string result, marshalled as one unqualified return element inside
 * the service-namespace root.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaInformacoesIntegracaoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornaInformacoesIntegracaoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornaInformacoesIntegracaoResponse {

    /**
     * Named _return because return is a Java keyword. A null value makes JAXB omit the element
     * entirely, since it is not marked nillable.
     */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    /**
     * @return the _return
     */
    public String getReturn() {
        return _return;
    }

    /**
     * @param _return the _return to set
     */
    public void setReturn(String _return) {
        this._return = _return;
    }

}
