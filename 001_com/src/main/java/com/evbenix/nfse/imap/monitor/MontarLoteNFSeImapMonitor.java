package com.evbenix.nfse.imap.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Lot builder based on the ABRASF 2 one. It rewrites the namespace, the LoteRps Id and version,
 * and QuantidadeRps.
 */
public class MontarLoteNFSeImapMonitor extends MontarLoteNFSeAbrasf2Monitor {

	/** Logger */
	private static final Logger LOGGER = Logger
			.getLogger(MontarLoteNFSeImapMonitor.class);

	/** Mensagem de log */
	private static final String LOG_MESSAGE = MontarLoteNFSeImapMonitor.class
			.getSimpleName() + ": Chamando o processo %s";

	/** Formato do parâmetro Id do elemento LoteRps */
	private static final String FORMATO_ID = "LOTE%s";

	/** Constante para a versão: 2.02 */
	private static final String VERSAO = "2.02";

	@Override
	protected Element createLoteDocument(int numeroLote,
			List<NFSe> documentosRecebidos, Document lote, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		LOGGER.info(String.format(LOG_MESSAGE, "createLoteDocument"));
		Element superListaRps = super.createLoteDocument(numeroLote,
				documentosRecebidos, lote, emitente);
		// The base class's xmlns value is replaced with the IMAP schema namespace.
		superListaRps.removeAttribute("xmlns");
		superListaRps.setAttribute("xmlns",
				"http://siamws.portalimap.org.br/nfse.xsd");
		// If organizing throws or no ListaRps is found, the base class's element is returned
		// instead.
		Element listaRps = null;
		try {
			// A null list of documents counts as zero RPS.
			int quantidadeLote = documentosRecebidos == null ? 0
					: documentosRecebidos.size();
			organizaLote(numeroLote, quantidadeLote, lote);
			listaRps = (Element) XPathAPI.selectSingleNode(lote,
					"//ListaRps");
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		} finally {
			if (listaRps == null) {
				listaRps = superListaRps;
			}
		}
		return listaRps;
	}

	/**
	 * Organiza os dados do lote
	 * 
	 * @param numeroLote
	 *            o número do Lote
	 * @param quantidadeLote
	 *            a quantidade total de RPS do lote
	 * @param lote
	 *            o documento lote
	 * @throws TransformerException
	 *             caso ocorra algum erro de transformação do documento
	 */
	private void organizaLote(int numeroLote, int quantidadeLote, Document lote)
			throws TransformerException {
		// LoteRps must be a direct child of the root element, or nothing is changed. When it
		// exists, QuantidadeRps must exist under it, or setTextContent fails on null.
		Element loteRps = (Element) XPathAPI.selectSingleNode(
				lote.getDocumentElement(), "LoteRps");
		if (loteRps != null) {
			organizaAtributosLote(numeroLote, loteRps);
			Node quantidadeRps = XPathAPI.selectSingleNode(loteRps,
					"QuantidadeRps");
			quantidadeRps.setTextContent(String.valueOf(quantidadeLote));
		}
	}

	/**
	 * Organiza os atributos do Lote
	 * 
	 * @param numeroLote
	 *            o número do Lote
	 * @param loteRps
	 *            o elemento LoteRps
	 */
	private void organizaAtributosLote(int numeroLote, Element loteRps) {
		// Attribute names are case-sensitive: "Versao" is removed and lowercase "versao" is set.
		// For lot 15 the Id becomes "LOTE15".
		loteRps.removeAttribute("Id");
		loteRps.removeAttribute("Versao");
		loteRps.setAttribute("Id", String.format(FORMATO_ID,
				String.valueOf(numeroLote)));
		loteRps.setAttribute("versao", VERSAO);
	}

	/**
	 * Counts only Rps elements whose direct parent is ListaRps, so an Rps nested deeper is not
	 * counted. The count goes into the first QuantidadeRps, which must exist.
	 */
	protected Document concluirMontagemLote(Document loteDocument,
			Emitente emitente) {
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		int qtdRPs = 0;
		for (int i = 0; i < rpss.getLength(); i++) {
			Node rps = rpss.item(i);
			if ("ListaRps".equals(rps.getParentNode().getNodeName())) {
				qtdRPs++;
			}
		}
		loteDocument.getElementsByTagName("QuantidadeRps").item(0)
				.setTextContent(String.valueOf(qtdRPs));
		return loteDocument;
	}

}
