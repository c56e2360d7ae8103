/*
 * Serializable record of one document's integration result. It holds a numeric codigo, its
 * TipoDocumentoIntegracao and DocumentoIntegracaoStatus, a retorno text, a cnpj, a serie, an
 * nfeInicial/nfeFinal range and a chNFe. Equality and hashing rest on codigo alone.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;

import java.io.Serializable;

public class RetornoDocumentoDB implements Serializable {

	private static final long serialVersionUID = 3521623005308014641L;

	private long codigo;

	private TipoDocumentoIntegracao tipoDocumentoIntegracao;

	private DocumentoIntegracaoStatus status;

	private String retorno;

	/**
	 * Primitive, so it reads as 0 when never set, unlike the nullable Long range bounds below.
	 */
	private long cnpj;

	private Long nfeFinal;

	private String serie;

	private Long nfeInicial;

	private String chNFe;

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}

	public long getCodigo() {
		return codigo;
	}

	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}

	public TipoDocumentoIntegracao getTipoDocumentoIntegracao() {
		return tipoDocumentoIntegracao;
	}

	/**
	 * Two records with the same codigo are equal even if their status or retorno differ, so a Set
	 * keeps only the first one added.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final RetornoDocumentoDB other = (RetornoDocumentoDB) obj;
		if (codigo != other.codigo) {
			return false;
		}
		return true;
	}

	public void setNfeFinal(Long nfeFinal) {
		this.nfeFinal = nfeFinal;
	}

	public void setStatus(DocumentoIntegracaoStatus status) {
		this.status = status;
	}

	public String getChNFe() {
		return chNFe;
	}

	/**
	 * Folds the 64-bit codigo into an int by XORing its high and low halves, as Long.hashCode
	 * does. Codigo 5 gives 5^0 = 5 and a result of 31+5 = 36. Codigo -1 gives two halves that
	 * cancel to 0, so the result is 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (codigo ^ (codigo >>> 32));
		return result;
	}

	public long getCnpj() {
		return cnpj;
	}

	public DocumentoIntegracaoStatus getStatus() {
		return status;
	}

	public String getRetorno() {
		return retorno;
	}

	public Long getNfeInicial() {
		return nfeInicial;
	}

	public void setTipoDocumentoIntegracao(
			TipoDocumentoIntegracao tipoDocumentoIntegracao) {
		this.tipoDocumentoIntegracao = tipoDocumentoIntegracao;
	}

	public Long getNfeFinal() {
		return nfeFinal;
	}

	public String getSerie() {
		return serie;
	}

	public void setNfeInicial(Long nfeInicial) {
		this.nfeInicial = nfeInicial;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public void setRetorno(String retorno) {
		this.retorno = retorno;
	}

	public void setCnpj(long cnpj) {
		this.cnpj = cnpj;
	}
}
