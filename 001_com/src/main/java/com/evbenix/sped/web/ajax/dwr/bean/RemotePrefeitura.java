/*
 * Carries one city hall's NFS-e service settings between server and browser through DWR. These are
 * the municipality served, the XSD supplier, the SOAP version, three timing values, an address
 * template, and one endpoint address per operation in each of three environments. The eighteen
 * endpoint fields form a grid: six operations (reception, batch query, batch status query,
 * document cancellation, document synchronisation, status) in each of production, homologation and
 * internal test. Adding an operation or an environment therefore needs a field, a getter and a
 * setter in every row of that grid. Nothing is checked on set, and every property may be null.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * A city hall's NFS-e service settings for DWR; soapVersion is 1 (SOAP 1.1) or 2 (SOAP 1.2).
 */
@DataTransferObject
public class RemotePrefeitura implements Serializable {

	private static final long serialVersionUID = 3119617112855698300L;

	/**
	 * A boxed Integer, so an unset id travels as null rather than zero.
	 */
	private @RemoteProperty Integer id;
	/**
	 * A nested bean, so the municipality, and through it its RemoteUf state, reaches the client
	 * inside this one object.
	 */
	private @RemoteProperty RemoteMunicipio municipio;
	/**
	 * The XSD supplier, nested as its own DWR bean and held as given.
	 */
	private @RemoteProperty RemoteFornecedorXsd fornecedorXsd;
	/**
	 * The setter accepts any Integer or null; the bean itself does not hold the value to the two
	 * SOAP versions.
	 */
	private @RemoteProperty Integer soapVersion;
	/**
	 * The three tempo values are plain integers with no unit or range enforced here; a null or a
	 * negative value is stored as given.
	 */
	private @RemoteProperty Integer tempoConsultaLote;
	private @RemoteProperty Integer tempoCriacaoLote;
	private @RemoteProperty Integer tempoTimeOut;
	/**
	 * Held apart from the per-environment addresses; the bean itself never combines it with them
	 * or fills any of them from it.
	 */
	private @RemoteProperty String urlTemplate;
	/**
	 * Production endpoints, one per operation in the order reception, batch query, batch status
	 * query, cancellation, synchronisation, status; the two groups below repeat that order.
	 */
	private @RemoteProperty String urlProducaoRecepcao;
	private @RemoteProperty String urlProducaoConsultaLote;
	private @RemoteProperty String urlProducaoConsultaSituacaoLote;
	private @RemoteProperty String urlProducaoCancelamentoDocumentos;
	private @RemoteProperty String urlProducaoSincronismoDocumentos;
	private @RemoteProperty String urlProducaoStatus;
	/**
	 * Homologation endpoints, for the same six operations in the same order as production.
	 */
	private @RemoteProperty String urlHomologacaoRecepcao;
	private @RemoteProperty String urlHomologacaoConsultaLote;
	private @RemoteProperty String urlHomologacaoConsultaSituacaoLote;
	private @RemoteProperty String urlHomologacaoCancelamentoDocumentos;
	private @RemoteProperty String urlHomologacaoSincronismoDocumentos;
	private @RemoteProperty String urlHomologacaoStatus;
	/**
	 * Internal test endpoints, the third copy of the same six operations.
	 */
	private @RemoteProperty String urlTesteInternoRecepcao;
	private @RemoteProperty String urlTesteInternoConsultaLote;
	private @RemoteProperty String urlTesteInternoConsultaSituacaoLote;
	private @RemoteProperty String urlTesteInternoCancelamentoDocumentos;
	private @RemoteProperty String urlTesteInternoSincronismoDocumentos;
	private @RemoteProperty String urlTesteInternoStatus;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public RemoteMunicipio getMunicipio() {
		return municipio;
	}

	public void setMunicipio(RemoteMunicipio municipio) {
		this.municipio = municipio;
	}

	public RemoteFornecedorXsd getFornecedorXsd() {
		return fornecedorXsd;
	}

	public void setFornecedorXsd(RemoteFornecedorXsd fornecedorXsd) {
		this.fornecedorXsd = fornecedorXsd;
	}

	public Integer getSoapVersion() {
		return soapVersion;
	}

	public void setSoapVersion(Integer soapVersion) {
		this.soapVersion = soapVersion;
	}

	public Integer getTempoConsultaLote() {
		return tempoConsultaLote;
	}

	public void setTempoConsultaLote(Integer tempoConsultaLote) {
		this.tempoConsultaLote = tempoConsultaLote;
	}

	public Integer getTempoCriacaoLote() {
		return tempoCriacaoLote;
	}

	public void setTempoCriacaoLote(Integer tempoCriacaoLote) {
		this.tempoCriacaoLote = tempoCriacaoLote;
	}

	public Integer getTempoTimeOut() {
		return tempoTimeOut;
	}

	public void setTempoTimeOut(Integer tempoTimeOut) {
		this.tempoTimeOut = tempoTimeOut;
	}

	public String getUrlTemplate() {
		return urlTemplate;
	}

	public void setUrlTemplate(String urlTemplate) {
		this.urlTemplate = urlTemplate;
	}

	/**
	 * The accessors below follow the field order, with a getter and a setter per field and no
	 * logic in either, so a value set here is returned unchanged.
	 */
	public String getUrlProducaoRecepcao() {
		return urlProducaoRecepcao;
	}

	public void setUrlProducaoRecepcao(String urlProducaoRecepcao) {
		this.urlProducaoRecepcao = urlProducaoRecepcao;
	}

	public String getUrlProducaoConsultaLote() {
		return urlProducaoConsultaLote;
	}

	public void setUrlProducaoConsultaLote(String urlProducaoConsultaLote) {
		this.urlProducaoConsultaLote = urlProducaoConsultaLote;
	}

	public String getUrlProducaoConsultaSituacaoLote() {
		return urlProducaoConsultaSituacaoLote;
	}

	public void setUrlProducaoConsultaSituacaoLote(String urlProducaoConsultaSituacaoLote) {
		this.urlProducaoConsultaSituacaoLote = urlProducaoConsultaSituacaoLote;
	}

	public String getUrlProducaoCancelamentoDocumentos() {
		return urlProducaoCancelamentoDocumentos;
	}

	public void setUrlProducaoCancelamentoDocumentos(String urlProducaoCancelamentoDocumentos) {
		this.urlProducaoCancelamentoDocumentos = urlProducaoCancelamentoDocumentos;
	}

	public String getUrlProducaoSincronismoDocumentos() {
		return urlProducaoSincronismoDocumentos;
	}

	public void setUrlProducaoSincronismoDocumentos(String urlProducaoSincronismoDocumentos) {
		this.urlProducaoSincronismoDocumentos = urlProducaoSincronismoDocumentos;
	}

	public String getUrlProducaoStatus() {
		return urlProducaoStatus;
	}

	public void setUrlProducaoStatus(String urlProducaoStatus) {
		this.urlProducaoStatus = urlProducaoStatus;
	}

	public String getUrlHomologacaoRecepcao() {
		return urlHomologacaoRecepcao;
	}

	public void setUrlHomologacaoRecepcao(String urlHomologacaoRecepcao) {
		this.urlHomologacaoRecepcao = urlHomologacaoRecepcao;
	}

	public String getUrlHomologacaoConsultaLote() {
		return urlHomologacaoConsultaLote;
	}

	public void setUrlHomologacaoConsultaLote(String urlHomologacaoConsultaLote) {
		this.urlHomologacaoConsultaLote = urlHomologacaoConsultaLote;
	}

	public String getUrlHomologacaoConsultaSituacaoLote() {
		return urlHomologacaoConsultaSituacaoLote;
	}

	public void setUrlHomologacaoConsultaSituacaoLote(String urlHomologacaoConsultaSituacaoLote) {
		this.urlHomologacaoConsultaSituacaoLote = urlHomologacaoConsultaSituacaoLote;
	}

	public String getUrlHomologacaoCancelamentoDocumentos() {
		return urlHomologacaoCancelamentoDocumentos;
	}

	public void setUrlHomologacaoCancelamentoDocumentos(String urlHomologacaoCancelamentoDocumentos) {
		this.urlHomologacaoCancelamentoDocumentos = urlHomologacaoCancelamentoDocumentos;
	}

	public String getUrlHomologacaoSincronismoDocumentos() {
		return urlHomologacaoSincronismoDocumentos;
	}

	public void setUrlHomologacaoSincronismoDocumentos(String urlHomologacaoSincronismoDocumentos) {
		this.urlHomologacaoSincronismoDocumentos = urlHomologacaoSincronismoDocumentos;
	}

	public String getUrlHomologacaoStatus() {
		return urlHomologacaoStatus;
	}

	public void setUrlHomologacaoStatus(String urlHomologacaoStatus) {
		this.urlHomologacaoStatus = urlHomologacaoStatus;
	}

	public String getUrlTesteInternoRecepcao() {
		return urlTesteInternoRecepcao;
	}

	public void setUrlTesteInternoRecepcao(String urlTesteInternoRecepcao) {
		this.urlTesteInternoRecepcao = urlTesteInternoRecepcao;
	}

	public String getUrlTesteInternoConsultaLote() {
		return urlTesteInternoConsultaLote;
	}

	public void setUrlTesteInternoConsultaLote(String urlTesteInternoConsultaLote) {
		this.urlTesteInternoConsultaLote = urlTesteInternoConsultaLote;
	}

	public String getUrlTesteInternoConsultaSituacaoLote() {
		return urlTesteInternoConsultaSituacaoLote;
	}

	public void setUrlTesteInternoConsultaSituacaoLote(String urlTesteInternoConsultaSituacaoLote) {
		this.urlTesteInternoConsultaSituacaoLote = urlTesteInternoConsultaSituacaoLote;
	}

	public String getUrlTesteInternoCancelamentoDocumentos() {
		return urlTesteInternoCancelamentoDocumentos;
	}

	public void setUrlTesteInternoCancelamentoDocumentos(String urlTesteInternoCancelamentoDocumentos) {
		this.urlTesteInternoCancelamentoDocumentos = urlTesteInternoCancelamentoDocumentos;
	}

	public String getUrlTesteInternoSincronismoDocumentos() {
		return urlTesteInternoSincronismoDocumentos;
	}

	public void setUrlTesteInternoSincronismoDocumentos(String urlTesteInternoSincronismoDocumentos) {
		this.urlTesteInternoSincronismoDocumentos = urlTesteInternoSincronismoDocumentos;
	}

	public String getUrlTesteInternoStatus() {
		return urlTesteInternoStatus;
	}

	public void setUrlTesteInternoStatus(String urlTesteInternoStatus) {
		this.urlTesteInternoStatus = urlTesteInternoStatus;
	}
}
