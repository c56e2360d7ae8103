/*
 * Sends a lot submission to a SOAP service and returns the raw reply text. The service and
 * operation names are fixed at construction, and the overrides combine them into the namespace and
 * the SOAP action.
 */
package com.evbenix.sped.webservice.recepcao;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class WSRecepcaoLote extends WSUtils {
	private final static Logger logger = Logger.getLogger(WSRecepcaoLote.class);
	
	@Override
	protected String getXmlNs() {
		// The namespace is the inherited base followed by the service name.
		return super.getXmlNs() + serviceName;
	}
		
	private final String serviceName;
	private final String operationName;
	private final EnDocumentType documentType;
	private final String moduleName;
	
	public String sendDocumento(
			ParametroEmitente paramEmitente, String cabecalho, String envio,
			Number loteNumero) throws ServiceException, IOException {
		logger.info(StringDecoder.decode("") + loteNumero);
		// These checks validate the header and body against the document type's schemas only when
		// assertions are enabled; otherwise the parse is not run at all and the XML is sent
		// unchecked.
		assert XMLParser.parse(paramEmitente, this.documentType.getCabecalho(), new ByteArrayInputStream(cabecalho.getBytes()), null);
		assert XMLParser.parse(paramEmitente, this.documentType.getEnvioDocumento(), new ByteArrayInputStream(envio.getBytes()), null);
		// The reply is returned as unparsed text; interpreting it is left to the caller.
		final String retorno = call(paramEmitente.getEmitente(), cabecalho, envio, this.operationName, this.moduleName, false);
		logger.info(StringDecoder.decode("") + loteNumero + StringDecoder.decode("") + retorno);
		return retorno;
	}
	
	public String getOperationName() {
		return operationName;
	}
	
	public WSRecepcaoLote(String baseUrl, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName) {
		super(baseUrl, emitente, moduleName);
		this.documentType = documentType;
		this.serviceName = serviceName;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}
	
	public String getModuleName() {
		return this.moduleName;
	}

	@Override
	protected String getSoapAction() {
		// The action is the inherited prefix, then the service name, a separator and the operation
		// name.
		return super.getSoapAction() + serviceName + StringDecoder.decode("") + operationName;
	}
}
