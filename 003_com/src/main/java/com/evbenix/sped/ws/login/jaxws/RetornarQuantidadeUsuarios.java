package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sends nome before login. Either element may be omitted, in which case its field stays
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeUsuarios", namespace = "http://login.ws.sped.evbenix.com/", propOrder = { "nome", "login" })
@XmlRootElement(name = "retornarQuantidadeUsuarios", namespace = "http://login.ws.sped.evbenix.com/")
public class RetornarQuantidadeUsuarios {

	// This child element is unqualified, as in the other request wrappers.
	@XmlElement(name = "nome", namespace = "")
    private String nome;
    
	@XmlElement(name = "login", namespace = "")
    private String login;
    
    /**
     * recupera o valor da propriedade nome
     */
    public String getNome() {
        return nome;
    }

    /**
     * define o valor da propriedade nome
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * recupera o valor da propriedade login
     */
    public String getLogin() {
        return login;
    }

    /**
     * define o valor da propriedade login
     */
    public void setLogin(String login) {
        this.login = login;
    }

}
