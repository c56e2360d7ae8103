/*
 * Sends a cancellation request whose header and body are built by the caller, and returns the text
 * of the reply's root element. The document type, operation name and module name are kept in
 * fields of this class for use in sendCancelamento.
 */
package com.evbenix.nfse.thema.webservice;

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

public class WsCancelamentoNFSeThema extends WSCancelamento
{
	private final static Logger logger = Logger.getLogger(WsCancelamentoNFSeThema.class);

	private final EnDocumentType documentType;

	private final String operationName;

	private final String moduleName;

	public WsCancelamentoNFSeThema(final String url, final Emitente emitente, final EnDocumentType documentType, final String serviceName, final String operationName,
	        final String moduleName)
	{
		super(url, emitente, documentType, serviceName, operationName, moduleName);

		this.documentType = documentType;
		this.operationName = operationName;
		this.moduleName = moduleName;
	}

	@Override
	public String sendCancelamento(final Cancelamento cancelamento, final String header, final String body) throws ServiceException, IOException
	{

		logger.info("Iniciando solicitação de webservice de cancelamento");

		// Header and body are checked against their schemas only when assertions are enabled;
		// otherwise no validation runs.
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCabecalho(),
		        new ByteArrayInputStream(header.getBytes()),
		        null);
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCancelamento(),
		        new ByteArrayInputStream(body.getBytes()),
		        null);

		String ret = super.call(cancelamento.getEmitente(), header, body, operationName, moduleName, false, MessageType.CANCELAMENTO, cancelamento.getChave());

		// The reply is read as ISO-8859-1. Unlike the lot query in WSRetRecepcaoNFSeThema, the
		// inner text is returned as a string and not parsed again.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		ret = doc.getDocumentElement().getTextContent();

		logger.info("Retorno do webService de cancelamento: " + ret);

		return ret;

	}

}
