/*
 * Response getModelosImpressorasDisponiveisResponse holding a string array, with each entry
 * emitted as a separate return element in array order.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getModelosImpressorasDisponiveisResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getModelosImpressorasDisponiveisResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetModelosImpressorasDisponiveisResponse {

    /**
     * nillable makes null entries explicit xsi:nil elements instead of dropping them, so index
     * positions survive a round trip. The setter shares the caller's array.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private java.lang.String[] _return;

    public java.lang.String[] getReturn() {
        return this._return;
    }

    public void setReturn(java.lang.String[] _return)  {
        this._return = _return;
    }

}
