/*
 * Holds the two string inputs of autenticarAdministrador as a JAXB root element in the login
 * namespace. Field access binds the private fields directly, and propOrder fixes the XML order as
 * identificador, then senha.
 */
package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticarAdministrador", namespace = "http://login.ws.sped.evbenix.com/", propOrder = { "identificador", "senha" })
@XmlRootElement(name = "autenticarAdministrador", namespace = "http://login.ws.sped.evbenix.com/")
public class AutenticarAdministrador {

	// The empty namespace makes this child element unqualified, unlike its namespaced root, so
	// incoming XML must not qualify it.
	@XmlElement(name = "identificador", namespace = "")
    private String identificador;
    
	// Written second because of propOrder; renaming this field without updating propOrder breaks
	// the JAXB mapping.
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
