/*
 * Sends a cancellation request for a service invoice. The header and the cancellation XML come in
 * already built, and each is schema-checked only when assertions are enabled. The text content of
 * the reply's root element is returned as a string without further parsing.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class WsCancelamentoNFSeAssessorPublico extends WSCancelamento {

	private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeAssessorPublico.class);
	
	/**
	 * Copies of the constructor arguments that sendCancelamento uses for the schema checks and the
	 * call.
	 */
	private final EnDocumentType documentType;
	private final String operationName;
	private final String moduleName;

	public WsCancelamentoNFSeAssessorPublico(String url, Emitente emitente,
			EnDocumentType documentType, String qos, String operationName,
			String moduleName) {

		super(url, emitente, documentType, qos, operationName, moduleName);
		this.documentType = documentType;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	public String sendCancelamento(ParametroEmitente parametroEmitente,
			String cabecalho, String operacaoCancelamento)
			throws ServiceException, IOException {
		logger.info("Iniciando solicitação de webservice de cancelamento");
		
		String retCancNFe;

		// Both assert statements run their XML validation only when JVM assertions are enabled, so
		// without -ea nothing is checked.
		assert XMLParser.parse(parametroEmitente, documentType.getCabecalho(),
				new ByteArrayInputStream(cabecalho.getBytes()), null);

		assert XMLParser.parse(parametroEmitente, documentType.getCancelamento(),
				new ByteArrayInputStream(operacaoCancelamento.getBytes()), null);

		// The caller receives the unwrapped reply text, which may itself be XML.
		retCancNFe = StringUtil.StringToXmlDocumentISO_8859_1(super.call(parametroEmitente.getEmitente(),
				cabecalho, operacaoCancelamento, operationName, moduleName, false
				)
		).
		getDocumentElement().getTextContent();

		logger.info("Retorno do webService de cancelamento: " + retCancNFe);

		return retCancNFe;
	}
}
