/*
 * JAXB binding for the retornarNomeXSDResponse element, holding a single String result bound
 * through the field.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarNomeXSDResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNomeXSDResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNomeXSDResponse {

    /**
     * Written without a namespace as a return element; a null value omits it because it is not
     * nillable.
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
