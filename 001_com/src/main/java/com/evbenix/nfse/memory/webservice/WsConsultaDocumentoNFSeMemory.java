/*
 * Queries one document by key and reads the result from a reply that may wrap the real NFSe
 * document as text. The request body is the number taken from the key. The reply is parsed, and
 * when it holds a nota/xml node that text is cleaned and parsed in turn; otherwise the reply
 * itself is used. The overridden lookups below let the inherited extrairRetorno find the CompNfse,
 * emission date and verification code in this layout.
 */
package com.evbenix.nfse.memory.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeMemory extends WsConsultaDocumentoNFSe {
	
	private static Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeMemory.class);

	public WsConsultaDocumentoNFSeMemory(String url, Emitente emitente) {
		super(url, emitente);
	}
		
	/**
	 * Returns null when the reply cannot be parsed, when the embedded text parses to nothing, or
	 * when the XPath fails.
	 */
	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice " + getServiceName());
		
		String ret = call(parametro.getEmitente(), null, getBody(chave),	
			getOperationName(), getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);

		Document doc = FilaScanner.createDocument(ret);
		if(doc != null) {
			try {
				Node node = XPathAPI.selectSingleNode(doc, "//nota/xml");
				if(node != null) {

					ret = StringUtil.cleanXml(node.getTextContent());					
					logger.info("Retorno do webService " + getServiceName() + ": " + ret);
					// The cleaned text is encoded with the platform default charset before
					// parsing.
					ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
					Document document = XMLUtils.parse(bais);						
					if (document != null) {
						return extrairRetorno(document);
					} else {
						return null;	
					}
				} else {
					return extrairRetorno(doc);
				}
			} catch (TransformerException e) {
				logger.error("Erro ao recuperar o xml da NFSe padrão Memory.", e);
				return null;
			}
		} else {
			return null;
		}
	}
	
	@Override
	protected Element getCompNfseElement(Document document) throws TransformerException {
		// Returns the first CompNfse anywhere in the document, or null when there is none.
		return (Element) document.getElementsByTagName("CompNfse").item(0);
	}

	@Override
	protected String getDataEmissao(Document document) throws TransformerException {
		Node node = XPathAPI.selectSingleNode(document, "//DataEmissao");
		if (node != null) {
			try {
				// Converts day/month/year text into the superclass DATE_FORMAT. Any failure,
				// including unparsable text, is logged and gives null.
				return DATE_FORMAT.format(new SimpleDateFormat("dd/MM/yyyy").parse(node.getTextContent()));
			} catch (Exception e) {
				logger.error("Erro ao converter data de emissão para o padrão dateTime", e);
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	protected Element getCodigoVerificacaoElement(Document document) throws TransformerException {
		return (Element) document.getElementsByTagName("CodigoVerificacao").item(0);
	}
	
	@Override
	public String getOperationName() {
		return "tm_lote_rps_service.consultarRPS";
	}
	
	/**
	 * The body is only the value getNumero extracts from the key, with no wrapping added here.
	 */
	@Override
	public String getBody(String chave) {
		return getNumero(chave);
	}
}
