/*
 * Describes an access profile: an integer code, a description, three flags, and lists of Menu,
 * Emitente and Fila objects. The lists start empty and grow through the add methods or are
 * replaced wholesale by the setters. Equality and hashing depend only on codigoPerfil, so the
 * lists and flags never affect whether two profiles match.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Perfil implements Serializable {

	private boolean verificaEmitente;

	private boolean verificaFila;

	private Integer codigoPerfil;

	private static final long serialVersionUID = 5599175897409544594L;

	private boolean administrador;

	private String descricao;

	/**
	 * The lists start empty so the add methods work on a fresh instance. If a setter has stored
	 * null, a later add throws NullPointerException.
	 */
	private List<Menu> menus = new ArrayList<Menu>();

	private List<Emitente> emitentes = new ArrayList<Emitente>();

	private List<Fila> filas = new ArrayList<Fila>();

	public void addMenus(Menu menu) {
		this.menus.add(menu);
	}

	public List<Menu> getMenus() {
		return menus;
	}

	public void addEmitentes(Emitente emitente) {
		this.emitentes.add(emitente);
	}

	public List<Emitente> getEmitentes() {
		return emitentes;
	}

	/**
	 * Multiplies the code by 31, so code 5 gives 155 and a null code gives 0. Profiles that are
	 * equal by code therefore share a hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		return prime * (codigoPerfil == null ? 0 : codigoPerfil.intValue());
	}

	/**
	 * Keeps the caller's list itself, so later adds through addMenus also change that list, and
	 * the getter hands out the same live list. setEmitentes and setFilas behave the same way.
	 */
	public void setMenus(List<Menu> menus) {
		this.menus = menus;
	}

	public void setAdministrador(boolean administrador) {
		this.administrador = administrador;
	}

	public void setFilas(List<Fila> filas) {
		this.filas = filas;
	}

	public void setVerificaEmitente(boolean verificaEmitente) {
		this.verificaEmitente = verificaEmitente;
	}

	public boolean isVerificaEmitente() {
		return verificaEmitente;
	}

	public boolean isVerificaFila() {
		return verificaFila;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Perfil other = (Perfil) obj;
		// A null code equals only another null code, and a non-null code is compared with
		// Integer.equals by value, not by reference.
		if (codigoPerfil == null ? other.codigoPerfil != null : !codigoPerfil.equals(other.codigoPerfil)) {
			return false;
		}
		return true;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void addFilas(Fila fila) {
		this.filas.add(fila);
	}

	public boolean isAdministrador() {
		return administrador;
	}

	public void setCodigoPerfil(Integer codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	public void setVerificaFila(boolean verificaFila) {
		this.verificaFila = verificaFila;
	}

	public String getDescricao() {
		return descricao;
	}

	public Integer getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setEmitentes(List<Emitente> emitentes) {
		this.emitentes = emitentes;
	}

	public List<Fila> getFilas() {
		return filas;
	}
}
