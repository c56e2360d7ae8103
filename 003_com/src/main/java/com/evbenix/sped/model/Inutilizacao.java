/*
 * Abstract record of a range of document numbers for one issuer, from numeroInicial to numeroFinal
 * within a series. It also holds the model, year, state, CNPJ, environment and justification, plus
 * the XML bytes sent and returned, protocol, SEFAZ status code, reason, receipt date, status and
 * retry count. Subclasses supply the identifier and the issuer through the abstract getId, setId,
 * getEmitente and setEmitente. Every other accessor reads or writes one field directly, with no
 * checks or conversion.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.InutilizacaoStatus;

import java.io.Serializable;
import java.util.Date;

public abstract class Inutilizacao<T extends IDocumento> implements Serializable, IEmitenteProvider {

	private static final long serialVersionUID = -6401327846759144043L;

	/**
	 * setXmlEnvio and setXmlRetorno store the array reference they receive, and the getters return
	 * it as is, so later changes to the array are seen on both sides.
	 */
	private byte[] xmlEnvio;

	private byte[] xmlRetorno;

	private Fila fila;

	/**
	 * A boxed Long stays null until setProtocolo is called, while the primitive int and long
	 * fields start at 0.
	 */
	private Long protocolo;

	private InutilizacaoStatus status;

	private String serie;

	/**
	 * Both ends of the range are primitives, so an unset start or end reads as 0 rather than null,
	 * and nothing here checks that the start is not above the end.
	 */
	private long numeroInicial;

	private long numeroFinal;

	private String cnpj;

	private int modelo;

	private String justificativa;

	/**
	 * This is an Integer, while Lote keeps its SEFAZ status as a String, so values cannot move
	 * between the two without conversion.
	 */
	private Integer statusSefaz;

	private String motivo;

	private Date dataRecebimento;

	private int uf;

	private String versao;

	private int tipoAmbiente;

	private int ano;

	private String versaoAplicativo;

	/**
	 * Null until it is set, so code that increments it must handle null before unboxing.
	 */
	private Integer tentativasRetorno;

	public void setTipoAmbiente(int tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public Integer getTentativasRetorno() {
		return tentativasRetorno;
	}

	public int getModelo() {
		return modelo;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public long getNumeroFinal() {
		return numeroFinal;
	}

	public int getAno() {
		return ano;
	}

	public void setStatusSefaz(Integer statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

	public int getTipoAmbiente() {
		return tipoAmbiente;
	}

	public int getUf() {
		return uf;
	}

	/**
	 * Left to subclasses, which decide where the issuer is kept. getEmitente is abstract for the
	 * same reason.
	 */
	public abstract void setEmitente(Emitente emitente);

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Long getProtocolo() {
		return protocolo;
	}

	public String getVersao() {
		return versao;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public byte[] getXmlEnvio() {
		return xmlEnvio;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public void setUf(int uf) {
		this.uf = uf;
	}

	public void setModelo(int modelo) {
		this.modelo = modelo;
	}

	public Integer getStatusSefaz() {
		return statusSefaz;
	}

	public Fila getFila() {
		return fila;
	}

	public abstract void setId(String id);

	public byte[] getXmlRetorno() {
		return xmlRetorno;
	}

	public void setXmlRetorno(byte[] xmlRetorno) {
		this.xmlRetorno = xmlRetorno;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public String getVersaoAplicativo() {
		return versaoAplicativo;
	}

	public void setStatus(InutilizacaoStatus status) {
		this.status = status;
	}

	public String getJustificativa() {
		return justificativa;
	}

	public String getSerie() {
		return serie;
	}

	public void setTentativasRetorno(Integer tentativasRetorno) {
		this.tentativasRetorno = tentativasRetorno;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	public void setXmlEnvio(byte[] xmlEnvio) {
		this.xmlEnvio = xmlEnvio;
	}

	public abstract String getId();

	public long getNumeroInicial() {
		return numeroInicial;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public String getCnpj() {
		return cnpj;
	}

	public InutilizacaoStatus getStatus() {
		return status;
	}

	public void setNumeroInicial(long numero) {
		this.numeroInicial = numero;
	}

	@Override
	public abstract Emitente getEmitente();

	public void setProtocolo(Long protocolo) {
		this.protocolo = protocolo;
	}

	public void setVersaoAplicativo(String versaoAplicativo) {
		this.versaoAplicativo = versaoAplicativo;
	}

	public void setNumeroFinal(long numero) {
		this.numeroFinal = numero;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}

}
