/*
 * JAXB request bean with three elements in a fixed order: chaveDoc, codigoEmitente, then
 * codTipoEvento. JAXB binds the fields directly, so renaming a field changes the XML element name.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUltimoEventoAutorizadoByTipo", propOrder = {
	"chaveDoc",
	"codigoEmitente",
	"codTipoEvento"
})
public class RetornarUltimoEventoAutorizadoByTipo {

	protected String chaveDoc;
	protected Integer codigoEmitente;
	// Last element in propOrder. Its setter takes a differently named parameter but stores it
	// straight into this field.
	protected Integer codTipoEvento;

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
	
	public Integer getCodTipoEvento() {
		return codTipoEvento;
	}

	public void setCodTipoEvento(Integer codigoTipoEvento) {
		this.codTipoEvento = codigoTipoEvento;
	}

}
