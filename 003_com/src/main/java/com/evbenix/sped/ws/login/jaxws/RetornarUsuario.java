/*
 * Root element retornarUsuario in the login namespace, holding one string, identificador, as an
 * unqualified child element bound through field access.
 */
package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuario", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarUsuario", namespace = "http://login.ws.sped.evbenix.com/")
public class RetornarUsuario {

	/**
	 * This is the only property, so the type needs no propOrder. If a second field is added, JAXB
	 * does not guarantee the element order unless propOrder is also added.
	 */
	@XmlElement(name = "identificador", namespace = "")
    private String identificador;
    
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

}
