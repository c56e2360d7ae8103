/*
 * Carries a list of Perfil as the content of a retornarPerfisResponse element. JAXB accesses the
 * private list directly and does not go through getReturn or setReturn.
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
     * Each Perfil becomes one repeated unqualified "return" element. A null list and an empty list
     * produce the same empty response.
     */
    @XmlElement(name = "return", namespace = "")
    private List<Perfil> _return;

    /**
     *
     * @return
     *     returns List<Perfil>
     */
    public List<Perfil> getReturn() {
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<Perfil> _return) {
        this._return = _return;
    }

}
