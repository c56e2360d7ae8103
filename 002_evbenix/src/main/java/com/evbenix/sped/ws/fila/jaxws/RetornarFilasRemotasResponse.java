/*
 * JAXB response bean holding a list of Fila objects under retornarFilasRemotasResponse in the fila
 * namespace, with the field accessed directly.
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
@XmlType(name = "retornarFilasRemotasResponse", namespace = "http://fila.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarFilasRemotasResponse", namespace = "http://fila.ws.sped.evbenix.com/")
public class RetornarFilasRemotasResponse {
    
    /**
     * Each Fila in the list becomes one repeated return element. Because the setter keeps the
     * caller's own list reference, edits made to that list afterwards are marshalled too.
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
