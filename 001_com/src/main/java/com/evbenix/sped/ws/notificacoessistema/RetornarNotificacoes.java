/*
 * Request wrapper for retornarNotificacoes. JAXB fills it with the four arguments in the order
 * given by propOrder. The server hands them unchanged, in that order, to
 * NotificacoesSistemaDAO.retornarNotificacoes.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarNotificacoes complex type.
 * Request wrapper of the retornarNotificacoes operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotificacoes", propOrder = { "codigoPerfil", "descricao", "registro", "quantidade" })
public class RetornarNotificacoes {

	// All four fields are wrappers, so an omitted argument reaches the DAO as null. Any default
	// handling happens there.
	protected Integer codigoPerfil;

	protected String descricao;

	protected Integer registro;

	protected Integer quantidade;

	public Integer getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(Integer value) {
		this.codigoPerfil = value;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String value) {
		this.descricao = value;
	}

	public Integer getRegistro() {
		return registro;
	}

	public void setRegistro(Integer value) {
		this.registro = value;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer value) {
		this.quantidade = value;
	}

}
