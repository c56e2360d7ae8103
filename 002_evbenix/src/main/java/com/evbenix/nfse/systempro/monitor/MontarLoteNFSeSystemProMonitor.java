/*
 * Builds the root element of an NFS-e batch on top of the ABRASF 2 batch monitor.
 * createLoteDocument creates one element named by getElementNodeName, gives it the ABRASF
 * namespace and appends it to the document. concluirMontagemLote then hands the document back with
 * no finishing step.
 */
package com.evbenix.nfse.systempro.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteNFSeSystemProMonitor extends MontarLoteNFSeAbrasf2Monitor {
	
	private static final String NAMESPACE_URI = "http://www.abrasf.org.br/nfse.xsd";

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		final Element loteEnvio = document.createElement(this.getElementNodeName()); 
		// createElement gives a node with no DOM namespace, so the namespace is added as a plain
		// xmlns attribute and shows up as the default namespace when the document is serialized.
		loteEnvio.setAttribute("xmlns", NAMESPACE_URI); 
		// A DOM document can hold only one document element, so the document passed in has to be
		// empty.
		document.appendChild(loteEnvio);
		return loteEnvio;
	}
	
	@Override
	protected String getElementNodeName() {
		return "GerarNfseEnvio";
	}
	
	@Override
	protected Document concluirMontagemLote(Document loteDocument,	Emitente emitente) {
		return loteDocument;
	}
}
