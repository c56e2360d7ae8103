/*
 * Maps the retornarPerfil request element to one profile code, which JAXB reads and writes through
 * the field.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarPerfil", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPerfil", namespace = "http://perfil.ws.sped.evbenix.com/")
public class RetornarPerfil {

    /**
     * Integer, so a request that lacks codigoPerfil gives null rather than zero. The element is
     * unqualified, unlike the namespaced root.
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
