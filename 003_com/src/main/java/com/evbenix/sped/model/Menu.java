/*
 * Holds the permissions of one profile on one routine. The view, save and delete flags are
 * primitives, so each starts as false until it is set.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

public class Menu implements Serializable {

	private static final long serialVersionUID = 401667758126655855L;

	private Perfil perfil;
	private CodigoRotina codigoRotina;
	private boolean ver;
	private boolean excluir;
	private boolean gravar;

	public boolean isGravar() {
		return gravar;
	}

	public CodigoRotina getCodigoRotina() {
		return codigoRotina;
	}

	public void setGravar(boolean gravar) {
		this.gravar = gravar;
	}

	public void setPerfil(Perfil perfil) {
		this.perfil = perfil;
	}

	@XmlTransient
	public Perfil getPerfil() {
		return perfil;
	}

	public boolean isExcluir() {
		return excluir;
	}

	public void setCodigoRotina(CodigoRotina codigo) {
		this.codigoRotina = codigo;
	}

	public void setVer(boolean ver) {
		this.ver = ver;
	}

	public void setExcluir(boolean excluir) {
		this.excluir = excluir;
	}

	public boolean isVer() {
		return ver;
	}
}
