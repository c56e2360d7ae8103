/*
 * Mutable holder of the user log filter: a user identifier, a type identifier and a date range,
 * each set and read independently.
 */
package com.evbenix.log.usuario.model;

import java.util.Date;

/**
 * Filtro da consulta de logs de usuario: usuario, tipo e periodo. Campos nulos ou vazios nao
 * restringem a consulta.
 */
public class LogUsuarioFilterBy {

	private String identificadorUsuario;

	private String identificadorTipo;

	private Date dataInicial;

	private Date dataFinal;

	public String getIdentificadorUsuario() {
		return identificadorUsuario;
	}

	public void setIdentificadorUsuario(String identificadorUsuario) {
		this.identificadorUsuario = identificadorUsuario;
	}

	public String getIdentificadorTipo() {
		return identificadorTipo;
	}

	public void setIdentificadorTipo(String identificadorTipo) {
		this.identificadorTipo = identificadorTipo;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	/**
	 * The setters keep the caller's Date objects themselves, not copies, so changing such a Date
	 * afterwards changes the filter too.
	 */
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
}
