/*
 * Serializable record that pairs a numeric code with a document string, its integration type, an
 * integration status and a queue. Identity rests only on codigo: equals requires the exact same
 * class and an equal codigo, and hashCode uses codigo alone. Two records both left at the default
 * code 0 therefore compare equal.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;

import java.io.Serializable;

public class DocumentoDB implements Serializable {

	private static final long serialVersionUID = 6379439072597323874L;
	
	private long codigo;
	private String document;
	private TipoDocumentoIntegracao tipoDocumentoIntegracao;
	
	private DocumentoIntegracaoStatus status;

	private Fila fila;

	public String getDocument() {
		return document;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}

	public void setStatus(DocumentoIntegracaoStatus status) {
		this.status = status;
	}

	public long getCodigo() {
		return codigo;
	}

	public DocumentoIntegracaoStatus getStatus() {
		return status;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public void setTipoDocumentoIntegracao(TipoDocumentoIntegracao tipoDocumentoIntegracao) {
		this.tipoDocumentoIntegracao = tipoDocumentoIntegracao;
	}	
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DocumentoDB other = (DocumentoDB) obj;
		if (codigo != other.codigo)
			return false;
		return true;
	}

	public Fila getFila() {
		return fila;
	}	
	
	public TipoDocumentoIntegracao getTipoDocumentoIntegracao() {
		return tipoDocumentoIntegracao;
	}	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit code into an int by XOR-ing its high and low halves. For example,
		// codigo 1 gives 31 * 1 + 1 = 32.
		result = prime * result + (int) (codigo ^ (codigo >>> 32));
		return result;
	}

	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}
	
}
