/*
 * Response wrapper whose only content is one string, written as an unqualified return element.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaXSDNfseResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornaXSDNfseResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornaXSDNfseResponse {

    /**
     * The underscore sidesteps the keyword return. If the string is null, the element is left out
     * because nillable is not set.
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
