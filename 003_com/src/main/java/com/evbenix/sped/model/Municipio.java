/*
 * Municipality data: IBGE code, name, state and two extra text codes, ariss and equiplano.
 * Equality and hashing use the name alone.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

public class Municipio implements Serializable {

	private static final long serialVersionUID = 2246658312286008791L;

	private Integer codigoIBGE;

	private String nome;
	private Uf uf;

	/**
	 * Compares only nome, so two entries with different codigoIBGE or uf but the same name are
	 * equal, and two entries with null names are equal too.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Municipio other = (Municipio) obj;
		if (nome == null) {
			if (other.nome != null)
				return false;
		} else if (!nome.equals(other.nome))
			return false;
		return true;
	}

	public void setUf(Uf uf) {
		this.uf = uf;
	}

	public Uf getUf() {
		return uf;
	}

	public Integer getCodigoIBGE() {
		return codigoIBGE;
	}

	public String getNome() {
		return nome;
	}

	public void setCodigoIBGE(Integer codigoIBGE) {
		this.codigoIBGE = codigoIBGE;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Stays consistent with equals by hashing only nome. A null name gives 31, otherwise the
	 * result is 31 plus the name's hash, with ordinary int wraparound.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((nome == null) ? 0 : nome.hashCode());
		return result;
	}

	private String ariss;
	private String equiplano;

	public String getAriss() {
		return ariss;
	}

	public void setAriss(String ariss) {
		this.ariss = ariss;
	}

	public String getEquiplano() {
		return equiplano;
	}

	public void setEquiplano(String equiplano) {
		this.equiplano = equiplano;
	}

}
