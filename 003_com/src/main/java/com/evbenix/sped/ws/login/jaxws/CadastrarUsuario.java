/*
 * Wraps a single Usuario as the root element cadastrarUsuario in the login namespace, binding the
 * private field directly through field access.
 */
package com.evbenix.sped.ws.login.jaxws;

import com.evbenix.sped.model.Usuario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarUsuario", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "cadastrarUsuario", namespace = "http://login.ws.sped.evbenix.com/")
public class CadastrarUsuario {

	/**
	 * Bound to the unqualified element usuario. The setter stores the given reference as is, so
	 * later changes to that object show up when this wrapper is marshalled.
	 */
	@XmlElement(name = "usuario", namespace = "")
    private Usuario usuario;
    
    /**
     * recupera o valor da propriedade usuario
     */
    public Usuario getUsuario() {
        return usuario;
    }

    /**
     * define o valor da propriedade usuario
     */
    public void setUsuario(Usuario user) {
        this.usuario = user;
    }

}
