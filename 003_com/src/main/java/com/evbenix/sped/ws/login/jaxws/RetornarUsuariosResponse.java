/*
 * Returns a list of Usuario for retornarUsuarios as a JAXB root element in the login namespace.
 * Each list item is written as its own repeated unqualified return element directly under the
 * root.
 */
package com.evbenix.sped.ws.login.jaxws;

import com.evbenix.sped.model.Usuario;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuariosResponse", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarUsuariosResponse", namespace = "http://login.ws.sped.evbenix.com/")
public class RetornarUsuariosResponse {

	/**
	 * The getter and setter share the same list reference with no copy, so changes a caller makes
	 * after setReturn appear in the marshalled output.
	 */
	@XmlElement(name = "return", namespace = "")
	private List<Usuario> retorno;

    /**
     * recupera o valor da propriedade return
     */
    public List<Usuario> getReturn() {
        return retorno;
    }

    /**
     * define o valor da propriedade return
     */
    public void setReturn(List<Usuario> retorno) {
        this.retorno = retorno;
    }


}
