/*
 * Maps the removerPerfil request element to a single profile code, which JAXB reads and writes
 * through the field.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "removerPerfil", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removerPerfil", namespace = "http://perfil.ws.sped.evbenix.com/")
public class RemoverPerfil {

    /**
     * Integer rather than int, so a request without a codigoPerfil element unmarshals to null
     * instead of zero. Unboxing it without a null check throws a NullPointerException.
     */
    @XmlElement(name = "codigoPerfil", namespace = "")
    private Integer codigoPerfil;

    /**
     * @return the codigoPerfil
     */
    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    /**
     * @param codigoPerfil the codigoPerfil to set
     */
    public void setCodigoPerfil(Integer codigoPerfil) {
        this.codigoPerfil = codigoPerfil;
    }

}
