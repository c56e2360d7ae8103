/*
 * Serializable history entry that records, for an issuer and a document key, a status string, a
 * quantity, a message, a detail text and a date. Identity uses only the long codigo, in both
 * equals (which requires the same class) and hashCode, so entries left at the default 0 all
 * compare equal.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

public class Historico implements Serializable {
	
	private static final long serialVersionUID = -2811019659355037023L;

	private long codigo;
	
	private Emitente emitente;

	private String chave;

	private String status;

	private Integer quantidade;

	private String message;

	private Date date;
	
	private String detalhe;

	public String getStatus() {
		return status;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Same fold as DocumentoDB: the high and low 32 bits are XOR-ed together. For example,
		// codigo 1L << 32 hashes to 31 + 1 = 32, the same as codigo 1.
		result = prime * result + (int) (codigo ^ (codigo >>> 32));
		return result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Historico other = (Historico) obj;
		if (codigo != other.codigo)
			return false;
		return true;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getChave() {
		return chave;
	}

	public long getCodigo() {
		return codigo;
	}

	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public String getMessage() {
		return message;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public Emitente getEmitente() {
		return emitente;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDate() {
		return date;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

}
