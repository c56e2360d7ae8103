/*
 * Response wrapper for retornaListaEmail, returning a String array with one return element per
 * entry.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaEmailResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornaListaEmailResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornaListaEmailResponse {

    /**
     * Because of nillable, null entries survive the round trip as xsi:nil elements, so callers
     * iterating the array must allow for null items.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private java.lang.String[] retorno;

    public java.lang.String[] getReturn() {
        return this.retorno;
    }

    public void setReturn(java.lang.String[] retorno) {
        this.retorno = retorno;
    }

}
