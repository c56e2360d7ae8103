/*
 * Builds the skeleton of an RPS submission lot as a DOM tree and strips the signature again when
 * asked. createLoteDocument appends a root element with the ABRASF namespace to the given
 * document, then a LoteRps carrying the lot number both as its Id attribute and as NumeroLote
 * text, the issuer's CNPJ and, when present, its registration number. It returns the ListaRps
 * element so the caller can append each RPS under it. removerAssinatura first lets the superclass
 * remove the signature, then drops the xmlns attribute from the first InfRps.
 */
package com.evbenix.nfse.rj.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteRJTask extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteRJTask.class);

	@Override
	protected Element createLoteDocument(int numeroLote, List<NFSe> listaNFSe, Document doc, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element elNfse = doc.createElement(getElementNodeName());
		elNfse.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
		doc.appendChild(elNfse);

		Element lote = doc.createElement("LoteRps");
		lote.setAttribute("Id", String.valueOf(numeroLote));
		elNfse.appendChild(lote);

		Element nLote = doc.createElement("NumeroLote");
		nLote.setTextContent(String.valueOf(numeroLote));
		lote.appendChild(nLote);

		Element elemCnpj = doc.createElement("Cnpj");
		String cnpj = Long.toString(emitente.getCnpj());
		// Left-pads the CNPJ to 14 digits because the long value loses leading zeros: 1234567 has
		// 7 digits, so substring(0, 7) adds seven zeros for "00000001234567". More than 14 digits
		// would make the end index negative and throw.
		elemCnpj.setTextContent("00000000000000".substring(0,14 - cnpj.length()) + cnpj);
		lote.appendChild(elemCnpj);

		// The state registration value fills the InscricaoMunicipal element; when it is null the
		// element is omitted and the lot is still built, with only an error logged.
		String inscricaoEstadual = emitente.getInscricaoEstadual();
		if (inscricaoEstadual != null) {
			Element inscrEst = doc.createElement("InscricaoMunicipal");
			inscrEst.setTextContent(inscricaoEstadual);
			lote.appendChild(inscrEst);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// QuantidadeRps is appended with no text here.
		Element quantRps = doc.createElement("QuantidadeRps");
		lote.appendChild(quantRps);

		Element listaRps = doc.createElement("ListaRps");
		lote.appendChild(listaRps);

		// Returns the still-empty ListaRps, not the root, so the caller adds the RPS entries at
		// the right depth.
		return listaRps;
	}

	@Override
	protected void removerAssinatura(Element elementoAssinado) {
		super.removerAssinatura(elementoAssinado);
		// The superclass removal runs first, then only the first InfRps found loses its xmlns
		// attribute.
		if (elementoAssinado.getElementsByTagName("InfRps").item(0).getAttributes() != null)
			elementoAssinado.getElementsByTagName("InfRps").item(0).getAttributes().removeNamedItem("xmlns");
	}
}
