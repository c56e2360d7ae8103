/*
 * Builds the XML used to print an Equiplano NFS-e. It parses the stored RPS data and the returned
 * NFS-e XML. The nfse element is copied under the RPS root, so the report reads both from one
 * document.
 */
package com.evbenix.nfse.equiplano.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeEquiplanoDocumentPrinter extends NFSeDocumentPrinter{
	private static final Logger LOGGER = Logger.getLogger(NFSeEquiplanoDocumentPrinter.class);
	/** {@inheritDoc} */
	@Override
  protected byte[] getXmlImpressao(IDocumento documento) {
		Document docRPS = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
		Document docNFSe = FilaScanner.createDocument(new String(((NFSe)documento).getXmlDadosNFSe()));
		try {
			// The first nfse element found anywhere below the root element is used.
			Node node = XPathAPI.selectSingleNode(docNFSe, "*//nfse");
			if(node != null){
				// importNode is needed because the node belongs to docNFSe; if it is missing or
				// XPath fails, the RPS is returned without it.
				docRPS.getDocumentElement().appendChild(docRPS.importNode(node, true));
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao criar xml da NFSe para o padrão E-Governe.", e);
		}
		// Bytes use the platform default charset, as does the String decoding above.
		return FilaScanner.extractDocument(docRPS).getBytes();
	}

}
