/*
 * Sends an Intersol NFS-e cancellation through the inherited call and returns the reply XML as a
 * string. Taking the document element's text content unwraps a reply whose payload arrives as text
 * inside the SOAP body.
 */
package com.evbenix.nfse.intersol.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WSCancelamentoIntersol extends WSCancelamento {

	private static Logger logger = Logger.getLogger(WSCancelamentoIntersol.class);

	public WSCancelamentoIntersol(String url, Emitente emitente, EnDocumentType documentType, String name, String methodName, String moduleName) {
		super(url, emitente, documentType, name, methodName, moduleName);
	}


	@Override
	public String sendCancelamento(Cancelamento cancelamento, String header, String body) throws ServiceException, IOException {
		logger.info("Iniciando solicitação de webservice de cancelamento");

		// These schema checks run only when the JVM enables assertions; otherwise header and body
		// are sent unchecked.
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), EnNFSeDocumentType.CANCELAMENTO_NFE.getCabecalho(), new ByteArrayInputStream(header.getBytes()), null);
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), EnNFSeDocumentType.CANCELAMENTO_NFE.getCancelamento(), new ByteArrayInputStream(body.getBytes()), null);

		// The Emitente comes from the cancellation, not the constructor, and the cancellation key
		// serves as the recorded message id.
		String ret = super.call(cancelamento.getEmitente(), header, body, "CancelarNfse", Produto.NFSe.getModuleName(), false, MessageType.CANCELAMENTO, cancelamento.getChave());

		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		// Text content concatenates every text node of the parsed reply, which unescapes the
		// embedded response XML.
		ret = doc.getDocumentElement().getTextContent();

		logger.info("Retorno do webService de cancelamento: " + ret);

		return ret;
	}
}
