/*
 * Wraps one Perfil as the content of a retornarPerfilResponse element. JAXB fills and reads
 * _return directly because of field access, bypassing the getter and setter.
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
     * The child is an unqualified "return" element. It is omitted when the field holds null.
     */
    @XmlElement(name = "return", namespace = "")
    private Perfil _return;

    /**
     *
     * @return
     *     returns Perfil
     */
    public Perfil getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(Perfil _return) {
        this._return = _return;
    }

}
