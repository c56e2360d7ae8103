/*
 * JAXB wrapper for the retornarQuantidadeAutenticacoes request element in the authentication
 * namespace, carrying a single name string.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadeAutenticacoes", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeAutenticacoes", namespace = "http://authentication.ws.sped.evbenix.com/")
public class RetornarQuantidadeAutenticacoes {

    /**
     * Unqualified child element nome; it stays null when the element is absent.
     */
    @XmlElement(name = "nome", namespace = "")
    private String nome;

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

}
