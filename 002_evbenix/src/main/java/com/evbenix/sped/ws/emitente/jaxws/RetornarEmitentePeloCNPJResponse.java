/*
 * Carries the reply of the retornarEmitentePeloCNPJ operation. JAXB writes the single Emitente
 * field as an unqualified return element inside the namespaced root element, and reads it back the
 * same way.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarEmitentePeloCNPJResponse", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentePeloCNPJResponse", namespace = "http://emitente.ws.sped.empresa.example/")
public class RetornarEmitentePeloCNPJResponse {
	/**
	 * The empty namespace keeps this child unqualified while the root stays qualified. A null
	 * Emitente drops the return element entirely rather than sending an empty one.
	 */
	@XmlElement(name = "return", namespace = "")
	private Emitente retorno;
	
	public Emitente getReturn(){
			return this.retorno;
	}
	
	public void setReturn(Emitente retorno){
			this.retorno=retorno;
	}
}
