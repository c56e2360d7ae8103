/*
 * Contract for a document record: its identifiers, payloads as bytes, authority status and
 * messages, protocols, retry counters, queue link and auxiliary documents. Issuer read access
 * comes from IEmitenteProvider, and setEmitente is added here.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoStatus;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public interface IDocumento extends IEmitenteProvider {

	Integer getAmbiente();

	void setAmbiente(Integer ambiente);

	String getSerie();

	void setSerie(String serie);

	Fila getFila();
	
	void setFila(Fila fila);
	
	Cancelamento getCancelamento();
	
	void setCancelamento(Cancelamento cancelamento); 

	String getChave();

	void setChave(String chave);

	byte[] getDadosEnvio();
	
	byte[] getDadosOriginais();

	Date getDataEmissao();

	void setDataEmissao(Date dataEmissao);

	Date getDataRecebimento();

	void setDataRecebimento(Date dataRecebimento);

	String getProtocoloEnvio();
	
	void setProtocoloEnvio(String protocoloEnvio);

	/**
	 * Authority status is a String here, unlike the Integer used by Evento and Inutilizacao, so
	 * values cannot be compared across these types without conversion.
	 */
	String getStatusSefaz();

	void setStatusSefaz(String statusSefaz);

	String getMotivo();

	void setMotivo(String motivo); 
	
	int getQuantidadeImpressoes();
	
	void setQuantidadeImpressoes(int quantidadeImpressoes);
	
	byte[] getDadosRetorno();
	
	void setDadosRetorno(byte[] dadosRetorno);
	
	byte[] getDadosExtendidos();
	
	void setDadosExtendidos(byte[] dadosExtendidos);

	void setDadosEnvio(byte[] data);
	
	void setDadosOriginais(byte[] dadosOriginais);

	Character getTipoEnvio();
	
	void setTipoEnvio(Character tipoEnvio);

	Character getTipoImpressao();
	
	void setTipoImpressao(Character tipoImpressao);
	
	String getProtocoloCancelamento();
	
	void setProtocoloCancelamento(String protocoloCancelamento);
	
	String getProtocoloRecebimento();
	
	void setProtocoloRecebimento(String protocoloRecebimento);

	/**
	 * The document number is a primitive long, so it cannot be null, unlike the boxed numbers
	 * elsewhere in this contract.
	 */
	long getNumeroDocumento();
	
	void setNumeroDocumento(long numeroDocumento);

	/**
	 * Returns a DOM tree, and callers must handle SAXException for malformed XML and IOException
	 * for read failures.
	 */
	Document getDocumentoExtendido() throws SAXException, IOException;
	
	/**
	 * Redeclared only to list toString in the contract; Object already supplies an implementation.
	 */
	@Override
	String toString();
	
	DocumentoStatus getStatus();
	
	void setStatus(DocumentoStatus status);
	
	Integer getTentativasEmail();
	
	void setTentativasEmail(Integer tentativasEmail);
	
	Integer getTentativasRetorno();
	
	void setTentativasRetorno(Integer tentativasRetorno);
	
	void setEmitente(Emitente emitente);
	
	void setCodigoMensagemSefaz(String codigoMensagemSefaz);
	
	String getCodigoMensagemSefaz();
	
	void setMensagemSefaz(String mensagemSefaz);
	
	String getMensagemSefaz();
	
	/**
	 * The collection is a Set, so by the Set contract an element equal to one already present is
	 * kept only once.
	 */
	Set<IDocumentoAuxiliar> getDocumentosAuxiliares();
	
	void setDocumentosAuxiliares(Set<IDocumentoAuxiliar> documentosAuxiliares);

	void adicionarDocumentoAuxiliar(IDocumentoAuxiliar documentoAuxiliar);
	
	String getEmailsSucesso();
	
	void setEmailsSucesso(String emailsSucesso);
	
	String getSchemaXsd();
	
	void setSchemaXsd(String schemaXsd);
	
	/**
	 * getUrlImp has no setter in this contract, so it is read-only here.
	 */
	String getUrlImp();

}
