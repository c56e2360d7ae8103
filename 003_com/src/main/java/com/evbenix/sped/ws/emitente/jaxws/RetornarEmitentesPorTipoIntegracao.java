/*
 * JAXB binding for the retornarEmitentesPorTipoIntegracao element, carrying six values: a profile
 * code, two strings, a starting record, a limit and an integration type. The propOrder list fixes
 * the child sequence, so marshalled XML lists them in that order. Each propOrder entry must match
 * a field name. Every field has an object type, so any element left out unmarshals as null.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Renaming a field means updating propOrder too, since JAXB rejects a propOrder entry with no
 * matching property when it builds its context.
 */
@XmlRootElement(
        name = "retornarEmitentesPorTipoIntegracao",
        namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "retornarEmitentesPorTipoIntegracao",
        namespace = "http://emitente.ws.sped.evbenix.com/",
        propOrder = {"codigoPerfil", "razaoSocial", "fantasia", "primeiroRegistro", "limite", "tipoIntegracao"}
)
public class RetornarEmitentesPorTipoIntegracao {

    // codigoPerfil comes first in the fixed sequence. Like every child here, it is unqualified
    // because the namespace is empty.
    @XmlElement(
            name = "codigoPerfil",
            namespace = ""
    )
    private Integer codigoPerfil;

    // razaoSocial maps to a plain string element; a missing razaoSocial element leaves the field
    // null.
    @XmlElement(
            name = "razaoSocial",
            namespace = ""
    )
    private String razaoSocial;

    @XmlElement(
            name = "fantasia",
            namespace = ""
    )
    private String fantasia;

    // primeiroRegistro and limite are plain Integers with no range check here. A value such as -1
    // passes through unchanged to whatever reads it.
    @XmlElement(
            name = "primeiroRegistro",
            namespace = ""
    )
    private Integer primeiroRegistro;

    @XmlElement(
            name = "limite",
            namespace = ""
    )
    private Integer limite;

    // tipoIntegracao is last in propOrder, so it is written after limite.
    @XmlElement(
            name = "tipoIntegracao",
            namespace = ""
    )
    private Integer tipoIntegracao;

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

    /**
     * @return the razaoSocial
     */
    public String getRazaoSocial() {
        return razaoSocial;
    }

    /**
     * @param razaoSocial the razaoSocial to set
     */
    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    /**
     * @return the fantasia
     */
    public String getFantasia() {
        return fantasia;
    }

    /**
     * @param fantasia the fantasia to set
     */
    public void setFantasia(String fantasia) {
        this.fantasia = fantasia;
    }

    /**
     * @return the primeiroRegistro
     */
    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    /**
     * @param primeiroRegistro the primeiroRegistro to set
     */
    public void setPrimeiroRegistro(Integer primeiroRegistro) {
        this.primeiroRegistro = primeiroRegistro;
    }

    /**
     * @return the limite
     */
    public Integer getLimite() {
        return limite;
    }

    /**
     * @param limite the limite to set
     */
    public void setLimite(Integer limite) {
        this.limite = limite;
    }

    /**
     * @return the tipoIntegracao
     */
    public Integer getTipoIntegracao() {
        return tipoIntegracao;
    }

    /**
     * @param tipoIntegracao the tipoIntegracao to set
     */
    public void setTipoIntegracao(Integer tipoIntegracao) {
        this.tipoIntegracao = tipoIntegracao;
    }

}
