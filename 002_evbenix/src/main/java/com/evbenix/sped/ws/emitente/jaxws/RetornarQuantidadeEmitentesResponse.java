/*
 * Reply wrapper for the retornarQuantidadeEmitentes operation. It holds a single Long bound to an
 * unqualified return child under the namespaced root.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadeEmitentesResponse", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEmitentesResponse", namespace = "http://emitente.ws.sped.empresa.example/")
public class RetornarQuantidadeEmitentesResponse {
	/**
	 * Boxed Long, so a missing return element reads back as null rather than 0. Callers must check
	 * it before unboxing.
	 */
	@XmlElement(name = "return", namespace = "")
	private Long retorno;
	
	public Long getReturn(){
			return this.retorno;
	}
	
	public void setReturn(Long retorno){
			this.retorno=retorno;
	}
}
