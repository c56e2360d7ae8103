/*
 * JAXB maps the retornarHistoricoDoDocumentoResponse element onto this bean, which carries a list
 * of Historico objects as repeated return elements.
 */
package com.evbenix.sped.ws.documento.jaxws;

import com.evbenix.sped.model.Historico;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarHistoricoDoDocumentoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarHistoricoDoDocumentoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarHistoricoDoDocumentoResponse {

	/**
	 * A List maps to one unqualified return element per entry; the binding of Historico decides
	 * the content of each element.
	 */
	@XmlElement(name = "return", namespace = "")
	private List<Historico> _return;
	
	/**
	 * 
	 * @return
	 * returns List<Historico>
	 */
	public List<Historico> getReturn() {
		return this._return;
	}
	
	/**
	 * 
	 * @param _return
	 * the value for the _return property
	 */
	public void setReturn(List<Historico> _return) {
		// Stores the given list itself, not a copy.
		this._return = _return;
	}
}
