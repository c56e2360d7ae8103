/*
 * Builds the frame of an RPS batch XML and adjusts each RPS element placed in it.
 * createLoteDocument makes the envelope element (named by getElementNodeName, with the ABRASF
 * namespace) the document root. It then fills LoteRps with the lot number, the zero-padded CNPJ
 * and the registration number. It returns the empty ListaRps to hold the RPS elements.
 * removerAssinatura strips every Signature from an RPS element and gives its first child an id
 * taken from the parent's child count.
 */
package com.evbenix.nfse.ssa.monitor;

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

public class MontarLoteNFSeSSATask extends MontarLoteNFSeMonitor {

	 private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSSATask.class);

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document,
			Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		
		Element loteEnvio = document.createElement(getElementNodeName());
		// Set as a plain attribute, xmlns is written out on serialization, but the elements are
		// not placed in that namespace for namespace-aware DOM processing.
		loteEnvio.setAttribute( "xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd" );
		// Appending to the Document makes loteEnvio its root element, so the document passed in
		// must not already have one, or DOM throws a hierarchy error.
		document.appendChild(loteEnvio);

		Element loteRps = document.createElement("LoteRps");
		loteRps.setAttribute("id", String.valueOf(loteNumber) );
		loteEnvio.appendChild(loteRps);

		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		Element cnpj = document.createElement("Cnpj");
		String cnpjTexto = Long.toString(emitente.getCnpj());
		// Left-pads with zeros to 14 digits: CNPJ 1234567000189 (13 digits) becomes
		// 01234567000189. A value longer than 14 digits gives a negative substring end and throws.
		cnpjTexto = "00000000000000".substring(0, 14 - cnpjTexto.length()) + cnpjTexto;
		cnpj.setTextContent(cnpjTexto);
		loteRps.appendChild(cnpj);
		
		String inscricao = emitente.getInscricaoEstadual();
		// When the emitter has no registration, InscricaoMunicipal is left out and the lot is
		// still built.
		if (null != inscricao) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// Quantidade RPS
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);

		// ListaRps is returned so that the RPS elements can be appended inside it.
		return lista;
		
	}


	@Override
	protected void removerAssinatura(Element rpsDoc) {
		
		NodeList signatures = rpsDoc.getElementsByTagName("Signature");
		
		// the list is live, so remove from the end to reach every signature
		for (int j = signatures.getLength() - 1; j >= 0; j--) {
			Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}
		
		// The id is the child count of rpsDoc's parent, and that count includes text nodes: if
		// rpsDoc is the third child of ListaRps, the id is 3. The parent must exist, and the first
		// child of rpsDoc must be an element, or the cast below fails.
		int id = rpsDoc.getParentNode().getChildNodes().getLength();
		
		((Element) rpsDoc.getFirstChild()).setAttribute("id", String.valueOf(id));
		
	}
	
}
