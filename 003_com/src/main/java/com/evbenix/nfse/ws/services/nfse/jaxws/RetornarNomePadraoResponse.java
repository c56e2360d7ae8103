/*
 * JAXB binding for the retornarNomePadraoResponse element, carrying one String result read and
 * written through the field.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarNomePadraoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNomePadraoResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNomePadraoResponse {

    /**
     * Unqualified return element; null is left out, not sent as nil, since nillable is not set.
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
