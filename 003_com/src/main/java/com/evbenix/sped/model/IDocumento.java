/*
 * Describes a fiscal document as the rest of the model sees it. It carries its number, series,
 * key, environment, emission and receipt dates, and the XML bytes sent, returned and extended. It
 * also holds SEFAZ status codes and messages, protocols, retry and e-mail counters, print
 * settings, a cancellation and a set of auxiliary documents. The issuer is read through
 * IEmitenteProvider and written here with setEmitente.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoStatus;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public interface IDocumento extends IEmitenteProvider {

	String getEmailsSucesso();

	void setAmbiente(Integer ambiente);

	byte[] getDadosRetorno();

	void setTentativasEmail(Integer tentativasEmail);

	void setStatusSefaz(String statusSefaz);

	/**
	 * The number is a primitive long, so it always has a value, unlike the boxed Integer counters
	 * and ambiente, which can be null.
	 */
	void setNumeroDocumento(long numeroDocumento);

	void setProtocoloEnvio(String protocoloEnvio);

	void setDadosExtendidos(byte[] xml);

	Character getTipoImpressao();

	Date getDataEmissao();

	int getQuantidadeImpressoes();

	Fila getFila();

	Integer getTentativasRetorno();

	String getSerie();

	/**
	 * Declared to throw SAXException and IOException, so every caller must handle a failure while
	 * the implementation builds the returned DOM Document.
	 */
	Document getDocumentoExtendido() throws SAXException, IOException;

	void setProtocoloCancelamento(String protocoloCanc);

	void setSerie(String serie);

	void setMensagemSefaz(String msg);

	void setDataRecebimento(Date date);

	void setProtocoloRecebimento(String protocolo);

	void setCancelamento(Cancelamento cancelamentoDocumento);

	String getChave();

	String getMensagemSefaz();

	String getCodigoMensagemSefaz();

	void setTipoEnvio(Character xml);

	byte[] getDadosEnvio();

	void adicionarDocumentoAuxiliar(IDocumentoAuxiliar danfce);

	Date getDataRecebimento();

	String getProtocoloRecebimento();

	void setChave(String chave);

	DocumentoStatus getStatus();

	void setTipoImpressao(Character tipoImp);

	void setQuantidadeImpressoes(int qtdImpressoes);

	void setDataEmissao(Date dataEmissao);

	byte[] getDadosExtendidos();

	void setEmailsSucesso(String emails);

	void setEmitente(Emitente emitente);

	void setStatus(DocumentoStatus status);

	void setCodigoMensagemSefaz(String codigoSefaz);

	void setDadosRetorno(byte[] xml);

	long getNumeroDocumento();

	Set<IDocumentoAuxiliar> getDocumentosAuxiliares();

	void setDocumentosAuxiliares(Set<IDocumentoAuxiliar> danfces);

	String getProtocoloEnvio();

	String getProtocoloCancelamento();

	void setTentativasRetorno(Integer tentativasRetorno);

	Character getTipoEnvio();

	Integer getTentativasEmail();

	void setFila(Fila fila);

	/**
	 * Redeclaring toString adds no real obligation, since every implementing class already
	 * inherits one from Object.
	 */
	@Override
	String toString();

	Integer getAmbiente();

	void setMotivo(String motivo);

	String getMotivo();

	String getStatusSefaz();

	void setDadosEnvio(byte[] xml);

	Cancelamento getCancelamento();
	
}
