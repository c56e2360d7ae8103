/*
 * Builds the XML that is printed for an NFS-e. Documents that are neither authorised nor
 * cancelled, or whose queue is in automatic contingency, print their sent data unchanged.
 * Otherwise the returned NFS-e XML is used, with every "ii:" removed and its Discriminacao text
 * replaced by the one from the sent data.
 */
package com.evbenix.nfse.issintel.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeIssIntelDocumentPrinter extends NFSeDocumentPrinter {

	private static Logger logger = Logger.getLogger(NFSeIssIntelDocumentPrinter.class);
	
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		if (!(documento.getStatus() == DocumentoStatus.AUTORIZADA || documento.getStatus() == DocumentoStatus.CANCELADO) || documento.getFila().isContingenciaAutomatica())
			return documento.getDadosEnvio();
		try {
			// replaceAll removes every occurrence of the text "ii:", in element content as well as
			// in tag names.
			Document docFinal = FilaScanner.createDocument(new String(((NFSe) documento).getXmlDadosNFSe()).replaceAll("ii:", ""));
			Document docEnvio = FilaScanner.createDocument(new String(documento.getDadosEnvio()));
			
			Node nodeFinal = XPathAPI.selectSingleNode(docFinal, "*//Discriminacao");
			Node nodeEnvio = null;
			// Only the first Discriminacao of the sent data is used; if either document lacks the
			// element, the returned text stays as it came.
			if (docEnvio.getElementsByTagName("Discriminacao").getLength() > 0) {
				nodeEnvio = docEnvio.getElementsByTagName("Discriminacao").item(0);
			}
			
			if (nodeFinal != null && nodeEnvio != null)
				nodeFinal.setTextContent(nodeEnvio.getTextContent());
			
			return FilaScanner.extractDocument(docFinal).getBytes();
		} catch (TransformerException e) {
			// On an XPath failure the returned NFS-e XML is printed as stored, without the removal
			// of "ii:" or the Discriminacao swap.
			logger.error("Erro ao manipular documento de impressão padrão IssIntel", e);
			return ((NFSe)documento).getXmlDadosNFSe();
		}
	}

}
