/*
 * Maps the retornarPerfilResponse element to a single Perfil, which JAXB reads and writes through
 * the field.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import com.evbenix.sped.model.Perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarPerfilResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPerfilResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
public class RetornarPerfilResponse {

    /**
     * The field is named _return because return is reserved in Java, while the XML element keeps
     * the name return. A null Perfil omits the element entirely, so an absent profile shows up as
     * an empty response element.
     */
    @XmlElement(name = "return", namespace = "")
    private Perfil _return;

    /**
     * @return the returnValue
     */
    public Perfil getReturn() {
        return this._return;
    }

    /**
     * @param _return the returnValue to set
     */
    public void setReturn(Perfil _return) {
        this._return = _return;
    }

}
