/*
 * Maps the retornarQuantidadePerfis request element to one descricao string, which JAXB reads and
 * writes through the field.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadePerfis", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadePerfis", namespace = "http://perfil.ws.sped.evbenix.com/")
public class RetornarQuantidadePerfis {

    /**
     * The element is unqualified (empty namespace). If descricao is null it is left out of the
     * XML, and a request without it unmarshals to null here.
     */
    @XmlElement(name = "descricao", namespace = "")
    private String descricao;

    /**
     * @return the descricao
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * @param descricao the descricao to set
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

}
