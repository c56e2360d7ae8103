/*
 * JAXB request bean sending chaveDoc and then codigoEmitente as child elements in propOrder
 * sequence. JAXB binds the fields themselves, so the getters and setters serve only Java callers.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUltimoEventoAutorizado", propOrder = {
	"chaveDoc",
	"codigoEmitente"
})
public class RetornarUltimoEventoAutorizado {

	protected String chaveDoc;
	// Boxed so it can stay null, which leaves the element out of the marshalled XML.
	protected Integer codigoEmitente;

	public String getChaveDoc() {
		return chaveDoc;
	}

	public void setChaveDoc(String value) {
		this.chaveDoc = value;
	}

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

}
