/*
 * Gives the MicroMap NFSe integration its cancellation web-service client; it adds no behaviour of
 * its own and passes every constructor argument unchanged to WSCancelamento.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import org.apache.log4j.Logger;

public class WsCancelamentoNFSeMicroMap extends WSCancelamento{
	private static final Logger LOGGER = Logger
			.getLogger(WsConsultaDocumentoNFSeMicroMap.class);
	public WsCancelamentoNFSeMicroMap(String url, Emitente emitente,
			EnDocumentType documentType, String serviceName,
			String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
	}
}
