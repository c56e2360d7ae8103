/*
 * Abstract serializable record of a cancellation for a document, holding its queue entry,
 * emitente, environment, several XML byte arrays, status, SEFAZ status, protocol and retry
 * counters. Equality and hashing rely only on chave, so two cancellations of the same class with
 * the same key are equal whatever their other fields hold. getEmitente is how it serves as an
 * IEmitenteProvider. Apart from equals and hashCode it holds no logic: every accessor stores or
 * returns its field unchanged.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.CancelamentoStatus;

import java.io.Serializable;
import java.util.Date;

public abstract class Cancelamento<T extends IDocumento> implements Serializable, IEmitenteProvider {

	private static final long serialVersionUID = -3163967619143428496L;
	/**
	 * Primitive, so it reads 0 until set.
	 */
	private int tipoAmbiente;
	private Fila fila;
	private Integer uf;
	private String protocolo;
	private String statusSefaz;
	private Integer tentativasRetorno;
	private Date dataRecebimento;
	private String id;
	private String chave;
	private Emitente emitente;
	private String versao;
	/**
	 * These arrays are stored and returned as given, without copying, so later changes by a caller
	 * show through.
	 */
	private byte[] xmlEnvio;
	private String serie;
	private String versaoAplicativo;
	private CancelamentoStatus status;
	/**
	 * Typed as IDocumento rather than T, so the type parameter does not restrict what is stored
	 * here.
	 */
	private IDocumento documento;
	private byte[] xmlEnvioExtendido;
	private String motivo;
	private String signature;
	private byte[] xmlRetorno;
	/**
	 * Starts at 0, unlike tentativasRetorno, which is null until set.
	 */
	private Integer tentativasEmail = new Integer(0);

	public void setTentativasRetorno(Integer tentativasRetorno) {
		this.tentativasRetorno = tentativasRetorno;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	/**
	 * The classes must match exactly, so instances of two different subclasses are never equal
	 * even with the same chave; two null keys count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		@SuppressWarnings("rawtypes")
		Cancelamento other = (Cancelamento) obj;
		if (chave == null) {
			if (other.chave != null)
				return false;
		} else if (!chave.equals(other.chave))
			return false;
		return true;
	}

	public void setUf(Integer uf) {
		this.uf = uf;
	}

	public byte[] getXmlRetorno() {
		return xmlRetorno;
	}

	public String getSerie() {
		return serie;
	}

	public byte[] getXmlEnvioExtendido() {
		return xmlEnvioExtendido;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getSignature() {
		return signature;
	}

	public byte[] getXmlEnvio() {
		return xmlEnvio;
	}

	public Integer getTentativasEmail() {
		return tentativasEmail;
	}

	public void setTipoAmbiente(int tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public IDocumento getDocumento() {
		return documento;
	}

	public void setTentativasEmail(Integer tentativasEmail) {
		this.tentativasEmail = tentativasEmail;
	}

	public int getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public Fila getFila() {
		return fila;
	}

	public CancelamentoStatus getStatus() {
		return status;
	}

	public Integer getUf() {
		return uf;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public String getProtocolo() {
		return protocolo;
	}

	/**
	 * Matches equals: a null chave hashes to 31 * 1 + 0 = 31, otherwise to 31 + chave.hashCode().
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((chave == null) ? 0 : chave.hashCode());
		return result;
	}

	public String getId() {
		return id;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * The IEmitenteProvider accessor; it returns null until setEmitente is called.
	 */
	@Override
	public Emitente getEmitente() {
		return emitente;
	}

	public Integer getTentativasRetorno() {
		return tentativasRetorno;
	}

	public void setVersaoAplicativo(String versaoAplicativo) {
		this.versaoAplicativo = versaoAplicativo;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public void setXmlEnvioExtendido(byte[] xmlEnvioExtendido) {
		this.xmlEnvioExtendido = xmlEnvioExtendido;
	}

	public String getMotivo() {
		return motivo;
	}

	public String getVersao() {
		return versao;
	}

	public void setStatusSefaz(String statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

	public void setStatus(CancelamentoStatus status) {
		this.status = status;
	}

	public String getVersaoAplicativo() {
		return versaoAplicativo;
	}

	public void setXmlRetorno(byte[] xmlRetorno) {
		this.xmlRetorno = xmlRetorno;
	}

	public String getStatusSefaz() {
		return statusSefaz;
	}

	public void setXmlEnvio(byte[] xmlEnvio) {
		this.xmlEnvio = xmlEnvio;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getChave() {
		return chave;
	}

	public void setDocumento(IDocumento documento) {
		this.documento = documento;
	}


	private byte[] xmlEnvioTelnolia;
	private byte[] xmlEnvioTotvs;

	public byte[] getXmlEnvioTelnolia() {
		return xmlEnvioTelnolia;
	}

	public void setXmlEnvioTelnolia(byte[] xmlEnvioTelnolia) {
		this.xmlEnvioTelnolia = xmlEnvioTelnolia;
	}

	public byte[] getXmlEnvioTotvs() {
		return xmlEnvioTotvs;
	}

	public void setXmlEnvioTotvs(byte[] xmlEnvioTotvs) {
		this.xmlEnvioTotvs = xmlEnvioTotvs;
	}

}
