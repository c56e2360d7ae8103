package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the wire order as nome, login, registro, quantidade. Every bound field must be
 * listed, or JAXB rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuarios", namespace = "http://login.ws.sped.evbenix.com/", propOrder = { "nome", "login", "registro", "quantidade" })
@XmlRootElement(name = "retornarUsuarios", namespace = "http://login.ws.sped.evbenix.com/")
public class RetornarUsuarios {

	// Child elements are unqualified; only the wrapper element is in the service namespace.
	@XmlElement(name = "nome", namespace = "")
    private String nome;
    
	@XmlElement(name = "login", namespace = "")
    private String login;
    
	// registro and quantidade are boxed Integer, so an omitted element leaves them null instead of
	// 0. Callers must check for null before unboxing.
	@XmlElement(name = "registro", namespace = "")
    private Integer registro;
    
	@XmlElement(name = "quantidade", namespace = "")
    private Integer quantidade;
    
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

    /**
     * recupera o valor da propriedade registro
     */
    public Integer getRegistro() {
        return registro;
    }

    /**
     * define o valor da propriedade registro
     */
    public void setRegistro(Integer registro) {
        this.registro = registro;
    }

    /**
     * recupera o valor da propriedade quantidade
     */
    public Integer getQuantidade() {
        return quantidade;
    }

    /**
     * define o valor da propriedade quantidade
     */
    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

}
