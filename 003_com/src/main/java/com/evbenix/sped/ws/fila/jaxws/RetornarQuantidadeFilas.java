package com.evbenix.sped.ws.fila.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The same first three parameters as retornarFilas, in the same order, without registro and
 * quantidade. Every mapped field must be listed here, or JAXB context creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeFilas", namespace = "http://fila.ws.sped.evbenix.com/", propOrder = {
    "codigoPerfil",
    "descricao",
    "diretorio"
})
@XmlRootElement(name = "retornarQuantidadeFilas", namespace = "http://fila.ws.sped.evbenix.com/")
public class RetornarQuantidadeFilas {

    // Each parameter is a nullable wrapper. An unset one is left out of the request rather than
    // sent as zero or empty.
    @XmlElement(name = "codigoPerfil", namespace = "")
    private Integer codigoPerfil;
    @XmlElement(name = "descricao", namespace = "")
    private String descricao;
    @XmlElement(name = "diretorio", namespace = "")
    private String diretorio;

    /**
     *
     * @return
     * returns Integer
     */
    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    /**
     *
     * @param codigoPerfil the value for the codigoPerfil property
     */
    public void setCodigoPerfil(Integer codigoPerfil) {
        this.codigoPerfil = codigoPerfil;
    }

    /**
     *
     * @return
     * returns String
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     *
     * @param descricao the value for the descricao property
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     *
     * @return
     * returns String
     */
    public String getDiretorio() {
        return diretorio;
    }

    /**
     *
     * @param diretorio the value for the diretorio property
     */
    public void setDiretorio(String diretorio) {
        this.diretorio = diretorio;
    }
}
