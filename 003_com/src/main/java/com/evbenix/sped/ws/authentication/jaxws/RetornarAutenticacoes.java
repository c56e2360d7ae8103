package com.evbenix.sped.ws.authentication.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper with three parameters. propOrder fixes their XML order as nome, registro,
 * quantidade, so moving the fields in the source does not change the message.
 */
@XmlRootElement(name = "retornarAutenticacoes", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAutenticacoes", namespace = "http://authentication.ws.sped.evbenix.com/", propOrder = {
    "nome",
    "registro",
    "quantidade"
})
public class RetornarAutenticacoes {

    // Unqualified element, like every element in this wrapper.
    @XmlElement(name = "nome", namespace = "")
    private String nome;
    // Both Integer parameters are boxed, so omitted elements arrive as null instead of 0.
    @XmlElement(name = "registro", namespace = "")
    private Integer registro;
    @XmlElement(name = "quantidade", namespace = "")
    private Integer quantidade;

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
     *     returns Integer
     */
    public Integer getRegistro() {
        return this.registro;
    }

    /**
     * 
     * @param registro
     *     the value for the registro property
     */
    public void setRegistro(Integer registro) {
        this.registro = registro;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getQuantidade() {
        return this.quantidade;
    }

    /**
     * 
     * @param quantidade
     *     the value for the quantidade property
     */
    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

}
