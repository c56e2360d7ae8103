/*
 * Reads ISS Intel RPS return documents for the polling task defined by RetornoRPSTask, supplying
 * the XPath lookups for status, messages and the issued NFSe. Status comes from Situacao, message
 * events from the codigo, mensagem and correcao children, and NFSe data from the CompNfse whose
 * RPS number matches.
 */
package com.evbenix.nfse.issintel.webservice;

import com.evbenix.nfse.monitor.RetornoRPSTask;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoRPsIssIntelTask extends RetornoRPSTask {
	private static final Logger logger = Logger.getLogger(RetornoRPsIssIntelTask.class);

	public RetornoRPsIssIntelTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	protected String getCodigoStatus(Document doc) {
		try {
			Node item = XPathAPI.selectSingleNode(doc, "*//Situacao");
			if (item != null) {
				return item.getTextContent();
			}
			int length = doc.getDocumentElement().getElementsByTagName("ListaMensagemRetorno").getLength();
			if (length > 0) {
				return "3";
			}
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return "erro";
		}

		return "erro";
	}

	@Override
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//MensagemRetorno";
	}

	@Override
	protected String getCodigoEvento(Element element) {
		return getTextFromElement(element, "codigo");
	}

	@Override
	protected String getMensagemEvento(Element evento) {
		return getTextFromElement(evento, "mensagem") + " - "
				+ (getTextFromElement(evento, "correcao") == null ? "" : getTextFromElement(evento, "correcao"));
	}

	/**
	 * Returns null when nothing matches the path and erro when the lookup throws, so callers can
	 * tell absence from failure.
	 */
	private String getTextFromElement(Element element, String xpath) {
		try {
			Node node = XPathAPI.selectSingleNode(element, xpath);
			return node == null ? null : node.getTextContent();
		} catch (DOMException e) {
			logger.error(e.getMessage(), e);
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return "erro";
	}

	@Override
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		// The RPS number is placed inside quotes in the path, so number 15 selects the CompNfse
		// whose IdentificacaoRps Numero equals '15'.
		return (Element) XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero='"
				+ numeroDocumento + "']");
	}

	@Override
	protected String getDataEmissaoNFSe(Element nfseElement) {
		return getTextFromElement(nfseElement, "*//DataEmissao");
	}

	@Override
	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		return getTextFromElement(nfseElement, "*//CodigoVerificacao");
	}

	@Override
	protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
		return XPathAPI.selectSingleNode(dadosExtendidos, "*//InfNfse/Numero");
	}

	@Override
	protected Node getChaveNFSeNode(Document dadosExtendidos) throws TransformerException {
		return null;
	}

	@Override
	public String[] getCodigosErro() {
		return new String[] { "S", "E", "e", "L", "l", "B" };
	}
}
