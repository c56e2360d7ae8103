/*
 * Reply wrapper for the retornarEmitentesRazaoSocial operation. It holds the Emitente list that
 * JAXB binds, through the field, to repeated return elements.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarEmitentesRazaoSocialResponse", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesRazaoSocialResponse", namespace = "http://emitente.ws.sped.empresa.example/")
public class RetornarEmitentesRazaoSocialResponse {
	/**
	 * No wrapper element surrounds the list. An empty list therefore produces a root element with
	 * no children.
	 */
	@XmlElement(name = "return", namespace = "")
	private List<Emitente> retorno;
	
	public List<Emitente> getReturn(){
			return this.retorno;
	}
	
	public void setReturn(List<Emitente> retorno){
			this.retorno=retorno;
	}
}
