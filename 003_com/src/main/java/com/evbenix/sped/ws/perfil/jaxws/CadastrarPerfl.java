/*
 * Maps the cadastrarPerfl request element to an object holding one Perfil. Because access is by
 * field, JAXB reads and writes the perfil field directly and never calls the getter or setter.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import com.evbenix.sped.model.Perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "cadastrarPerfl", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarPerfl", namespace = "http://perfil.ws.sped.evbenix.com/")
public class CadastrarPerfl {

    /**
     * The child element is unqualified (empty namespace), although the root element sits in the
     * service namespace. A null perfil is left out of the marshalled XML rather than written as an
     * empty element.
     */
    @XmlElement(name = "perfil", namespace = "")
    private Perfil perfil;

    /**
     * @return the perfil
     */
    public Perfil getPerfil() {
        return this.perfil;
    }

    /**
     * @param perfil the perfil to set
     */
    public void setPerfil(Perfil perfil) {
        this.perfil = perfil;
    }

}
