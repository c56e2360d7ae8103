/*
 * A plain holder for the user-log interface: who acted, on which key, when, the kind of action and
 * a free-text detail. It has no behaviour beyond its accessors.
 */
package com.evbenix.sped.model;

import com.evbenix.log.usuario.model.ILogUsuario;
import com.evbenix.log.usuario.model.IUsuario;
import java.io.Serializable;
import java.util.Date;

/**
 * An entry of the users' action log (table LOGUSUARIO).
 */
public class LogUsuario implements ILogUsuario, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The identifier here is a String, not a number.
	 */
	private String codigo;
	/**
	 * Typed by the IUsuario interface, so any user implementation can be attached.
	 */
	private IUsuario usuario;
	private String chave;
	private Date dataHora;
	private String tipo;
	private String detalhe;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public IUsuario getUsuario() {
		return usuario;
	}

	public void setUsuario(IUsuario usuario) {
		this.usuario = usuario;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public Date getDataHora() {
		return dataHora;
	}

	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

}
