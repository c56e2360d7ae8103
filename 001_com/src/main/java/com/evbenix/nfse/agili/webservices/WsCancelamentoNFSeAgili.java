/*
 * Agili cancellation service that sends the cancellation data through the inherited call, using
 * the stored operation and module names and the cancellation key as message ID. It logs the
 * reply's text content and returns the raw reply. The namespace is fixed, and the SOAP action is
 * the service URL plus /CancelarNfse.
 */
package com.evbenix.nfse.agili.webservices;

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

public class WsCancelamentoNFSeAgili extends WSCancelamento {

	private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeAgili.class);
	private final String operationName;
	private final String moduleName;

	public WsCancelamentoNFSeAgili(String emitenteURL, Emitente emitente, EnDocumentType type, String serviceName, String operationName, String moduleName) {
		super(emitenteURL, emitente, type, serviceName, operationName, moduleName);
		
		// Kept here so sendCancelamento can pass them to call, although the superclass constructor
		// also receives them.
		this.operationName = operationName;
		this.moduleName = moduleName;
	}
	
	public String sendCancelamento(Cancelamento c, String dados, String version) throws ServiceException, IOException {
		String retorno = super.call(c.getEmitente(), dados, version, operationName, moduleName, false, MessageType.CANCELAMENTO, c.getChave());
		
		// The reply is parsed as ISO-8859-1 only to log the document element's text, and the
		// caller gets the unparsed reply string.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(retorno);
		String mensagem = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService de cancelamento: " + mensagem);
		return retorno;
	}

	@Override
	protected String getXmlNs() {
		 return "http://www.agili.com.br/nfse.xsd";
	}
	
	@Override
	protected String getSoapAction(){
		// For a service URL ending in /ws, the action is .../ws/CancelarNfse.
		return getURL() +"/CancelarNfse";
	}

}
