/*
 * Describes an access profile: its code, an administrator flag, attached Emitente, Fila and Menu
 * lists, two verification flags and a description. The three lists start empty, so the add methods
 * work on a new instance, while the setters swap in the caller's own list. Identity rests on the
 * code alone.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Perfil  implements Serializable {

	private static final long serialVersionUID = 5599175897409544594L;
	
	/**
	 * Read and written through getCodigoPerfil and setCodigoPerfil. Changing it after the profile
	 * is placed in a hash-based collection leaves it filed under its old hash.
	 */
	private Integer codPerf;
	
	private boolean administrador;
	
	private List<Emitente> emitentes = new ArrayList<>();
	
	private List<Fila> filas = new ArrayList<>();
	
	private List<Menu> menus = new ArrayList<>();
	
	private boolean verificaEmitente;
	
	private boolean verificaFila;
	
	private String descricao;
	

	public Integer getCodigoPerfil() {
		return codPerf;
	}

	public boolean isAdministrador() {
		return administrador;
	}
	
	
	public List<Emitente> getEmitentes() {
		return emitentes;
	}

	public List<Fila> getFilas() {
		return filas;
	}
	
	public List<Menu> getMenus() {
		return menus;
	}

	public void setCodigoPerfil(Integer codigoPerfil) {
		this.codPerf = codigoPerfil;
	}
	
	/**
	 * Stores the given reference; passing null makes a later addEmitentes throw
	 * NullPointerException, and the same holds for setFilas with addFilas and setMenus with
	 * addMenus.
	 */
	public void setEmitentes(List<Emitente> emitentes) {
		this.emitentes = emitentes;
	}

	public void setFilas(List<Fila> filas) {
		this.filas = filas;
	}

	public void setMenus(List<Menu> menus) {
		this.menus = menus;
	}
	
	public void setAdministrador(boolean administrador) {
		this.administrador = administrador;
	}



	public void addEmitentes(Emitente e) {
		this.emitentes.add(e);
	}

	public void addFilas(Fila f) {
		this.filas.add(f);
	}
	
	public void addMenus(Menu m) {
		this.menus.add(m);
	}

	public boolean isVerificaEmitente() {
		return verificaEmitente;
	}

	public void setVerificaEmitente(boolean verificaEmitente) {
		this.verificaEmitente = verificaEmitente;
	}

	public boolean isVerificaFila() {
		return verificaFila;
	}

	public void setVerificaFila(boolean verificaFila) {
		this.verificaFila = verificaFila;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	
	/**
	 * A profile without codPerf hashes to 0, as equals takes two null codes as equal. For
	 * example, codPerf 4 gives 124.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		return prime * (codPerf == null ? 0 : codPerf);
	}

	/**
	 * Compares only codPerf, through Objects.equals, so administrador, the lists and descricao
	 * play no part; two profiles with code 4 but different menus are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final Perfil other = (Perfil) obj;
		if (!Objects.equals(codPerf, other.codPerf))
			return false;
		return true;
	}
	
}
