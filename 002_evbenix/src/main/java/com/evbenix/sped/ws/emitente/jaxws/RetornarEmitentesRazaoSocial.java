/*
 * Request wrapper for the retornarEmitentesRazaoSocial operation. It carries one Integer as an
 * unqualified arg0 child under the namespaced root.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarEmitentesRazaoSocial", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesRazaoSocial", namespace = "http://emitente.ws.sped.empresa.example/")
public class RetornarEmitentesRazaoSocial {
	/**
	 * The name arg0 follows the default JAX-WS naming for an unnamed first parameter. Because it
	 * is boxed, an absent element leaves it null.
	 */
	@XmlElement(name = "arg0", namespace = "")
	private Integer arg0;
	
	public Integer getArg0(){
			return this.arg0;
	}
	
	public void setArg0(Integer arg0){
			this.arg0=arg0;
	}
}
