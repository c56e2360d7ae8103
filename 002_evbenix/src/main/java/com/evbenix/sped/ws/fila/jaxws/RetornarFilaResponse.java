/*
 * JAXB response bean wrapping one Fila model object under retornarFilaResponse in the fila
 * namespace. Field access lets JAXB bypass the accessors when reading and writing.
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
     * The field is named _return because return is a keyword. The empty namespace leaves this
     * child element unqualified beneath the qualified root.
     */
    @XmlElement(name = "return", namespace = "")
    private Fila _return;

    public Fila getReturn() {
        return _return;
    }

    public void setReturn(Fila _return) {
        this._return = _return;
    }
    
}
