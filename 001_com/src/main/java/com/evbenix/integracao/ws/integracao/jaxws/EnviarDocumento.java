package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the format-specific wrappers, this one also carries nome. propOrder places it second,
 * giving the order codigoFila, nome, conteudo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarDocumento", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "nome",
    "conteudo"
})
@XmlRootElement(name = "enviarDocumento", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarDocumento {

    // Bound by field access, so these field names must match the propOrder entries exactly. The
    // Integer stays null when the element is missing.
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // Unqualified like its siblings; a missing element leaves nome null.
    @XmlElement(name = "nome", namespace = "")
    private String nome;
    @XmlElement(name = "conteudo", namespace = "")
    private String conteudo;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoFila() {
        return this.codigoFila;
    }

    /**
     * 
     * @param codigoFila
     *     the value for the codigoFila property
     */
    public void setCodigoFila(Integer codigoFila) {
        this.codigoFila = codigoFila;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getNome() {
        return this.nome;
    }

    /**
     * 
     * @param nome
     *     the value for the nome property
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getConteudo() {
        return this.conteudo;
    }

    /**
     * 
     * @param conteudo
     *     the value for the conteudo property
     */
    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

}
