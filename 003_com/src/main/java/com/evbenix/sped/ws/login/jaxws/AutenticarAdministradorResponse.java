/*
 * Result wrapper for autenticarAdministrador, a JAXB root element in the login namespace holding
 * one boolean. The field retorno is written as an unqualified element named return, since return
 * is reserved in Java.
 */
package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticarAdministradorResponse", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "autenticarAdministradorResponse", namespace = "http://login.ws.sped.evbenix.com/")
public class AutenticarAdministradorResponse {

	/**
	 * A primitive boolean, so if the return element is missing when unmarshalling, the field keeps
	 * its default of false.
	 */
	@XmlElement(name = "return", namespace = "")
    private boolean retorno;
    
    /**
     * recupera o valor da propriedade return
     */
    public boolean isReturn() {
        return retorno;
    }

    /**
     * define o valor da propriedade return
     */
    public void setReturn(boolean retorno) {
        this.retorno = retorno;
    }

}
