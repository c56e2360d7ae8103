/*
 * Reply wrapper for the retornarMunicipios operation. It carries a list of Municipio objects that
 * JAXB binds through the field to unqualified return elements.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Municipio;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarMunicipiosResponse", namespace = "http://emitente.ws.sped.empresa.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarMunicipiosResponse", namespace = "http://emitente.ws.sped.empresa.example/")
public class RetornarMunicipiosResponse {
	/**
	 * The list has no wrapper element, so each Municipio is a sibling return element. The setter
	 * stores the caller's list reference without copying it.
	 */
	@XmlElement(name = "return", namespace = "")
	private List<Municipio> retorno;
	
	public List<Municipio> getReturn(){
			return this.retorno;
	}
	
	public void setReturn(List<Municipio> retorno){
			this.retorno=retorno;
	}
}
