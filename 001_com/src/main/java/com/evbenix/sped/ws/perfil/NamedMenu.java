package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de namedMenu complex type.
 * A menu entry with its name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "namedMenu", propOrder = { "codigoRotina", "nome", "ver", "gravar", "excluir", "visualizar" })
public class NamedMenu {

	protected String codigoRotina;

	protected String nome;

	protected boolean ver;

	protected boolean gravar;

	protected boolean excluir;

	protected boolean visualizar;

	public String getCodigoRotina() {
		return codigoRotina;
	}

	public void setCodigoRotina(String value) {
		this.codigoRotina = value;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

	public boolean isVer() {
		return ver;
	}

	public void setVer(boolean value) {
		this.ver = value;
	}

	public boolean isGravar() {
		return gravar;
	}

	public void setGravar(boolean value) {
		this.gravar = value;
	}

	public boolean isExcluir() {
		return excluir;
	}

	public void setExcluir(boolean value) {
		this.excluir = value;
	}

	public boolean isVisualizar() {
		return visualizar;
	}

	public void setVisualizar(boolean value) {
		this.visualizar = value;
	}

}
