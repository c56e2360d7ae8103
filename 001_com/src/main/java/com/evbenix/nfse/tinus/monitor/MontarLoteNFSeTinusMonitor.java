/*
 * Builds the batch envelope for this layout and strips signatures from each RPS before batching.
 * createLoteDocument appends the root to the document and fills LoteRps with the batch number, the
 * CNPJ and the registration. It then returns the still empty ListaRps element to the caller, which
 * places the RPS entries there. QuantidadeRps is created without text. removerAssinatura removes
 * every Signature element below the given RPS and then drops the Id attribute from its first
 * child.
 */
package com.evbenix.nfse.tinus.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeTinusMonitor extends MontarLoteNFSeMonitor{
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeTinusMonitor.class);
	
	@Override
	protected Element createLoteDocument(final int loteNumber, final List<NFSe> documentosRecebidos, final Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		final Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.tinus.com.br");
		// The root is attached directly to document, so document must not already have a root
		// element, or DOM rejects a second one.
		document.appendChild(loteEnvio);

		final Element loteRps = document.createElement("LoteRps");
		// The batch number is used both as the LoteRps id and as the NumeroLote text; for example,
		// 15 gives id="15" and NumeroLote 15.
		loteRps.setAttribute("id", String.valueOf(loteNumber));
		loteEnvio.appendChild(loteRps);

		final Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		final Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		loteRps.appendChild(cnpj);

		// A missing registration only logs an error, and the batch is still built without
		// InscricaoMunicipal.
		final String inscricao = emitente.getInscricaoEstadual();

		if (inscricao != null) {
			final Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");

			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		
		// QuantidadeRps is appended here with no text content.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
        
		// The caller receives ListaRps, not the root, as the insertion point.
		return lista;
	}
	
	@Override
	protected void removerAssinatura(final Element rpsDoc) {
	       final NodeList signatures = rpsDoc.getElementsByTagName("Signature");

	        // the NodeList is live, so remove from the end to avoid skipping entries
	        for (int j = signatures.getLength() - 1; j >= 0; j--) {
	            final Node signature = signatures.item(j);

	            // Each signature is detached from its own parent, which may be nested anywhere
	            // under rpsDoc.
	            signature.getParentNode().removeChild(signature);
	        }

	        ((Element) rpsDoc.getFirstChild()).removeAttribute("Id");
	    }

}
