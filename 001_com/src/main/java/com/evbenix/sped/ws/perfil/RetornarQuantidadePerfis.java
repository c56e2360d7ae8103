/*
 * Request wrapper of the profile count, whose only element is the description filter that the
 * search also uses.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadePerfis complex type.
 * Request wrapper of the retornarQuantidadePerfis operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadePerfis", propOrder = { "descricao" })
public class RetornarQuantidadePerfis {

	// Handed unchanged to PerfilDAO.retornarQuantidadePerfis, so the same value should give a
	// count that matches the search.
	protected String descricao;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String value) {
		this.descricao = value;
	}

}
