/*
 * Builds the XML used for printing an E&L NFSe by parsing the stored RPS extended data and the
 * NFSe XML. It appends a deep copy of the notasFiscais root of the NFSe to the RPS root and
 * serializes the result. If the XPath finds nothing or fails, the RPS XML is returned alone.
 */
package com.evbenix.nfse.el.impressao;

import com.evbenix.nfse.el.impressao.rps.RPSElDocumentPrinter;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeElDocumentPrinter extends NFSeDocumentPrinter {
	
	private static final Logger LOGGER = Logger.getLogger(RPSElDocumentPrinter.class);

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		
		// Both byte arrays are decoded with the platform default charset.
		Document docRPS = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
		Document docNFSe = FilaScanner.createDocument(new String(((NFSe)documento).getXmlDadosNFSe()));
		Node node;
		
		try {
			// A relative path evaluated at the document node, so it matches only a root element
			// named notasFiscais.
			node = XPathAPI.selectSingleNode(docNFSe, "notasFiscais");
			if (node != null) {
				// importNode is required because the node belongs to docNFSe and cannot be
				// appended to docRPS directly.
				docRPS.getDocumentElement().appendChild(docRPS.importNode(node, true));
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao criar xml da NFSe para o padrão E&L", e);
		}
		
		return FilaScanner.extractDocument(docRPS).getBytes();
	}

}
