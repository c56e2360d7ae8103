/*
 * JAXB request bean that marshals id and then codigoEmitente as child elements. The order is fixed
 * by propOrder, and the fields are bound directly.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarXmlDistribuicao", propOrder = {
	"id",
	"codigoEmitente"
})
public class RetornarXmlDistribuicao {

	protected String id;
	protected Integer codigoEmitente;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

}
