/*
 * JAXB maps the retornarHistoricoResponse element onto this bean, whose only child is a single
 * Historico written as an unqualified return element.
 */
package com.evbenix.sped.ws.documento.jaxws;

import com.evbenix.sped.model.Historico;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarHistoricoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarHistoricoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarHistoricoResponse {

	/**
	 * Unlike the list-based responses, this holds one Historico; when it is null, no return
	 * element is written.
	 */
	@XmlElement(name = "return", namespace = "")
	private Historico _return;
	
	/**
	 * 
	 * @return
	 * returns Historico
	 */
	public Historico getReturn() {
		return this._return;
	}
	
	/**
	 * 
	 * @param _return
	 * the value for the _return property
	 */
	public void setReturn(Historico _return) {
		this._return = _return;
	}
}
