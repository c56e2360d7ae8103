/*
 * Bundles a numeric code, a description, an administrador flag and three lists of other remote
 * beans for DWR transfer, and is Serializable so it can also be written through Java
 * serialization. Accessors only copy references in and out; the lists are neither copied nor
 * checked.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.List;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemotePerfil implements Serializable {

	/**
	 * Serializing an instance also serializes the three lists, so when they hold elements, those
	 * RemoteEmitente, RemoteFila and RemoteMenu objects must be Serializable too or writing fails.
	 */
	private static final long serialVersionUID = 1L;

	@RemoteProperty private Integer codigo;

	/**
	 * Boolean wrapper, so it has three states (true, false, null), unlike the primitive
	 * verificaEmitente and verificaFila fields, which read false until set.
	 */
	@RemoteProperty private Boolean administrador;

	@RemoteProperty private List<RemoteEmitente> emitentes;

	@RemoteProperty private List<RemoteFila> filas;

	@RemoteProperty private List<RemoteMenu> menus;

	@RemoteProperty private boolean verificaEmitente;

	@RemoteProperty private boolean verificaFila;

	@RemoteProperty private String descricao;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public void setAdministrador(Boolean admin) {
		this.administrador = admin;
	}

	public Boolean getAdministrador() {
		return administrador;
	}

	public List<RemoteEmitente> getEmitentes() {
		return emitentes;
	}

	public void setEmitentes(List<RemoteEmitente> emitentes) {
		this.emitentes = emitentes;
	}

	public List<RemoteFila> getFilas() {
		return filas;
	}

	public void setFilas(List<RemoteFila> filas) {
		this.filas = filas;
	}

	public List<RemoteMenu> getMenus() {
		return menus;
	}

	public void setMenus(List<RemoteMenu> menus) {
		this.menus = menus;
	}

	public void setVerificaEmitente(boolean verificaEmitente) {
		this.verificaEmitente = verificaEmitente;
	}

	public boolean isVerificaEmitente() {
		return this.verificaEmitente;
	}

	public void setVerificaFila(boolean verificaFila) {
		this.verificaFila = verificaFila;
	}

	public boolean isVerificaFila() {
		return this.verificaFila;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
