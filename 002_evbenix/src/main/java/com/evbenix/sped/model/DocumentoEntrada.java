/*
 * Contract for a received document record: its issuer, the CNPJ number of each party, key, number,
 * value, dates, raw bytes, authority status, registration data and origin. Implementations hold
 * the state, and callers read and write it only through these accessors, with no call order
 * imposed.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.model.status.OrigemEmailDocumentoStatus;

import java.util.Date;

public interface DocumentoEntrada {
	Emitente getEmitente();

	/**
	 * The Emitente sits beside the separate cnpjEmissor and nomeEmissor accessors below, and
	 * nothing here keeps them in step, so callers that change one must update the others
	 * themselves.
	 */
	void setEmitente(Emitente emitente);

	Long getCnpjEmissor();

	String getNomeEmissor();

	void setCnpjEmissor(Long cnpjEmissor);

	void setNomeEmissor(String nomeEmissor);

	Long getCnpjTransportadora();

	Long getCnpjRemetente();

	Long getCnpjDestinatario();

	Long getCnpjExpedidor();

	Long getCnpjRecebedor();

	Long getCnpjOutroTomador();

	Long getCnpjEnvolvido();

	void setCnpjTransportadora(Long cnpjTransportadora);

	void setCnpjRemetente(Long cnpjRemetente);

	void setCnpjDestinatario(Long cnpjDestinatario);

	void setCnpjExpedidor(Long cnpjExpedidor);

	void setCnpjRecebedor(Long cnpjRecebedor);

	void setCnpjOutroTomador(Long cnpjOutroTomador);

	void setCnpjEnvolvido(Long cnpjEnvolvido);

	String getChave();

	void setChave(String chave);

	Long getNumeroDocumento();

	void setNumeroDocumento(Long numeroDocumento);

	Double getValorDocumento();

	void setValorDocumento(Double valorDocumento);

	/**
	 * Registration status is a second DocumentoEntradaStatus, distinct from getStatus below; each
	 * has its own setter, and the two are read independently.
	 */
	DocumentoEntradaStatus getStatusRegistroEntrada();

	void setStatusRegistroEntrada(DocumentoEntradaStatus status);

	void setUsuarioRegistroEntrada(Usuario usuarioRegistro);

	Usuario getUsuarioRegistroEntrada();

	void setDataRegistroEntrada(Date dtReg);

	Date getDataRegistroEntrada();

	Date getDataEmissao();

	void setDataEmissao(Date dtEmi);

	Date getDataRecebimento();

	void setDataRecebimento(Date dtRec);

	Date getDataUltimaConsulta();

	void setDataUltimaConsulta(Date dtUltCons);

	String getNumeroProtocolo();

	void setNumeroProtocolo(String numeroProtocolo);

	/**
	 * getData pairs with setData, whose parameter names the content as the complete XML;
	 * getCancelamentoData has no setter in this contract, so it is read-only through this
	 * interface.
	 */
	byte[] getData();

	void setData(byte[] xmlCompleto);

	byte[] getCancelamentoData();

	Integer getStatusSefaz();

	void setStatusSefaz(Integer statusSefaz);

	String getMotivo();

	void setMotivo(String motivo);

	DocumentoEntradaStatus getStatus();

	void setStatus(DocumentoEntradaStatus status);

	String getSerie();

	void setSerie(String serie);

	Integer getTentativasRetorno();

	void setTentativasRetorno(Integer numeroTentativasRetorno);

	/**
	 * getProduto is likewise read-only through this interface.
	 */
	String getProduto();

	Long getCnpjPrestador();

	void setCnpjPrestador(Long cnpjPrestador);

	Long getCnpjTomador();

	void setCnpjTomador(Long cnpjTomador);

	Integer getCodigoMunicipioPrestador();

	void setCodigoMunipioPrestador(Integer codigoMunicipioPrestador);

	Long getInscricaoMunicipalPrestador();

	void setInscricaoMunicipalPrestador(Long inscricaoMunicipalPrestador);

	String getNumeroRps();

	void setNumeroRps(String numeroRps);

	String getSerieRps();

	void setSerieRps(String serieRps);

	OrigemEmailDocumentoStatus getOrigemDocumento();

	void setOrigemDocumento(OrigemEmailDocumentoStatus origemDocumento);

}
