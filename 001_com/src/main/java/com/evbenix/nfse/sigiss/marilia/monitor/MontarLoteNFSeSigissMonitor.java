/*
 * Finishes a SIGISS batch by writing the emitter's decoded password and user login into the senha
 * and cpf elements. It then serialises the batch, logs it and checks it against the schema
 * registered as servico_enviar_lote_rps_envio_marilia.
 */
package com.evbenix.nfse.sigiss.marilia.monitor;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class MontarLoteNFSeSigissMonitor extends
		com.evbenix.nfse.sigiss.monitor.MontarLoteNFSeSigissMonitor {	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSigissMonitor.class);

	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		try {
			// Each XPath is relative to the root element, so only a direct child named senha or
			// cpf is filled; a missing element is silently left out.
			Node node = XPathAPI.selectSingleNode(loteDocument.getDocumentElement(), "senha");
			if(node != null) {
				node.setTextContent(Cripto.decode(emitente.getParametro().getSenhaUrl()).trim());
			}
			Node nodeUsuarioCPF = XPathAPI.selectSingleNode(loteDocument.getDocumentElement(), "cpf");
			if(nodeUsuarioCPF != null) {
				nodeUsuarioCPF.setTextContent(emitente.getParametro().getUsuarioUrl().trim());
			}
			
			String xml = FilaScanner.extractDocument(loteDocument);
			
			// the decoded password is masked before logging
			LOGGER.debug("Finalização XML SIGISS: " + xml.replaceAll("<senha>[^<]*</senha>", "<senha>***</senha>"));
			
			StringBuffer sb = new StringBuffer();
			
			if(!XMLParser.parse(emitente.getParametro(), "servico_enviar_lote_rps_envio_marilia", new ByteArrayInputStream(xml.getBytes()), sb)) {
				// A schema failure is thrown here but caught just below, so it is only logged, and
				// the document is returned either way.
				throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return loteDocument;
	}
}
