/*
 * Assembles an asynchronous batch-send document in the Agili NFSe layout. createLoteDocument
 * builds the EnviarLoteRpsEnvio envelope with the batch number, the provider identification and an
 * empty list, and returns that list element as the container for the RPS entries.
 * concluirMontagemLote then writes the count of DeclaracaoPrestacaoServico elements into
 * QuantidadeRps, strips the Id attribute from the first Rps and validates the serialized XML
 * against the ENVIO_RPS schema. No signature is applied.
 */
package com.evbenix.nfse.agili.monitor;

import com.evbenix.nfse.agili.webservices.util.IdentificacaoPrestador;
import com.evbenix.nfse.agili.webservices.util.MessageTemplates;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeAgiliMonitor extends MontarLoteNFSeMonitor {
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.agili.com.br/nfse.xsd");
		document.appendChild(loteEnvio);

		Element loteRps = document.createElement("LoteRps");
		loteEnvio.appendChild(loteRps);

		Element numero = document.createElement("NumeroLote");
		numero.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numero);
		
		// Agili NFSe
		MessageTemplates.incluirPrestador(document, loteRps,
				new IdentificacaoPrestador(emitente.getCnpj().longValue(), "AGILI_ACCESS_TOKEN_PLACEHOLDER", emitente.getInscricaoEstadual()));

		// Left empty here; concluirMontagemLote fills in the count once the RPS entries are in the
		// document.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);

		return lista;
	}

	@Override
	protected String getElementNodeName() {
		return "EnviarLoteRpsEnvio";
	}

	@Override
	protected Document assinarDocumentoDeEnvio(Emitente emitente, List<NFSe> documentosRecebidos, Document document) throws Exception {
		return document;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		NodeList rpss = loteDocument.getElementsByTagName("DeclaracaoPrestacaoServico");
		int qtdRPs = rpss.getLength();
		// Relies on the QuantidadeRps element that createLoteDocument adds.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		// Only the first Rps loses its Id. item(0) is null when there is no Rps, and
		// removeNamedItem throws DOMException when the attribute is absent.
		loteDocument.getElementsByTagName("Rps").item(0).getAttributes().removeNamedItem("Id");
		
		String xml = FilaScanner.extractDocument(loteDocument);

		StringBuffer sb = new StringBuffer();
		// Validation messages are collected in sb and carried in the exception text when the
		// schema check fails.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}

		return loteDocument;
	}
}
