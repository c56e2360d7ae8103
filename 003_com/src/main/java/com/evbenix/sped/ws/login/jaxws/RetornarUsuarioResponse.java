/*
 * Returns a single Usuario for retornarUsuario as a JAXB root element in the login namespace. The
 * field retorno is exposed as the unqualified element return, which is reserved as a Java name.
 */
package com.evbenix.sped.ws.login.jaxws;

import com.evbenix.sped.model.Usuario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuarioResponse", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarUsuarioResponse", namespace = "http://login.ws.sped.evbenix.com/")
public class RetornarUsuarioResponse {

	/**
	 * Holds whatever reference the setter received; if the return element is absent from the XML,
	 * it is left null.
	 */
	@XmlElement(name = "return", namespace = "")
    private Usuario retorno;
    
    /**
     * recupera o valor da propriedade return
     */
    public Usuario getReturn() {
        return retorno;
    }

    /**
     * define o valor da propriedade return
     */
    public void setReturn(Usuario retorno) {
        this.retorno = retorno;
    }

}
