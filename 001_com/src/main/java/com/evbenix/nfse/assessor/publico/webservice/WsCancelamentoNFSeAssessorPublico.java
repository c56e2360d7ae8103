/*
 * Sends a cancellation request for a service invoice and returns the service's answer as plain
 * text. The constructor keeps its own copies of the document type, operation name and module name,
 * which sendCancelamento uses for the schema checks and the inherited call.
 */
package com.evbenix.nfse.assessor.publico.webservice;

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

public class WsCancelamentoNFSeAssessorPublico extends WSCancelamento {
	
	private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeAssessorPublico.class);
	private final EnDocumentType documentType;
	private final String operationName;
	private final String moduleName;

	public WsCancelamentoNFSeAssessorPublico(String url, Emitente emitente, EnDocumentType documentType, String serviceName,
			String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
		this.documentType = documentType;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	public String sendCancelamento(Cancelamento cancelamento, String header, String body) throws ServiceException, IOException {

		logger.info("Iniciando solicitação de webservice de cancelamento");

		// These two assertions check the header against the header schema and the body against the
		// cancellation schema, only when JVM assertions are enabled.
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCabecalho(), new ByteArrayInputStream(header.getBytes()), null);

		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCancelamento(), new ByteArrayInputStream(body.getBytes()), null);

		// The cancellation key is passed as the call's reference.
		String ret = super.call(cancelamento.getEmitente().getParametro().getEmitente(), header, body, operationName,
				moduleName, false, MessageType.CANCELAMENTO, cancelamento.getChave());
		// The reply is an envelope whose root text is returned without further parsing, so callers
		// receive the inner XML as a string.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();

		logger.info("Retorno do webService de cancelamento: " + ret);

		return ret;

	}

}
