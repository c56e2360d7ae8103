package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alterarSenha", namespace = "http://login.ws.sped.evbenix.com/", propOrder = { "identificador", "senhaAntiga", "senhaNova" })
@XmlRootElement(name = "alterarSenha", namespace = "http://login.ws.sped.evbenix.com/")
public class AlterarSenha {

	// An empty namespace leaves the child elements unqualified, while the wrapper itself is in the
	// service namespace.
	@XmlElement(name = "identificador", namespace = "")
    private String identificador;
    
	@XmlElement(name = "senhaAntiga", namespace = "")
    private String senhaAntiga;
    
	@XmlElement(name = "senhaNova", namespace = "")
    private String senhaNova;
    
    /**
     * recupera o valor da propriedade identificador
     */
    public String getIdentificador() {
        return identificador;
    }

    /**
     * define o valor da propriedade identificador
     */
    public void setIdentificador(String idenityfication) {
        this.identificador = idenityfication;
    }

    /**
     * recupera o valor da propriedade senhaAntiga
     */
    public String getSenhaAntiga() {
        return senhaAntiga;
    }

    /**
     * define o valor da propriedade senhaAntiga
     */
    public void setSenhaAntiga(String oldPassword) {
        this.senhaAntiga = oldPassword;
    }

    /**
     * recupera o valor da propriedade senhaNova
     */
    public String getSenhaNova() {
        return senhaNova;
    }

    /**
     * define o valor da propriedade senhaNova
     */
    public void setSenhaNova(String newPassword) {
        this.senhaNova = newPassword;
    }

}
