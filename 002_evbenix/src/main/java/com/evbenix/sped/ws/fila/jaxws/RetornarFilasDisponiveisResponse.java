/*
 * JAXB response bean carrying a list of Fila objects under the root element
 * retornarFilasDisponiveisResponse in the fila namespace, bound through the field.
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
@XmlType(name = "retornarFilasDisponiveisResponse", namespace = "http://fila.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarFilasDisponiveisResponse", namespace = "http://fila.ws.sped.evbenix.com/")
public class RetornarFilasDisponiveisResponse {
    
    /**
     * Each list item is written as its own repeated, unqualified return element. The setter stores
     * the caller's list reference, so later changes to that list show up when the bean is
     * marshalled.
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
