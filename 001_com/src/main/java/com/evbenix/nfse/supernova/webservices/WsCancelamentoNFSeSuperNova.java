/*
 * Sends a SuperNova NFSe cancellation. The caller supplies the header and body ready-built, the
 * inherited call posts them, and the root text of the reply envelope is returned as the result.
 * The constructor keeps its own copies of the document type, operation name and module name for
 * these steps.
 */
package com.evbenix.nfse.supernova.webservices;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsCancelamentoNFSeSuperNova extends WSCancelamento {

	private static final Logger		logger	= Logger.getLogger(WsCancelamentoNFSeSuperNova.class);

	private final String				operationName;
	private final String				moduleName;
	private final EnDocumentType	documentType;

	public WsCancelamentoNFSeSuperNova(String url, Emitente emitente, EnDocumentType documentType, String serviceName,	String operationName, String moduleName) {

		super(url, emitente, documentType, serviceName, operationName, moduleName);

		this.documentType		= documentType;
		this.operationName	= operationName;
		this.moduleName		= moduleName;
	}

	public String sendCancelamento(Cancelamento cancelamento, String header, String body)	throws ServiceException, IOException {

		logger.info("Iniciando solicitação de webservice de cancelamento");

		// Valida XML de acordo com o XSD
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCabecalho(),	new ByteArrayInputStream(header.getBytes()), null);
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCancelamento(),	new ByteArrayInputStream(body.getBytes()), null);

		String ret = super.call(cancelamento.getEmitente(), header, body, operationName, moduleName, false, MessageType.CANCELAMENTO, cancelamento.getChave());

		// The reply is parsed as ISO-8859-1, and only the root element's combined text content is
		// returned, without markup.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		ret = doc.getDocumentElement().getTextContent();

		logger.info("Retorno do webService de cancelamento: " +  ret);

		return ret;
	}

}
