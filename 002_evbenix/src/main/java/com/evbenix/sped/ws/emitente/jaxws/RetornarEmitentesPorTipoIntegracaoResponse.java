/*
 * Reply wrapper for the retornarEmitentesPorTipoIntegracao operation. It holds the returned
 * Emitente list, which JAXB marshals and unmarshals through field access under a root in the
 * operation namespace.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarEmitentesPorTipoIntegracaoResponse", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesPorTipoIntegracaoResponse", namespace = "http://emitente.ws.sped.empresa.example/")
public class RetornarEmitentesPorTipoIntegracaoResponse {
	/**
	 * Each list item maps to its own return element. The setter keeps the given list reference
	 * rather than copying it.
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
