/*
 * Carries the boolean result of autenticarAd as a JAXB root element in the login namespace. The
 * Java field is named retorno but is bound to an unqualified element named return, because return
 * cannot be a Java identifier.
 */
package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticarAdResponse", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "autenticarAdResponse", namespace = "http://login.ws.sped.evbenix.com/")
public class AutenticarAdResponse {

	/**
	 * A primitive boolean, so if the return element is absent on unmarshal the field stays false.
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
