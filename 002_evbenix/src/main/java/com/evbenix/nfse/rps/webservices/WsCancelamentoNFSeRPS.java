/*
 * Sends an NFSe cancellation request and returns the municipality's raw reply text. The header and
 * body are checked against their schemas only when assertions are on. The request then goes
 * through the inherited call with the CANCELAMENTO message type and the cancellation key, using
 * the operation and module names stored at construction.
 */
package com.evbenix.nfse.rps.webservices;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class WsCancelamentoNFSeRPS extends WSCancelamento {

	private static final Logger logger = Logger
			.getLogger(WsCancelamentoNFSeRPS.class);
	

	/**
	 * These fields keep the same values passed to super, so that sendCancelamento can read them
	 * directly.
	 */
	private final EnDocumentType documentType;


	private final String operationName;


	private final String moduleName;
	

	public WsCancelamentoNFSeRPS(	String url, Emitente emitente,
			EnDocumentType documentType, String serviceName,
			String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName,
				moduleName);

		this.documentType = documentType;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	public String sendCancelamento(Cancelamento cancelamento, String header,
			String body) throws ServiceException, IOException {

		logger.info("Iniciando solicitação de webservice de cancelamento");
		
		// Both parse calls sit inside assert, so with assertions disabled an invalid header or
		// body is sent without a check.
		assert XMLParser
				.parse(	
							   cancelamento.getEmitente()
							   .getParametro()
							   , this.documentType.getCabecalho()
							   , new ByteArrayInputStream(header.getBytes())
							   , null);
		
		assert XMLParser
				.parse(
							  cancelamento.getEmitente()
							  .getParametro()
							  , this.documentType.getCancelamento()
							  , new ByteArrayInputStream(body.getBytes())
							  , null);
						

		final String ret = super.call(
										   cancelamento.getEmitente()
										  ,header
										  ,body
										  ,this.operationName
										  ,this.moduleName
										  ,false
										  ,MessageType.CANCELAMENTO
										  ,cancelamento.getChave());
		// The whole reply is written to the log at info level before it is returned unchanged.
		logger.info("Retorno do webService de cancelamento: " + ret);
		
		return ret;
	}

	protected String getSoapAction() {
		return "CancelarNfseEnvio";
	}
}
