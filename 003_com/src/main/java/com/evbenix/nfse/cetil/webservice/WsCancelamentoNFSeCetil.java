/*
 * Sends an NFSe cancellation request to the Cetil service and returns the city's reply. The
 * constructor keeps the document type, operation and module it also passes to the parent.
 * sendCancelamento optionally validates the header and body, passes them to the inherited call,
 * and unwraps the XML text held in the response's root element.
 */
package com.evbenix.nfse.cetil.webservice;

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

public class WsCancelamentoNFSeCetil extends WSCancelamento {
	private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeCetil.class);
	private final EnDocumentType documentType;
	private final String operationName;
	private final String moduleName;
	
	public WsCancelamentoNFSeCetil(String host, Emitente emitente,
			EnDocumentType type,
			String nomeWSDL,
			String operationName,
			String moduleName) {
		super(host, emitente, type, nomeWSDL, operationName, moduleName);
		this.documentType = type;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}
	
	public String sendCancelamento(ParametroEmitente parametroEmitente,
			String cabecalho, String cancelamento) throws ServiceException,
			IOException {
		logger.info("Iniciando solicitação de webservice de cancelamento");
		// Both schema checks run only when assertions are enabled; with them disabled, the strings
		// are sent unchecked.
		assert XMLParser.parse(parametroEmitente, documentType.getCabecalho(),
				new ByteArrayInputStream(cabecalho.getBytes()), null);

		assert XMLParser.parse(parametroEmitente, documentType
				.getCancelamento(), new ByteArrayInputStream(cancelamento
				.getBytes()), null);

		String strRetorno = super.call(parametroEmitente.getEmitente(),
				cabecalho, cancelamento, operationName, moduleName, false);
		
		// The returned string is the root element's text content, which carries the actual
		// cancellation reply.
		strRetorno = StringUtil.StringToXmlDocumentISO_8859_1(strRetorno)
								.getDocumentElement().getTextContent();
		
		logger.info(new StringBuilder().append("Retorno do webService de cancelamento: ")
							.append(strRetorno).toString());
		
		return strRetorno;
	}
}
