/*
 * Wraps the reply of retornarFila, a single Fila object, as a JAXB root element. JAXB marshals
 * that object as nested content under a return element.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import com.evbenix.sped.model.Fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFilaResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarFilaResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarFilaResponse {

    /**
     * Not nillable, so a null Fila leaves out the return element entirely, and the reply element
     * goes out empty.
     */
    @XmlElement(name = "return", namespace = "")
    private Fila _return;

    /**
     * 
     * @return
     *     returns Fila
     */
    public Fila getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Fila _return) {
        this._return = _return;
    }

}
