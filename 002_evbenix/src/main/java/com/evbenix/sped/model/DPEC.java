/*
 * Holds one DPEC registration per batch id, with its issuer, the reply's values and the raw
 * message bytes. It has no logic beyond accessors.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The registration of a batch sent in DPEC contingency: the reply's registration number, status, reason and date, and the message sent.
 */
public class DPEC implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a primitive int, so an unset batch id is 0 rather than null, unlike the wrapper
	 * fields below.
	 */
	private int idLote;
	private Emitente emitente;
	private Long numeroRegistro;
	private Integer statusSefaz;
	private String motivo;
	private Date dataRegistro;
	/**
	 * The accessors hand out the array itself rather than a copy, so callers share it.
	 */
	private byte[] dados;

	public int getIdLote() {
		return idLote;
	}

	public void setIdLote(int idLote) {
		this.idLote = idLote;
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
