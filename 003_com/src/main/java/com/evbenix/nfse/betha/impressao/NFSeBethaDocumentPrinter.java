/*
 * Chooses the XML used to print a Betha NFS-e. A document that is neither authorized nor
 * cancelled, or whose queue is in automatic contingency, prints from the data sent. Otherwise the
 * stored NFS-e XML is printed, with its Discriminacao text replaced by the one from the sent XML.
 */
package com.evbenix.nfse.betha.impressao;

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

public class NFSeBethaDocumentPrinter extends NFSeDocumentPrinter {	

	private static Logger logger = Logger.getLogger(NFSeBethaDocumentPrinter.class);
	
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		if ((documento.getStatus() != DocumentoStatus.AUTORIZADA &&
			 documento.getStatus() != DocumentoStatus.CANCELADO) ||
			documento.getFila().isContingenciaAutomatica()) {
			
			return documento.getDadosEnvio();
		}
		
		try {
			Document xmlNfse = FilaScanner.createDocument(new String(((NFSe) documento).getXmlDadosNFSe()));			
			Document xmlEnvio = FilaScanner.createDocument(new String(documento.getDadosEnvio()));
			// The NFS-e XML is searched with XPath for the first Discriminacao below the root,
			// while the sent XML is searched by tag name.
			Node discriminacaoNfse = XPathAPI.selectSingleNode(xmlNfse, "*//Discriminacao");
			Node discriminacaoEnvio = null;
			
			if (xmlEnvio.getElementsByTagName("Discriminacao").getLength() > 0) {
				discriminacaoEnvio = xmlEnvio.getElementsByTagName("Discriminacao").item(0);
			}
			
			// If either document lacks Discriminacao, the NFS-e XML is printed unchanged.
			if (discriminacaoNfse != null && discriminacaoEnvio != null) {
				discriminacaoNfse.setTextContent(discriminacaoEnvio.getTextContent());
			}
			
			return FilaScanner.extractDocument(xmlNfse).getBytes();
			
		} catch (TransformerException e) {
			logger.error("Erro ao manipular documento de impressão padrão Betha", e);
			return ((NFSe) documento).getXmlDadosNFSe();
		}
	}
}
