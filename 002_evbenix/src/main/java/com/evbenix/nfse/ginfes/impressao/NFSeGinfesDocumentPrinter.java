package com.evbenix.nfse.ginfes.impressao;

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

/**
 * Classe de manipulação de NFSe Ginfes para fins de impressão.
 * <p>
 * Este printer manipula o XML da NFSe e substitui o texto da tag
 * Discriminacao da NFSE pelo do RPS enviado, deixando o campo conforme a
 * entrada.
 * </p>
 */
public class NFSeGinfesDocumentPrinter extends NFSeDocumentPrinter {

	private static final Logger LOGGER = Logger.getLogger(NFSeGinfesDocumentPrinter.class);

	/**
	 * Recupera todo o XML de impressão do documento passado, conforme os
	 * valores persistidos.
	 * <p>
	 * Nesta sobrecarga é atualizado o texto de Discriminacao da NFSE com o
	 * valor de texto presente no RPS de envio.
	 * </p>
	 * 
	 * @param documento
	 *            documento a ser impresso.
	 * @return o XML de impressão.
	 */
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		// Only authorized or cancelled NFSe outside automatic contingency print from the returned
		// NFSe XML. Everything else prints the RPS as sent.
		if (((documento.getStatus() == DocumentoStatus.AUTORIZADA) || documento.getStatus() == DocumentoStatus.CANCELADO) && !documento.getFila().isContingenciaAutomatica()) {
			try {
				// Both XMLs are decoded with the platform default charset.
				Document docNFSe = FilaScanner.createDocument(new String(((NFSe) documento).getXmlDadosNFSe()));
				Document docRps = FilaScanner.createDocument(new String(documento.getDadosEnvio()));

				// This only matches Discriminacao under the ns4 prefix used in the returned NFSe.
				Node nodeNFSe = XPathAPI.selectSingleNode(docNFSe, "*//ns4:Discriminacao");
				Node nodeRps = null;
				
				// The RPS is searched by plain tag name, and the first Discriminacao wins.
				if (docRps.getElementsByTagName("Discriminacao").getLength() > 0) {
					nodeRps = docRps.getElementsByTagName("Discriminacao").item(0);
				}
				
				// If either node is missing, the NFSe keeps its own Discriminacao text unchanged.
				if (nodeNFSe != null && nodeRps != null) {
					nodeNFSe.setTextContent(nodeRps.getTextContent());
				}

				// Encoded with the platform default charset.
				return FilaScanner.extractDocument(docNFSe).getBytes();
			} catch (TransformerException exception) {
				// On failure the unmodified NFSe XML is printed, so the RPS text is never partly
				// applied.
				LOGGER.error("Erro ao manipular documento de impressão padrão Ginfes", exception);

				/* Retorna o documento de impressão padrão por segurança. */
				return ((NFSe) documento).getXmlDadosNFSe();
			}
		}

		return documento.getDadosEnvio();
	}

}
