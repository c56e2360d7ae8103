/*
 * JAXB binding for the podeCancelarNFSeOffLineResponse element, carrying one Boolean result that
 * JAXB writes as true or false text.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "podeCancelarNFSeOffLineResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "podeCancelarNFSeOffLineResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class PodeCancelarNFSeOffLineResponse {

    /**
     * Not nillable, so null leaves the return element out, and an absent element is read back as
     * null rather than false.
     */
    @XmlElement(name = "return", namespace = "")
    private Boolean _return;

    public Boolean getReturn() {
        return _return;
    }

    public void setReturn(Boolean _return) {
        this._return = _return;
    }

}
