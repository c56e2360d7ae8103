/*
 * Builds and finishes a Betha RPS batch. createLoteDocument writes the root, the LoteRps header
 * and an empty ListaRps, which it returns for the caller to fill with Rps elements.
 * concluirMontagemLote then counts those Rps elements, fills QuantidadeRps, signs LoteRps through
 * DocumentSignature and validates a namespaced copy against the ENVIO_RPS schema.
 * createLoteDocument must run first, because the counting step expects a QuantidadeRps element to
 * exist.
 */
package com.evbenix.nfse.betha.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeBethaMonitor extends MontarLoteNFSeMonitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeBethaMonitor.class);

	@Override
	protected Element createLoteDocument(int lote, List<NFSe> lNfse, Document document, Emitente e)
			throws SAXException, IOException, ParserConfigurationException {
		
		Element listaRPS;
		Element rootElement = document.createElement(getElementNodeName());		
		document.appendChild(rootElement);

		Element loteRPS = document.createElement("LoteRps");
		// The lote number serves both as the LoteRps Id attribute and as NumeroLote.
		loteRPS.setAttribute("Id", String.valueOf(lote));
		rootElement.appendChild(loteRPS);
		
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(lote));
		loteRPS.appendChild(numeroLote);
		
		Element cnpj = document.createElement("Cnpj");
		String s = Long.toString(e.getCnpj());
		String fill = "00000000000000";
		// Left-pads the CNPJ to 14 digits. For example, 1234567000190 has 13 digits and gets one
		// zero. More than 14 digits gives a negative index and throws.
		fill = fill.substring(0, 14 - s.length());
		cnpj.setTextContent(fill + s);
		loteRPS.appendChild(cnpj);
		
		String ie = e.getInscricaoEstadual();
		
		if (ie != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(ie);
			loteRPS.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		
		// Left empty here; concluirMontagemLote sets it once the Rps elements are in place.
		Element quantidadeRps = document.createElement("QuantidadeRps");
		loteRPS.appendChild(quantidadeRps);
		listaRPS = document.createElement("ListaRps");
		loteRPS.appendChild(listaRPS);
		
		return listaRPS;
	}

	@Override
	protected Document concluirMontagemLote(Document d, final Emitente e) {
		String xml = FilaScanner.extractDocument(d);
		
		// Serializing and reparsing yields a fresh Document. If parsing fails, the stack trace is
		// printed and the original document is kept.
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			d = docBuilder.parse(bais);			
			
		} catch (Exception e2) {			
			e2.printStackTrace();
		}

		NodeList nodeList = d.getElementsByTagName("Rps");
		int tamanho = nodeList.getLength();
		// Counts every Rps element anywhere in the document; item(0) assumes QuantidadeRps exists.
		d.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(tamanho));
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();		
		// The anonymous provider hands back the emitter passed in. The signed bytes are also
		// written to baos.
		Document assinado = DocumentSignature.assinarDocumento(new IEmitenteProvider() {			
			public Emitente getEmitente() {
				return e;
			}
		}, d, baos, "LoteRps");
		
		String assinado1 = new String(baos.toByteArray());
		StringBuffer erros = new StringBuffer();
		
		// the schema validation needs the Betha namespace on the root element
		assinado1 = assinado1.replaceFirst("<EnviarLoteRpsEnvio>", "<EnviarLoteRpsEnvio xmlns=\"http://www.betha.com.br/e-nota-contribuinte-ws\">");
		
		// Only the namespaced string is validated. The returned document is the signed one without
		// the added namespace. replaceFirst changes nothing if the root tag carries attributes.
		if (XMLParser.parse(e.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(assinado1.getBytes()), erros)) {
			return assinado;
		} else {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + erros.toString());
		}
	}
}
