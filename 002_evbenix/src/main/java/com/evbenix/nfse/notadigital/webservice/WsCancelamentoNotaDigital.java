/*
 * Cancellation service for NotaDigital that passes its constructor arguments unchanged to
 * WSCancelamento and overrides two hooks: the XML namespace and the SOAP action, which is empty.
 */
package com.evbenix.nfse.notadigital.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

/**
 * Implementação do serviço de cancelamento de nota fiscal.
 * @see {@link NFSeNotaDigitalWsFactory#getWsCancelamento(String, Emitente)}
 * 
 */
public class WsCancelamentoNotaDigital extends WSCancelamento {

	public WsCancelamentoNotaDigital(String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
	}

	@Override
	protected String getXmlNs() {
		// The same namespace literal as the other NotaDigital services in this package.
		return "http://www.ws-nfsd-v001.gov.br/";
	}

	@Override
	protected String getSoapAction() {
		return "";
	}

}
