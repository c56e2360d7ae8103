/*
 * Maps the retornarPerfisResponse element to a list of Perfil values, which JAXB fills and reads
 * through the field.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import com.evbenix.sped.model.Perfil;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarPerfisResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPerfisResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
public class RetornarPerfisResponse {

    /**
     * The field is named _return because return is reserved in Java. Each Perfil is marshalled as
     * one repeated, unqualified return element, so two profiles give two return elements, while an
     * empty or null list gives none.
     */
    @XmlElement(name = "return", namespace = "")
    private List<Perfil> _return;

    /**
     * @return the returnValue
     */
    public List<Perfil> getReturn() {
        return this._return;
    }

    /**
     * @param _return the returnValue to set
     */
    public void setReturn(List<Perfil> _return) {
        this._return = _return;
    }

}
