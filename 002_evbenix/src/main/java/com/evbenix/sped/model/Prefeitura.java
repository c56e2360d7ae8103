/*
 * Holds the settings of one prefeitura as a mutable, serializable bean: the owning Municipio and
 * FornecedorXsd, three parallel blocks of six service URLs (produção, homologação and teste
 * interno), three Integer timing values, a TipoSoapFactory, a URL template and a namespace. Every
 * instance field is read and written through plain getters and setters with no validation, so any
 * of them may be null until assigned. Equality is narrower than the data: equals and hashCode look
 * only at municipio and fornecedorXsd, so two instances with different ids or URLs still count as
 * equal. Those two fields should therefore not be changed while an instance sits in a hash-based
 * collection, or it will be looked up in the wrong bucket.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.TipoSoapFactory;

import java.io.Serializable;

/**
 * Bean responsavel por conter as informações das prefeituras
 *
 */
public class Prefeitura implements Serializable {
	/**
	 * Fixed stream identifier for Java serialization; changing it makes previously serialized
	 * Prefeitura instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4652515167659540227L;
	/**
	 * Not part of equals or hashCode, so instances with different ids but the same municipio and
	 * fornecedorXsd compare equal.
	 */
	private Integer id;
	/**
	 * Together with fornecedorXsd this is the whole identity used by equals and hashCode;
	 * Municipio's own equals and hashCode decide how two values compare.
	 */
	private Municipio municipio;
	private FornecedorXsd fornecedorXsd;
	/**
	 * Production block of six endpoints: status, recepção, consulta de situação do lote, consulta
	 * de lote, sincronismo and cancelamento de documentos, each with its own getter and setter.
	 * The homologação and teste interno blocks below repeat the same six slots in the same order.
	 */
	private String urlProducaoStatus;
	private String urlProducaoRecepcao;
	private String urlProducaoConsultaSituacaoLote;
	private String urlProducaoConsultaLote;
	private String urlProducaoSincronismoDocumentos;
	private String urlProducaoCancelamentoDocumentos;
	/**
	 * Same six endpoint slots as the production block, for homologação.
	 */
	private String urlHomologacaoStatus;
	private String urlHomologacaoRecepcao;
	private String urlHomologacaoConsultaSituacaoLote;
	private String urlHomologacaoConsultaLote;
	private String urlHomologacaoSincronismoDocumentos;
	private String urlHomologacaoCancelamentoDocumentos;
	/**
	 * Same six slots for teste interno; nothing in this class chooses among the three blocks, so
	 * picking the environment is left to the caller.
	 */
	private String urlTesteInternoStatus;
	private String urlTesteInternoRecepcao;
	private String urlTesteInternoConsultaSituacaoLote;
	private String urlTesteInternoConsultaLote;
	private String urlTesteInternoSincronismoDocumentos;
	private String urlTesteInternoCancelamentoDocumentos;
	/**
	 * Boxed Integers that stay null until set; unboxing one into an int while it is null throws
	 * NullPointerException.
	 */
	private Integer tempoTimeOut;
	private Integer tempoCriacaoLote;
	private Integer tempoConsultaLote;
	/**
	 * Stored as given and not part of equals or hashCode.
	 */
	private TipoSoapFactory soapFactory;
	/**
	 * urlTemplate and namespace are declared here, but their accessors come after equals; like the
	 * URLs, they do not affect equality.
	 */
	private String urlTemplate;
	private String namespace;




	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}


	public Municipio getMunicipio() {
		return municipio;
	}

	public void setMunicipio(Municipio municipio) {
		this.municipio = municipio;
	}

	public FornecedorXsd getFornecedorXsd() {
		return fornecedorXsd;
	}

	public void setFornecedorXsd(FornecedorXsd fornecedorXsd) {
		this.fornecedorXsd = fornecedorXsd;
	}

	public String getUrlProducaoStatus() {
		return urlProducaoStatus;
	}

	public void setUrlProducaoStatus(String urlProducaoStatus) {
		this.urlProducaoStatus = urlProducaoStatus;
	}

	public String getUrlProducaoRecepcao() {
		return urlProducaoRecepcao;
	}

	public void setUrlProducaoRecepcao(String urlProducaoRecepcao) {
		this.urlProducaoRecepcao = urlProducaoRecepcao;
	}

	public String getUrlProducaoConsultaSituacaoLote() {
		return urlProducaoConsultaSituacaoLote;
	}

	public void setUrlProducaoConsultaSituacaoLote(String urlProducaoConsultaSituacaoLote) {
		this.urlProducaoConsultaSituacaoLote = urlProducaoConsultaSituacaoLote;
	}

	public String getUrlProducaoConsultaLote() {
		return urlProducaoConsultaLote;
	}

	public void setUrlProducaoConsultaLote(String urlProducaoConsultaLote) {
		this.urlProducaoConsultaLote = urlProducaoConsultaLote;
	}

	public String getUrlProducaoSincronismoDocumentos() {
		return urlProducaoSincronismoDocumentos;
	}

	public void setUrlProducaoSincronismoDocumentos(String urlProducaoSincronismoDocumentos) {
		this.urlProducaoSincronismoDocumentos = urlProducaoSincronismoDocumentos;
	}

	public String getUrlProducaoCancelamentoDocumentos() {
		return urlProducaoCancelamentoDocumentos;
	}

	public void setUrlProducaoCancelamentoDocumentos(String urlProducaoCancelamentoDocumentos) {
		this.urlProducaoCancelamentoDocumentos = urlProducaoCancelamentoDocumentos;
	}

	public String getUrlHomologacaoStatus() {
		return urlHomologacaoStatus;
	}

	public void setUrlHomologacaoStatus(String urlHomologacaoStatus) {
		this.urlHomologacaoStatus = urlHomologacaoStatus;
	}

	public String getUrlHomologacaoRecepcao() {
		return urlHomologacaoRecepcao;
	}

	public void setUrlHomologacaoRecepcao(String urlHomologacaoRecepcao) {
		this.urlHomologacaoRecepcao = urlHomologacaoRecepcao;
	}

	public String getUrlHomologacaoConsultaSituacaoLote() {
		return urlHomologacaoConsultaSituacaoLote;
	}

	public void setUrlHomologacaoConsultaSituacaoLote(String urlHomologacaoConsultaSituacaoLote) {
		this.urlHomologacaoConsultaSituacaoLote = urlHomologacaoConsultaSituacaoLote;
	}

	public String getUrlHomologacaoConsultaLote() {
		return urlHomologacaoConsultaLote;
	}

	public void setUrlHomologacaoConsultaLote(String urlHomologacaoConsultaLote) {
		this.urlHomologacaoConsultaLote = urlHomologacaoConsultaLote;
	}

	public String getUrlHomologacaoSincronismoDocumentos() {
		return urlHomologacaoSincronismoDocumentos;
	}

	public void setUrlHomologacaoSincronismoDocumentos(String urlHomologacaoSincronismoDocumentos) {
		this.urlHomologacaoSincronismoDocumentos = urlHomologacaoSincronismoDocumentos;
	}

	public String getUrlHomologacaoCancelamentoDocumentos() {
		return urlHomologacaoCancelamentoDocumentos;
	}

	public void setUrlHomologacaoCancelamentoDocumentos(String urlHomologacaoCancelamentoDocumentos) {
		this.urlHomologacaoCancelamentoDocumentos = urlHomologacaoCancelamentoDocumentos;
	}

	public String getUrlTesteInternoStatus() {
		return urlTesteInternoStatus;
	}

	public void setUrlTesteInternoStatus(String urlTesteInternoStatus) {
		this.urlTesteInternoStatus = urlTesteInternoStatus;
	}

	public String getUrlTesteInternoRecepcao() {
		return urlTesteInternoRecepcao;
	}

	public void setUrlTesteInternoRecepcao(String urlTesteInternoRecepcao) {
		this.urlTesteInternoRecepcao = urlTesteInternoRecepcao;
	}

	public String getUrlTesteInternoConsultaSituacaoLote() {
		return urlTesteInternoConsultaSituacaoLote;
	}

	public void setUrlTesteInternoConsultaSituacaoLote(String urlTesteInternoConsultaSituacaoLote) {
		this.urlTesteInternoConsultaSituacaoLote = urlTesteInternoConsultaSituacaoLote;
	}

	public String getUrlTesteInternoConsultaLote() {
		return urlTesteInternoConsultaLote;
	}

	public void setUrlTesteInternoConsultaLote(String urlTesteInternoConsultaLote) {
		this.urlTesteInternoConsultaLote = urlTesteInternoConsultaLote;
	}

	public String getUrlTesteInternoSincronismoDocumentos() {
		return urlTesteInternoSincronismoDocumentos;
	}

	public void setUrlTesteInternoSincronismoDocumentos(String urlTesteInternoSincronismoDocumentos) {
		this.urlTesteInternoSincronismoDocumentos = urlTesteInternoSincronismoDocumentos;
	}

	public String getUrlTesteInternoCancelamentoDocumentos() {
		return urlTesteInternoCancelamentoDocumentos;
	}

	public void setUrlTesteInternoCancelamentoDocumentos(String urlTesteInternoCancelamentoDocumentos) {
		this.urlTesteInternoCancelamentoDocumentos = urlTesteInternoCancelamentoDocumentos;
	}

	public Integer getTempoTimeOut() {
		return tempoTimeOut;
	}

	public void setTempoTimeOut(Integer tempoTimeOut) {
		this.tempoTimeOut = tempoTimeOut;
	}

	public Integer getTempoCriacaoLote() {
		return tempoCriacaoLote;
	}

	public void setTempoCriacaoLote(Integer tempoCriacaoLote) {
		this.tempoCriacaoLote = tempoCriacaoLote;
	}

	public Integer getTempoConsultaLote() {
		return tempoConsultaLote;
	}

	public void setTempoConsultaLote(Integer tempoConsultaLote) {
		this.tempoConsultaLote = tempoConsultaLote;
	}

	public TipoSoapFactory getSoapFactory() {
		return soapFactory;
	}

	public void setSoapFactory(TipoSoapFactory soapFactory) {
		this.soapFactory = soapFactory;
	}

	/**
	 * Starts at 1 and folds in fornecedorXsd, then municipio, with multiplier 31, using 0 for a
	 * null field; with both null the result is 31*(31*1+0)+0 = 961. It uses exactly the fields
	 * equals compares, which keeps equal objects hashing alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fornecedorXsd == null) ? 0 : fornecedorXsd.hashCode());
		result = prime * result + ((municipio == null) ? 0 : municipio.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof, unlike a getClass check, lets a subclass instance equal a Prefeitura when
		// both key fields match.
		if (!(obj instanceof Prefeitura))
			return false;
		Prefeitura other = (Prefeitura) obj;
		// Null-safe comparison: two nulls match, a null against a non-null does not, and otherwise
		// FornecedorXsd.equals decides.
		if (fornecedorXsd == null) {
			if (other.fornecedorXsd != null)
				return false;
		}
		else if (!fornecedorXsd.equals(other.fornecedorXsd))
			return false;
		// Same null-safe rule for municipio; reaching the final return means both key fields
		// matched.
		if (municipio == null) {
			if (other.municipio != null)
				return false;
		}
		else if (!municipio.equals(other.municipio))
			return false;
		return true;
	}

	public String getUrlTemplate() {
		return urlTemplate;
	}

	public void setUrlTemplate(String urlTemplate) {
		this.urlTemplate = urlTemplate;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}


}
