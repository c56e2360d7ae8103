/*
 * Serializable bean for one document return record: a codigo, a TipoDocumentoIntegracao, chNFe,
 * serie, an nfeInicial/nfeFinal pair, retorno text, a cnpj and a DocumentoIntegracaoStatus.
 * Equality and hashing use codigo alone.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;

import java.io.Serializable;

public class RetornoDocumentoDB implements Serializable {

	private static final long serialVersionUID = 3521623005308014641L;
	
	private long codigo;
	private TipoDocumentoIntegracao tipoDocumentoIntegracao;
	private String chNFe;
	private String serie;
	/**
	 * Boxed, so null until set, unlike the primitive codigo and cnpj.
	 */
	private Long nfeInicial;
	private Long nfeFinal;

	private String retorno;
	/**
	 * Primitive long: defaults to 0, cannot hold null and keeps no leading zeros.
	 */
	private long cnpj;
	
	private DocumentoIntegracaoStatus status;

	public long getCodigo() {
		return codigo;
	}

	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}

	public TipoDocumentoIntegracao getTipoDocumentoIntegracao() {
		return tipoDocumentoIntegracao;
	}

	public void setTipoDocumentoIntegracao(TipoDocumentoIntegracao tipoDocumento) {
		this.tipoDocumentoIntegracao = tipoDocumento;
	}

	public String getChNFe() {
		return chNFe;
	}

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Long getNfeInicial() {
		return nfeInicial;
	}

	public void setNfeInicial(Long nfeInicial) {
		this.nfeInicial = nfeInicial;
	}

	public Long getNfeFinal() {
		return nfeFinal;
	}

	public void setNfeFinal(Long nfeFinal) {
		this.nfeFinal = nfeFinal;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit codigo into an int by XORing its high and low halves: codigo 5 gives
		// 31+5 = 36, while 4294967297 (2^32+1) folds to 0 and gives 31.
		result = prime * result + (int) (codigo ^ (codigo >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The getClass comparison means a subclass instance never equals a plain
		// RetornoDocumentoDB, even with the same codigo.
		if (getClass() != obj.getClass())
			return false;
		RetornoDocumentoDB other = (RetornoDocumentoDB) obj;
		if (codigo != other.codigo)
			return false;
		return true;
	}

	public String getRetorno() {
		return retorno;
	}

	public void setRetorno(String retorno) {
		this.retorno = retorno;
	}

	public DocumentoIntegracaoStatus getStatus() {
		return status;
	}

	public void setStatus(DocumentoIntegracaoStatus status) {
		this.status = status;
	}

	public long getCnpj() {
		return cnpj;
	}

	public void setCnpj(long cnpj) {
		this.cnpj = cnpj;
	}

}
