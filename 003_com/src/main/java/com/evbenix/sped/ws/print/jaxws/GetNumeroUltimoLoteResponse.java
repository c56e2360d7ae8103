/*
 * Carries a single Integer as the return child of getNumeroUltimoLoteResponse, written as an int
 * value in the XML.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getNumeroUltimoLoteResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNumeroUltimoLoteResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetNumeroUltimoLoteResponse {

    /**
     * Boxed and not nillable, so a null result drops the return element, and a reader that
     * receives no element sees null rather than 0.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.Integer _return;

    public java.lang.Integer getReturn() {
        return this._return;
    }

    public void setReturn(java.lang.Integer _return)  {
        this._return = _return;
    }

}
