/*
 * Builds the lot skeleton in the ABRASF namespace for a batch of service invoices, and strips
 * signatures from single invoices. createLoteDocument appends the root element straight to the
 * supplied document and fills the LoteRps header from the lot number and the emitente. It then
 * returns the empty ListaRps element so the caller can append each RPS to it. removerAssinatura
 * works on one invoice element at a time.
 */
package com.evbenix.nfse.lexsom.monitor;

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

public final class MontarLoteNFSeLexsomMonitor extends MontarLoteNFSeMonitor {
	
	private static final Logger LOGGER = Logger
			.getLogger(MontarLoteNFSeLexsomMonitor.class);

	@Override
	protected Element createLoteDocument(int numeroLote, List<NFSe> sped,
			Document documento, Emitente emitente) throws SAXException,
			IOException, ParserConfigurationException {

		// The root name comes from the superclass; the document must not have a root yet, since
		// DOM refuses a second root element on the appendChild below.
		Element elnfeProc = documento.createElement(getElementNodeName());
		elnfeProc.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
		
		documento.appendChild(elnfeProc);
		
		Element elLote = documento.createElement("LoteRps");
		elLote.setAttribute("id", String.valueOf(numeroLote));
		
		elnfeProc.appendChild(elLote);
		
		
		Element numlote = documento.createElement("NumeroLote");
		numlote.setTextContent(String.valueOf(numeroLote));
		elLote.appendChild(numlote);
		
		
		Element el = documento.createElement("Cnpj");
		// The numeric CNPJ loses its leading zeros, so it is left-padded to 14 digits:
		// 1234567000189 has 13 digits, takes one zero and becomes 01234567000189.
		String content = Long.toString(emitente.getCnpj());
		el.setTextContent(new StringBuilder("00000000000000".substring(0, 14 - content.length())).append(content)
				.toString());
		elLote.appendChild(el);
		
		// The municipal registration is read from the state registration field; when that is null
		// the element is left out and only an error is logged, so the lot is still built.
		String inscMunc = emitente.getInscricaoEstadual();
		if (inscMunc != null) {
			el = documento.createElement("InscricaoMunicipal");
			el.setTextContent(inscMunc);
			elLote.appendChild(el);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		
		// QuantidadeRps is created here with no text content.
		el = documento.createElement("QuantidadeRps");
		elLote.appendChild(el);

		Element listaNfse = documento.createElement("ListaRps");
		elLote.appendChild(listaNfse);
		
		
		return listaNfse;
	}
	
	
	@Override
	protected void removerAssinatura(Element elNfse) {
		

		NodeList assinaturas = elNfse.getElementsByTagName("Signature");
		
		// a lista e viva: percorre de tras para frente para nao pular nos ao remover
		for (int i = assinaturas.getLength() - 1; i >= 0; i--) {
			Node n = assinaturas.item(i);
			n.getParentNode().removeChild(n);
		}
		
		((Element)elNfse.getFirstChild()).removeAttribute("Id");
		
		
		
	}
	
	
}
