/*
 * Contract for an incoming document record. It declares getters and setters for document and RPS
 * numbers and series, dates, status, a retry count, raw data, the issuer, and one Long Cnpj field
 * for each party role. It defines only accessors, so each implementation decides how the key, the
 * payloads and the status relate.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoEntradaStatus;

import java.util.Date;

public interface DocumentoEntrada {

	String getNumeroRps();

	Long getCnpjTomador();

	void setCnpjExpedidor(Long cnpjExpedidor);

	Long getCnpjEnvolvido();

	void setCnpjTomador(Long cnpjTomador);

	void setStatusSefaz(Integer statusSefaz);

	Long getCnpjExpedidor();

	Date getDataRecebimento();

	void setCnpjPrestador(Long cnpjPrestador);

	void setSerie(String serie);

	Long getCnpjRemetente();

	Date getDataUltimaConsulta();

	void setCnpjDestinatario(Long cnpjDestinatario);

	Long getCnpjPrestador();

	void setEmitente(Emitente emitente);

	void setNumeroDocumento(Long numeroDocumento);

	void setCnpjEnvolvido(Long cnpjEnvolvido);

	String getNomeEmissor();

	Long getCnpjDestinatario();

	String getSerieRps();

	void setNumeroRps(String numeroRps);

	void setDataEmissao(Date dataEmissao);

	void setCnpjRemetente(Long cnpjRemetente);

	String getSerie();

	void setStatus(DocumentoEntradaStatus status);

	void setDataRecebimento(Date dataRecebimento);

	DocumentoEntradaStatus getStatus();

	Long getNumeroDocumento();

	void setTentativasRetorno(Integer tentativasRetorno);

	void setSerieRps(String serieRps);

	Long getCnpjRecebedor();

	Long getInscricaoMunicipalPrestador();

	void setCodigoMunipioPrestador(Integer codigoMunicipioPrestador);

	void setCnpjRecebedor(Long cnpjRecebedor);

	void setData(byte[] data);

	void setDataUltimaConsulta(Date dataUltimaConsulta);

	Long getCnpjOutroTomador();

	void setInscricaoMunicipalPrestador(Long inscricaoMunicipalPrestador);

	void setCnpjOutroTomador(Long cnpjOutroTomador);

	Emitente getEmitente();

	String getProduto();

	Integer getCodigoMunicipioPrestador();

	Integer getTentativasRetorno();

	/**
	 * The key has its own setter here, whereas Documento computes its key in subclasses.
	 */
	String getChave();

	String getMotivo();

	void setCnpjTransportadora(Long cnpjTransportadora);

	void setNumeroProtocolo(String numeroProtocolo);

	void setChave(String numeroRps);

	void setNomeEmissor(String razaoSocial);

	String getNumeroProtocolo();

	Date getDataEmissao();

	/**
	 * getData and getCancelamentoData both return raw byte payloads. Only getData has a matching
	 * setter in this contract, so cancellation data must come from the implementation.
	 */
	byte[] getData();

	byte[] getCancelamentoData();

	/**
	 * statusSefaz is an Integer here, whereas Documento stores its statusSefaz as a String.
	 */
	Integer getStatusSefaz();

	Long getCnpjTransportadora();

	void setMotivo(String motivo);

	Long getCnpjEmissor();

	void setCnpjEmissor(Long cnpjEmissor);

}
