/*
 * Runs the same RPS query as its parent but for inbound documents, taking the emitter and its UF
 * from a ParametroEmitenteEntrada. It reuses the parent's getBody stripping and service names,
 * then parses the reply and renames a leading ComplNfse element before extraction.
 */
package com.evbenix.nfse.betha.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Solicita o webservice de consulta do documento.
 */
public class WsConsultaDocumentoNFSeBethaEntrada extends WsConsultaDocumentoNFSeBetha {
	
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeBethaEntrada.class);
	
	/**
	 * Construtor 
	 * 
	 * @param url
	 * @param dadosEmitente
	 */
	public WsConsultaDocumentoNFSeBethaEntrada(final String url, final Emitente dadosEmitente) {
		super(url, dadosEmitente);
	}
	
	/**
	 * This is an overload, not an override, because the parameter types differ; which sendData
	 * runs is chosen at compile time from the argument types.
	 */
	public Map<String, Object> sendData(final ParametroEmitenteEntrada parametroEmitente,
			final String dados,
			final Boolean triggerOnCancel) throws ServiceException,
	SAXException, IOException {
		logger.info("Iniciando solicitação de webservice " + getServiceName());
		
		final String versao = "1.00";
		final String body = String.format(getBody(dados), versao, parametroEmitente
				.getTipoAmbiente());
		final String ret = call(parametroEmitente.getEmitenteParametroEntrada(), 
				CabecMsg.getCabecalho(
				versao, Produto.NFSe.getModuleName(), parametroEmitente.getEmitenteParametroEntrada().getUf()), body,
				getOperationName(), Produto.NFSe.getModuleName(), false);
		
		logger.info("Retorno do webService " + getServiceName() + ": " + ret);
		// getBytes() without a charset encodes the string with the platform default charset before
		// the parser decodes it.
		final ByteArrayInputStream inputStream = new ByteArrayInputStream(ret.getBytes());
		Document doc = null;
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = factory.newDocumentBuilder()
					.parse(inputStream);
		} catch (final ParserConfigurationException e) {
			throw new SAXException(e);
		}
		
		if (doc != null) {
			// Renomeia o elemento ComplNfse retornado para CompNfse
			if ("ComplNfse".equals(doc.getFirstChild().getFirstChild().getNodeName())) {
				
				// Only the first child of ComplNfse is moved into the new element, and then
				// ComplNfse is removed with any children it still holds. For example,
				// ComplNfse(a,b) becomes CompNfse(a).
				final Element compNfse = doc.createElement("CompNfse");
				compNfse.appendChild(doc.getFirstChild().getFirstChild().getFirstChild());
				// CompNfse is appended after the root's other children, so it ends up last.
				doc.getFirstChild().appendChild(compNfse);
				doc.getFirstChild().removeChild(doc.getFirstChild().getFirstChild());
			}
			
			return extrairRetorno(doc);
		}
		
		return null;
	}
	
}
