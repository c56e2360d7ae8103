/*
 * JAXB request bean whose two fields, chave then codigoEmitente, map to XML elements in propOrder
 * sequence. Field access means JAXB reads and writes the fields directly rather than calling these
 * accessors.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventosEmitenteAutorizados", propOrder = {
	"chave",
	"codigoEmitente"
})
public class RetornarEventosEmitenteAutorizados {

	protected String chave;
	protected Integer codigoEmitente;

	public String getChave() {
		return chave;
	}

	public void setChave(String value) {
		this.chave = value;
	}
	
	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

}
