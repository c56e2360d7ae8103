package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the request wrapper for autenticar. Only the fields are bound, so the getters and
 * setters add nothing to the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticar", namespace = "http://login.ws.sped.evbenix.com/", propOrder = { "identificador", "senha" })
@XmlRootElement(name = "autenticar", namespace = "http://login.ws.sped.evbenix.com/")
public class Autenticar {

	// This child element is unqualified, unlike the wrapper element.
	@XmlElement(name = "identificador", namespace = "")
    private String identificador;
    
	@XmlElement(name = "senha", namespace = "")
    private String senha;
    
    /**
     * recupera o valor da propriedade identificador
     */
    public String getIdentificador() {
        return identificador;
    }

    /**
     * define o valor da propriedade identificador
     */
    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    /**
     * recupera o valor da propriedade senha
     */
    public String getSenha() {
        return senha;
    }

    /**
     * define o valor da propriedade senha
     */
    public void setSenha(String senha) {
        this.senha = senha;
    }

}
