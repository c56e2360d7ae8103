/*
 * Request wrapper for retornarUltimoEventoAutorizado, passing a chaveDoc string and a
 * codigoEmitente integer as unqualified children.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the sibling requests, the first child is chaveDoc, not id or chave. propOrder uses these
 * field names and puts chaveDoc before codigoEmitente.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUltimoEventoAutorizado", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = { "chaveDoc", "codigoEmitente" })
@XmlRootElement(name = "retornarUltimoEventoAutorizado", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarUltimoEventoAutorizado {

	// The element name chaveDoc is part of the wire contract, so changing it breaks clients built
	// against the current schema.
	@XmlElement(name = "chaveDoc", namespace = "")
	private java.lang.String chaveDoc;

	@XmlElement(name = "codigoEmitente", namespace = "")
	private java.lang.Integer codigoEmitente;

	/**
	 * 
	 * @return returns String
	 */
	public java.lang.String getChaveDoc() {
		return chaveDoc;
	}

	/**
	 * 
	 * @param chaveDoc
	 *          the value for the chaveDoc property
	 */
	public void setChaveDoc(java.lang.String chaveDoc) {
		this.chaveDoc = chaveDoc;
	}

	/**
	 * 
	 * @return returns Integer
	 */
	public java.lang.Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	/**
	 * 
	 * @param codigoEmitente
	 *          the value for the codigoEmitente property
	 */
	public void setCodigoEmitente(java.lang.Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

}
