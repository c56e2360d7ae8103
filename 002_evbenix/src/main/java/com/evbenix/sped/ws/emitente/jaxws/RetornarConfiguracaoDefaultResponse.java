/*
 * Binds the reply of the retornarConfiguracaoDefault operation to XML through JAXB. It holds one
 * String, which is written as an unqualified return child under a root element in the operation
 * namespace.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarConfiguracaoDefaultResponse", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarConfiguracaoDefaultResponse", namespace = "http://emitente.ws.sped.empresa.example/")
public class RetornarConfiguracaoDefaultResponse {
	/**
	 * Field access binds this field directly, so the getter and setter below play no part in
	 * marshalling. A null value is left out of the XML rather than written as an empty element.
	 */
	@XmlElement(name = "return", namespace = "")
	private String retorno;
	
	public String getReturn(){
			return this.retorno;
	}
	
	public void setReturn(String retorno){
			this.retorno=retorno;
	}
}
