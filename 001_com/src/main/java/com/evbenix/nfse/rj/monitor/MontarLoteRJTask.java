/*
 * Builds the RJ batch envelope for sending RPS. createLoteDocument writes the root element, the
 * LoteRps header and an empty ListaRps into the given DOM document, then returns ListaRps so the
 * inherited batch logic can add each RPS to it. removerAssinatura runs the parent's cleanup of an
 * RPS element and then drops the xmlns attribute from its first InfRps.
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
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class MontarLoteRJTask extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteRJTask.class);

	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {

		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
		document.appendChild(loteEnvio);

		Element loteRps = document.createElement("LoteRps");
		// The batch number fills both the Id attribute and NumeroLote.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteEnvio.appendChild(loteRps);

		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		Element cnpj = document.createElement("Cnpj");
		// Example: CNPJ 1234567000190 has 13 digits, so one zero is prefixed, giving
		// 01234567000190. A value with more than 14 digits makes the substring end negative, and
		// the call throws.
		String cnpjTexto = Long.toString(emitente.getCnpj());
		// formata com zeros à esquerda para ter 14 dígitos
		cnpjTexto = "00000000000000".substring(0, 14 - cnpjTexto.length()) + cnpjTexto;
		cnpj.setTextContent(cnpjTexto);
		loteRps.appendChild(cnpj);

		// Inscrição municipal
		String inscricao = emitente.getInscricaoEstadual();
		// The municipal registration is read from getInscricaoEstadual. When it is null the
		// element is left out and only an error is logged, so the batch is still built.
		if (inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);

		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);

		return lista;
	}

	@Override
	protected void removerAssinatura(Element rpsDoc) {
		super.removerAssinatura(rpsDoc);

		// Only the first InfRps is touched, and removeNamedItem throws a DOMException if that
		// element has no xmlns attribute.
		Node item = rpsDoc.getElementsByTagName("InfRps").item(0);
		if (item != null && item.getAttributes() != null) {
			item.getAttributes().removeNamedItem("xmlns");
		}
	}
}
