/*
 * JAXB binding for the getDadosOffLineEnvioResponse element, carrying one String result bound
 * through the field rather than the accessors.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosOffLineEnvioResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosOffLineEnvioResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosOffLineEnvioResponse {

    /**
     * Unqualified return element; since it is not nillable, a null String is omitted instead of
     * being sent as nil.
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
