/*
 * Builds a batch envelope: a root element with the namespace, then a LoteRps holding the batch
 * number, the issuer's padded CNPJ and municipal registration, an empty QuantidadeRps, and the
 * ListaRps container, which is returned so the caller can add RPS entries to it. removerAssinatura
 * strips the Signature elements from an InfRps and drops the Id attribute of its first child.
 */
package com.evbenix.nfse.publica.monitor;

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

public class MontarLoteNFSePublicaMonitor extends MontarLoteNFSeMonitor{

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSePublicaMonitor.class);
	
	@Override
	protected Element createLoteDocument(int numeroLote, List<NFSe> nfses,
			Document document, Emitente emitente) throws SAXException,
			IOException, ParserConfigurationException {
		Element rootElement = document.createElement(getElementNodeName());
		rootElement.setAttribute("xmlns", "http://www.publica.inf.br");
		document.appendChild(rootElement);

		Element loteRps = document.createElement("LoteRps");
		loteRps.setAttribute("id", String.valueOf(numeroLote));
		loteRps.setAttribute("versao", "1.00");
		rootElement.appendChild(loteRps);
		
		Element numeroLoteElement = document.createElement("NumeroLote");
		numeroLoteElement.setTextContent(String.valueOf(numeroLote));
		loteRps.appendChild(numeroLoteElement);
		
		Element cnpjElement = document.createElement("Cnpj");
		// The CNPJ is left-padded with zeros to 14 digits, so 191 becomes 00000000000191. A value
		// longer than 14 digits makes substring throw StringIndexOutOfBoundsException.
		String cnpj = Long.toString(emitente.getCnpj());
		cnpjElement.setTextContent("00000000000000".substring(0, 14 - cnpj.length()) + cnpj);
		loteRps.appendChild(cnpjElement);
		
		// The value comes from getInscricaoEstadual. When it is null, the element is left out and
		// only an error is logged, so the batch is still built.
		String inscricaoMunicipal = emitente.getInscricaoEstadual();
		if (inscricaoMunicipal != null) {
			Element inscricaoMunicipalElem = document.createElement("InscricaoMunicipal");
			inscricaoMunicipalElem.setTextContent(inscricaoMunicipal);
			loteRps.appendChild(inscricaoMunicipalElem);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		
		// This method creates the element empty and does not fill it.
		Element quantidadeRpsElem = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidadeRpsElem);
		
		Element listaRps = document.createElement("ListaRps");
		loteRps.appendChild(listaRps);

		return listaRps;
	}
	
	@Override
	protected void removerAssinatura(Element infRps) {
		NodeList nodeList = infRps.getElementsByTagName("Signature");
		// the list is live, so remove from the end to avoid skipping nodes
	    for (int i = nodeList.getLength() - 1; i >= 0; i--) {
	        Node node = nodeList.item(i);
	        node.getParentNode().removeChild(node);
	    }
	    
	    // This assumes the first child of infRps is an Element; a text node there would cause a
	    // ClassCastException. Removing an Id attribute that is absent has no effect.
	    Element rps = (Element) infRps.getFirstChild();
		rps.removeAttribute("Id");
	}
	
}
