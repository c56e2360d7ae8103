/*
 * A plain holder for a state's code, name and abbreviation. The Integer code is the key the state
 * DAO uses for lookups and for ordering.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

/**
 * A Brazilian state (table UF): IBGE code, name and abbreviation.
 */
public class Uf implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer codigoUF;
	private String nome;
	private String sigla;

	public Integer getCodigoUF() {
		return codigoUF;
	}

	public void setCodigoUF(Integer codigoUF) {
		this.codigoUF = codigoUF;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

}
