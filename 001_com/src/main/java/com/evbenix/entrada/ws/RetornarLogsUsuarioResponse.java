package com.evbenix.entrada.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarLogsUsuarioResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLogsUsuarioResponse", propOrder = { "retorno" })
public class RetornarLogsUsuarioResponse {

	// required = true marks the element as mandatory in the schema; an empty list writes no return
	// elements. With no setter, callers add through getReturn().
	@XmlElement(name = "return", required = true)
	protected List<LogUsuarioWs> retorno;

	/**
	 * Gets the value of the retorno property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the retorno property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getReturn().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link LogUsuarioWs }
	 * 
	 * 
	 */
	public List<LogUsuarioWs> getReturn() {
		// Created on first call, so getReturn() never yields null.
		if (retorno == null) {
			retorno = new ArrayList<LogUsuarioWs>();
		}
		return this.retorno;
	}

}
