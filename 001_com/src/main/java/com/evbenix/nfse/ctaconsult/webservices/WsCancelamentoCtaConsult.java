/*
 * Cancellation client that passes every constructor argument unchanged to WSCancelamento and only
 * supplies the XML namespace for this service.
 */
package com.evbenix.nfse.ctaconsult.webservices;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public class WsCancelamentoCtaConsult extends WSCancelamento {

	/**
	 * Construtor da classe
	 */
	public WsCancelamentoCtaConsult(String url, Emitente emitente,
			EnDocumentType documentType, String serviceName,
			String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName,
				moduleName);
	}

	@Override
	protected String getXmlNs() {
		return "http://wsnfselote.ctaconsult.com.br/";
	}

}
