/*
 * Serializable permission entry linking a routine code to a profile, with three flags saying
 * whether that profile may save, view or delete in that routine.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

public class Menu implements Serializable {

	private static final long serialVersionUID = 401667758126655855L;

	private boolean gravar;
	private boolean ver;
	private boolean excluir;

	private CodigoRotina codigoRotina;
	private Perfil perfil;

	/**
	 * @return the codigoRotina
	 */
	public CodigoRotina getCodigoRotina() {
		return codigoRotina;
	}

	/**
	 * @param codigoRotina the codigoRotina to set
	 */
	public void setCodigoRotina(CodigoRotina codigoRotina) {
		this.codigoRotina = codigoRotina;
	}

	/**
	 * @param perfil the perfil to set
	 */
	public void setPerfil(Perfil perfil) {
		this.perfil = perfil;
	}

	/**
	 * @return the perfil
	 */
	@XmlTransient
	public Perfil getPerfil() {
		return perfil;
	}

	
	/**
	 * All three flags are primitive booleans, so each reads false until its setter runs.
	 */
	public boolean isGravar() {
		return gravar;
	}

	
	public boolean isVer() {
		return ver;
	}

	
	public boolean isExcluir() {
		return excluir;
	}

	
	public void setGravar(boolean gravar) {
		this.gravar = gravar;
	}

	
	public void setVer(boolean ver) {
		this.ver = ver;
	}

	
	public void setExcluir(boolean excluir) {
		this.excluir = excluir;
	}


}
