package com.evbenix.sped.ws.fila.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the sequence codigoPerfil, descricao, diretorio, registro, quantidade. Every
 * mapped field must appear here exactly once, or JAXB context creation fails. Reordering changes
 * the XML sequence that clients send.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFilas", namespace = "http://fila.ws.sped.evbenix.com/", propOrder = {
    "codigoPerfil",
    "descricao",
    "diretorio",
    "registro",
    "quantidade"
})
@XmlRootElement(name = "retornarFilas", namespace = "http://fila.ws.sped.evbenix.com/")
public class RetornarFilas {

    // All five parameters are nullable wrappers. An unset one is omitted from the request instead
    // of being sent as zero or empty.
    @XmlElement(name = "codigoPerfil", namespace = "")
    private Integer codigoPerfil;
    @XmlElement(name = "descricao", namespace = "")
    private String descricao;
    @XmlElement(name = "diretorio", namespace = "")
    private String diretorio;
    // registro and quantidade are Integer, so they are limited to int range.
    @XmlElement(name = "registro", namespace = "")
    private Integer registro;
    @XmlElement(name = "quantidade", namespace = "")
    private Integer quantidade;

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

    /**
     *
     * @return
     * returns Integer
     */
    public Integer getRegistro() {
        return registro;
    }

    /**
     *
     * @param registro the value for the registro property
     */
    public void setRegistro(Integer registro) {
        this.registro = registro;
    }

    /**
     *
     * @return
     * returns Integer
     */
    public Integer getQuantidade() {
        return quantidade;
    }

    /**
     *
     * @param quantidade the value for the quantidade property
     */
    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }
}
