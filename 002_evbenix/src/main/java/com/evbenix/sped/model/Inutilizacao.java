/*
 * Abstract serializable record for a request over the number range numeroInicial to numeroFinal,
 * with the uf, ano, cnpj, modelo and serie it applies to, a justification, the sent and returned
 * XML bytes, and the authority's status, reason and protocol. Subclasses supply issuer and id
 * storage through the abstract accessors. All other state lives in this class's fields and is set
 * through plain setters, with no validation or call order imposed.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.InutilizacaoStatus;

import java.io.Serializable;
import java.util.Date;

public abstract class Inutilizacao<T extends IDocumento> implements IEmitenteProvider, Serializable {

	private static final long serialVersionUID = -6401327846759144043L;

	private String versao;
	/**
	 * Primitive int and long fields read 0 on a new instance, so an unset ano, uf, modelo or
	 * number cannot be told apart from a real zero.
	 */
	private int tipoAmbiente;
	private String versaoAplicativo;
	private InutilizacaoStatus status;
	/**
	 * statusSefaz, protocolo and tentativasRetorno are boxed and stay null until they are set.
	 */
	private Integer statusSefaz;
	private String motivo;
	private int uf;
	private int ano;
	private String cnpj;
	private int modelo;
	private String serie;
	private long numeroInicial;
	private long numeroFinal;
	private Date dataRecebimento;
	private Long protocolo;
	private String justificativa;
	/**
	 * The xmlEnvio and xmlRetorno setters keep the caller's array reference rather than a copy.
	 */
	private byte[] xmlEnvio;
	private byte[] xmlRetorno;
	private Fila fila;
	private Integer tentativasRetorno;
	
	public Inutilizacao() {
		//construtor padrão
	}
	
	/**
	 * Issuer storage is left to subclasses, which satisfy IEmitenteProvider here.
	 */
	@Override
	public abstract Emitente getEmitente();
	
	public abstract void setEmitente(Emitente emitente);

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public abstract String getId();

	public abstract void setId(String id);	
	
	public int getTipoAmbiente() {
		return tipoAmbiente;
	}

	/**
	 * Stores tmAmb directly, with no range check.
	 */
	public void setTipoAmbiente(int tmAmb) {
		this.tipoAmbiente = tmAmb;
	}

	public String getVersaoAplicativo() {
		return versaoAplicativo;
	}

	public void setVersaoAplicativo(String versaoAplicativo) {
		this.versaoAplicativo = versaoAplicativo;
	}

	public InutilizacaoStatus getStatus() {
		return status;
	}

	public void setStatus(InutilizacaoStatus status) {
		this.status = status;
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

	public int getUf() {
		return uf;
	}

	public void setUf(int uf) {
		this.uf = uf;
	}

	public int getAno() {
		return ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public int getModelo() {
		return modelo;
	}

	public void setModelo(int modelo) {
		this.modelo = modelo;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public long getNumeroInicial() {
		return numeroInicial;
	}

	/**
	 * The setters do not check that numeroInicial is at most numeroFinal, so any pair of values is
	 * accepted.
	 */
	public void setNumeroInicial(long numeroInicial) {
		this.numeroInicial = numeroInicial;
	}

	public long getNumeroFinal() {
		return numeroFinal;
	}

	public void setNumeroFinal(long numeroFinal) {
		this.numeroFinal = numeroFinal;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public Long getProtocolo() {
		return protocolo;
	}
	
	public void setProtocolo(Long numeroProtocolo) {
		this.protocolo = numeroProtocolo;
	}

	public byte[] getXmlEnvio() {
		return xmlEnvio;
	}

	public void setXmlEnvio(byte[] xmlEnvio) {
		this.xmlEnvio = xmlEnvio;
	}

	public byte[] getXmlRetorno() {
		return xmlRetorno;
	}

	public void setXmlRetorno(byte[] xmlRetorno) {
		this.xmlRetorno = xmlRetorno;
	}

	public String getJustificativa() {
		return justificativa;
	}

	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}
	
	public Fila getFila() {
		return fila;
	}

	public void setTentativasRetorno(Integer tentativasRetorno) {
		this.tentativasRetorno = tentativasRetorno;
	}

	public Integer getTentativasRetorno() {
		return tentativasRetorno;
	}
}
