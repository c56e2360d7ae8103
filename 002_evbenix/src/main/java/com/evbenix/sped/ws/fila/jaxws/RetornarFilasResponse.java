/*
 * JAXB response bean returning a list of Fila objects under the root element
 * retornarFilasResponse, bound by field access in the fila namespace.
 */
package com.evbenix.sped.ws.fila.jaxws;

import com.evbenix.sped.model.Fila;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFilasResponse", namespace = "http://fila.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarFilasResponse", namespace = "http://fila.ws.sped.evbenix.com/")
public class RetornarFilasResponse {
    
    /**
     * The list marshals as repeated unqualified return elements, one per item. The setter holds on
     * to the given list itself rather than a copy of it.
     */
    @XmlElement(name = "return", namespace = "")
    private List<Fila> _return;

    public List<Fila> getReturn() {
        return _return;
    }

    public void setReturn(List<Fila> _return) {
        this._return = _return;
    }
    
}
