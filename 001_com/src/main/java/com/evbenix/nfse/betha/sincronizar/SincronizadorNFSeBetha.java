/*
 * After a document update, parses the stored NFSe XML, takes the text of
 * Nfse/InfNfse/OutrasInformacoes found by XPath and saves it as the document's print URL.
 */
package com.evbenix.nfse.betha.sincronizar;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SincronizadorNFSeBetha extends SincronizadorNFSe {

	private static final Logger LOGGER = Logger.getLogger(SincronizadorNFSeBetha.class);

	protected void executarAposUpdate(NFSe documento) {

		// Stays empty when the node is absent or an error is caught, so setUrlImp runs in every
		// case, with an empty string as fallback.
		String urlImp = "";

		try {

			Document xmlNfse = FilaScanner.createDocument(new String(documento.getXmlDadosNFSe()));

			// Obtem a url da nota
			Node outrasInformacoes = XPathAPI.selectSingleNode(xmlNfse, "*//Nfse/InfNfse/OutrasInformacoes");

			if (outrasInformacoes != null) {
				urlImp = outrasInformacoes.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao extrair a URL de impressão para o padrão Betha", e);
		} catch (NullPointerException e) {
			// A null XML makes the String constructor throw, which lands here.
			LOGGER.error("Nao foi possível atualizar a URL de impressão pois o XML da NFSe é nulo", e);
		}

		// Atualizar URL do documento
		documento.setUrlImp(urlImp);
	}
}
