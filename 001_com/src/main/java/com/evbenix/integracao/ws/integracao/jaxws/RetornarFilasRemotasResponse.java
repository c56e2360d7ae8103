/*
 * Wraps the reply of retornarFilasRemotas, a list of Fila objects, as a JAXB root element. JAXB
 * binds the list field directly and writes one nested element per item.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import com.evbenix.sped.model.Fila;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFilasRemotasResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarFilasRemotasResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarFilasRemotasResponse {

    /**
     * Items are written as repeated return elements in list order; a null or empty list writes
     * none.
     */
    @XmlElement(name = "return", namespace = "")
    private List<Fila> _return;

    /**
     * 
     * @return
     *     returns List<Fila>
     */
    public List<Fila> getReturn() {
        // Returns the stored list reference itself, so changes made through it affect what gets
        // marshalled.
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<Fila> _return) {
        this._return = _return;
    }

}
