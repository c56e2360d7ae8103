/*
 * JAXB response wrapper for retornarFilasDisponiveis, holding a list of Fila objects. There is no
 * @XmlElementWrapper, so each list entry is marshalled as its own sibling return element directly
 * under the response root, with no enclosing container element.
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
     * For example, a list of three Fila objects becomes three consecutive return elements, and an
     * empty list becomes none.
     */
    @XmlElement(name = "return", namespace = "")
    private List<Fila> _return;

    /**
     *
     * @return
     * returns List<Fila>
     */
    public List<Fila> getReturn() {
        return _return;
    }

    /**
     *
     * @param _return the value for the _return property
     */
    public void setReturn(List<Fila> _return) {
        this._return = _return;
    }
}
