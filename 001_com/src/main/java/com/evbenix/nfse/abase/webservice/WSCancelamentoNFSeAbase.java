/*
 * Cancellation web-service client that sends an NFSe cancellation request as a header and body
 * pair. sendCancelamento can check both parts against the document type's schemas, posts them
 * through the inherited call with the operation and module names, and returns the raw response
 * text. The namespace and SOAP action are the inherited values extended with the service name and
 * the operation.
 */
package com.evbenix.nfse.abase.webservice;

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

public class WSCancelamentoNFSeAbase extends WSCancelamento {
	
	private static Logger logger = Logger.getLogger(WSCancelamentoNFSeAbase.class);
	
	private final EnDocumentType documentType;
	 
	private final String operationName;
	
	private final String serviceName;
	
	private final String moduleName;
	
	public WSCancelamentoNFSeAbase(String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName) {
		// The superclass receives moduleName in its last three positions; serviceName and
		// operationName are kept here and used only by the overrides below.
		super(url, emitente, documentType, moduleName, moduleName, moduleName);
		this.documentType = documentType;
		this.operationName = operationName;
		this.serviceName = serviceName;
		this.moduleName = moduleName;
	}

	@Override
	public String sendCancelamento(Cancelamento cancelamento, String header, String body) throws ServiceException, IOException {
		logger.info("Iniciando solicitação de webservice de cancelamento");
		
		// These schema checks are assert statements, so they run only when the JVM has assertions
		// enabled; without them the request is sent unvalidated.
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCabecalho(), new ByteArrayInputStream(header.getBytes()), null);
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCancelamento(), new ByteArrayInputStream(body.getBytes()), null);
		
		String ret = super.call(cancelamento.getEmitente().getParametro().getEmitente(), header, body, operationName, moduleName, false, MessageType.CANCELAMENTO, cancelamento.getChave());
		logger.info("Retorno do webService de cancelamento: " + ret);
		return ret;
	}
	
	@Override
	protected String getXmlNs() {
		return super.getXmlNs() + this.serviceName;
	}
	
	@Override
	protected String getSoapAction() {
		// With serviceName "S" and operationName "Op", the action is the inherited value followed
		// by "S/Op".
		return super.getSoapAction() + this.serviceName + "/" + this.operationName;
	}

	public EnDocumentType getDocumentType() {
		return documentType;
	}

	public String getOperationName() {
		return operationName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getModuleName() {
		return moduleName;
	}

}
