/*
 * Reply wrapper for the retornarPrevisaoLimpezaBase operation. It holds one PrevisaoLimpezaBase
 * object that JAXB binds, through the field, to an unqualified return element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.PrevisaoLimpezaBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarPrevisaoLimpezaBaseResponse", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPrevisaoLimpezaBaseResponse", namespace = "http://emitente.ws.sped.empresa.example/")
public class RetornarPrevisaoLimpezaBaseResponse {
	/**
	 * A null value omits the return element, and a reply without that element unmarshals back to
	 * null.
	 */
	@XmlElement(name = "return", namespace = "")
	private PrevisaoLimpezaBase retorno;
	
	public PrevisaoLimpezaBase getReturn(){
			return this.retorno;
	}
	
	public void setReturn(PrevisaoLimpezaBase retorno){
			this.retorno=retorno;
	}
}
