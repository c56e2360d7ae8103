/*
 * JAXB response wrapper for retornarFila, holding one Fila under the unqualified child element
 * named return. The field is called _return because return is a Java keyword, and the accessors
 * follow that as getReturn and setReturn.
 */
package com.evbenix.sped.ws.fila.jaxws;

import com.evbenix.sped.model.Fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFilaResponse", namespace = "http://fila.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarFilaResponse", namespace = "http://fila.ws.sped.evbenix.com/")
public class RetornarFilaResponse {

    /**
     * A null Fila marshals to an empty response element with no return child.
     */
    @XmlElement(name = "return", namespace = "")
    private Fila _return;

    /**
     *
     * @return
     * returns Fila
     */
    public Fila getReturn() {
        return _return;
    }

    /**
     *
     * @param _return the value for the _return property
     */
    public void setReturn(Fila _return) {
        this._return = _return;
    }
}
