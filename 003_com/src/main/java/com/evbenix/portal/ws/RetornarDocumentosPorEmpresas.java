package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarDocumentosPorEmpresas complex type.
 * Request wrapper of the retornarQuantidadeEmpresas operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosPorEmpresas", propOrder = { "fantasia", "razaoSocial" })
public class RetornarDocumentosPorEmpresas {

	protected String fantasia;

	protected String razaoSocial;

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String value) {
		this.fantasia = value;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String value) {
		this.razaoSocial = value;
	}

}
