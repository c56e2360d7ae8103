/*
 * Carries the count returned by retornarQuantidadeUsuarios as a JAXB root element in the login
 * namespace. The field retorno is bound to the unqualified element return.
 */
package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeUsuariosResponse", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarQuantidadeUsuariosResponse", namespace = "http://login.ws.sped.evbenix.com/")
public class RetornarQuantidadeUsuariosResponse {

	/**
	 * Uses the wrapper type Long rather than long, so a missing return element leaves it null
	 * instead of zero; callers that unbox it must check for null.
	 */
	@XmlElement(name = "return", namespace = "")
    private Long retorno;
    
    /**
     * recupera o valor da propriedade return
     */
    public Long getReturn() {
        return retorno;
    }

    /**
     * define o valor da propriedade return
     */
    public void setReturn(Long retorno) {
        this.retorno = retorno;
    }

}
