/*
 * Builds the XML for sending a lote of NFS-e in this layout, and strips signatures from RPS
 * elements, by overriding two hooks of the inherited lote monitor. createLoteDocument attaches the
 * root to the given document, fills a LoteRps header from the lote number and the emitter, and
 * returns the empty ListaRps container. removerAssinatura edits an RPS element in place.
 */
package com.evbenix.nfse.thema.monitor;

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

public final class MontarLoteNFSeThemaMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeThemaMonitor.class);

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document,
			Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
		document.appendChild(loteEnvio);

		Element loteRps = document.createElement("LoteRps");
		// The same lote number fills both the id attribute and NumeroLote: lote 12 gives id="12"
		// and NumeroLote with text 12.
		loteRps.setAttribute("id", String.valueOf(loteNumber));

		loteEnvio.appendChild(loteRps);

		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		loteRps.appendChild(cnpj);

		// The emitter's state registration is what goes into InscricaoMunicipal; when it is null
		// the element is omitted and only an error is logged, and the lote is still built.
		String inscricao = emitente.getInscricaoEstadual();
		if (inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// QuantidadeRps is appended with no text in this method.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);


		Element lista = document.createElement("ListaRps");

		loteRps.appendChild(lista);
		return lista;
	}

	@Override
	protected void removerAssinatura(Element rpsDoc) {
		NodeList signatures = rpsDoc.getElementsByTagName("Signature");
		// getElementsByTagName returns a live list, so removal runs from the last index down.
		// Going forward would shift the remaining nodes and skip every other signature.
		for (int j = signatures.getLength() - 1; j >= 0; j--) {
			Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}

		//nota TagInfRps
		((Element) rpsDoc.getFirstChild()).removeAttribute("Id");
	}

}
