/*
 * Response wrapper for retornarRetornosNaoRetornados that JAXB fills with a list of
 * ReturnSpool.Retorno objects, with one unqualified return element per entry, in the retorno
 * service namespace.
 */
package com.evbenix.sped.ws.retorno.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarRetornosNaoRetornadosResponse", namespace = "http://retorno.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarRetornosNaoRetornadosResponse", namespace = "http://retorno.ws.sped.evbenix.com/")
public class RetornarRetornosNaoRetornadosResponse {

    /**
     * List order is kept in the XML. With no items there are no return elements, so a reader may
     * get back a null list instead of an empty one.
     */
    @XmlElement(name = "return", namespace = "")
    private java.util.List<com.evbenix.sped.retorno.ReturnSpool.Retorno> _return;

    /**
     *
     * @return
     *     returns List<Retorno>
     */
    public java.util.List<com.evbenix.sped.retorno.ReturnSpool.Retorno> getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(java.util.List<com.evbenix.sped.retorno.ReturnSpool.Retorno> _return) {
        this._return = _return;
    }

}
