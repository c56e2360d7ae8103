/*
 * Has the same shape as the batch registration, but is keyed by the document's chave string
 * instead of a batch id; it has only accessors.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The registration of a document sent in DPEC contingency: the reply's registration number, status, reason and date, and the message sent.
 */
public class DPECDoc implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identifies the document; nothing here checks its format or length.
	 */
	private String chave;
	private Emitente emitente;
	private Long numeroRegistro;
	/**
	 * Wrapper types let the number and the status be null, which a primitive could not be.
	 */
	private Integer statusSefaz;
	private String motivo;
	private Date dataRegistro;
	/**
	 * getDados and setDados pass the array reference through without copying it.
	 */
	private byte[] dados;

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public Emitente getEmitente() {
		return emitente;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public Long getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(Long numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public Integer getStatusSefaz() {
		return statusSefaz;
	}

	public void setStatusSefaz(Integer statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public Date getDataRegistro() {
		return dataRegistro;
	}

	public void setDataRegistro(Date dataRegistro) {
		this.dataRegistro = dataRegistro;
	}

	public byte[] getDados() {
		return dados;
	}

	public void setDados(byte[] dados) {
		this.dados = dados;
	}

}
