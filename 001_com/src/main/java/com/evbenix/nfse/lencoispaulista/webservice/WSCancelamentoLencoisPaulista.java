/*
 * Sends a cancellation to the Lencois Paulista web service and unwraps its reply. Header and body
 * are schema-checked only when Java assertions are enabled. The inherited call performs the
 * request, and the method returns the text of the CancelarNotaFiscalResult element.
 */
package com.evbenix.nfse.lencoispaulista.webservice;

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
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSCancelamentoLencoisPaulista extends WSCancelamento {

	private static final Logger LOGGER = Logger.getLogger(WSCancelamentoLencoisPaulista.class);
	
	public WSCancelamentoLencoisPaulista(String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
	}

	@Override
	public String sendCancelamento(Cancelamento cancelamento, String header, String body) throws ServiceException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de cancelamento");
		// These validations run only under -ea. Otherwise XMLParser.parse is never called and
		// invalid XML goes straight to the service.
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), getDocumentType().getCabecalho(), new ByteArrayInputStream(header.getBytes()), null);
		assert XMLParser.parse(cancelamento.getEmitente().getParametro(), getDocumentType().getCancelamento(), new ByteArrayInputStream(body.getBytes()), null);
		
		// The cancellation key identifies the message for the inherited call, with
		// MessageType.CANCELAMENTO.
		String ret = super.call(cancelamento.getEmitente(), header, body, getOperationName(), getModuleName(), false, MessageType.CANCELAMENTO, cancelamento.getChave());

		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		Element elResult=null;
		
		try {
			// An XPath failure surfaces as an unchecked RuntimeException.
			elResult = (Element)XPathAPI.selectSingleNode(doc, "//CancelarNotaFiscalResult");
		} catch (TransformerException e) {
			throw new RuntimeException();
		}
		
		// A reply without CancelarNotaFiscalResult leaves elResult null and throws
		// NullPointerException here.
		ret = elResult.getTextContent();
		LOGGER.info("Retorno do webService de cancelamento: " + ret);
		return ret;
	}
}
