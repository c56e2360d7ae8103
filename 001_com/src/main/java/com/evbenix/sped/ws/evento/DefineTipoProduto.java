package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de defineTipoProduto complex type.
 * Request wrapper of the retornarXmlDistribuicao operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "defineTipoProduto", propOrder = { "id", "codigoEmitente" })
public class DefineTipoProduto {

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

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

}
