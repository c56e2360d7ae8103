/*
 * Sends an NFSe cancellation request and returns the text of the root element of the reply. The
 * reply comes back as escaped XML text inside the response element, so it is parsed once to unwrap
 * it.
 */
package com.evbenix.nfse.directa.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsCancelamentoNFSeDirecta extends WSCancelamento {

	private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeDirecta.class);

	/**
	 * Kept here as well as passed to the superclass because sendCancelamento needs the operation
	 * and module names for its call.
	 */
	private final EnDocumentType documentType;

	private final String operationName;

	private final String moduleName;

	public WsCancelamentoNFSeDirecta(String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
		this.documentType = documentType;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	public String sendCancelamento(Cancelamento cancelamento, String head, String body) throws ServiceException, IOException {
		logger.info("Iniciando solicitação de webservice de cancelamento");
		// The cancellation key is used as the message id, which links the logged messages to this
		// request.
		String ret = super.call(cancelamento.getEmitente(), head, body, operationName, moduleName, false, MessageType.CANCELAMENTO, cancelamento.getChave());

		// The reply is parsed as ISO-8859-1. getTextContent joins all the text under the root,
		// which holds the server's inner XML for this service.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService de cancelamento: " + ret);
		return ret;
	}

}
