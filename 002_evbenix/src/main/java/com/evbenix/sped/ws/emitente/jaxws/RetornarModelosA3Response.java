/*
 * Reply wrapper for the retornarModelosA3 operation. It holds a list of plain strings that JAXB
 * binds through the field.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarModelosA3Response", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarModelosA3Response", namespace = "http://emitente.ws.sped.empresa.example/")
public class RetornarModelosA3Response {
	/**
	 * Each string becomes its own return element containing that text. An empty list writes none.
	 */
	@XmlElement(name = "return", namespace = "")
	private List<String> retorno;
	
	public List<String> getReturn(){
			return this.retorno;
	}
	
	public void setReturn(List<String> retorno){
			this.retorno=retorno;
	}
}
