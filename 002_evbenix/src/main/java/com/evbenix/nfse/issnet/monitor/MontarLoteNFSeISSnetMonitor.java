/*
 * Assembles, signs and validates an ISSnet batch of RPS documents. createLoteDocument writes the
 * envelope with its namespaces, the batch number, the zero-padded CNPJ, the inscription and an
 * empty RPS count. It returns the empty ListaRps element that receives the RPS entries.
 * concluirMontagemLote reparses that document's text, fills QuantidadeRps with the tc:Rps count,
 * signs LoteRps and checks the result against the ENVIO_RPS schema. It needs the QuantidadeRps
 * element, so it must get a document built by createLoteDocument.
 */
package com.evbenix.nfse.issnet.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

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

public final class MontarLoteNFSeISSnetMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeISSnetMonitor.class);

	protected Element createLoteDocument(int loteNumber, 
			List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {

		Element loteEnvio = document.createElement(getElementNodeName());

		loteEnvio.setAttribute("xmlns", "http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_enviar_lote_rps_envio.xsd");
		loteEnvio.setAttribute("xmlns:tc", "http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd");
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		// The same loteNumber goes into the id attribute and NumeroLote, so the two always match.
		loteRps.setAttribute("id", String.valueOf(loteNumber));
		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = document.createElement("tc:NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		Element cpfCnpj = document.createElement("tc:CpfCnpj");
		loteRps.appendChild(cpfCnpj);
		
		// CNPJ com zeros à esquerda (14 dígitos)
		Element cnpj = document.createElement("tc:Cnpj");
		String cnpjText = Long.toString(emitente.getCnpj());
		// Example: CNPJ 1234567000189 has thirteen digits, so one leading zero is added, giving
		// 01234567000189. A zero CNPJ becomes fourteen zeros.
		cnpjText = "00000000000000".substring(0, 14 - cnpjText.length()) + cnpjText;
		cnpj.setTextContent(cnpjText);
		cpfCnpj.appendChild(cnpj);
		
		String inscricao = emitente.getInscricaoEstadual();
		
		// The state inscription is written as InscricaoMunicipal. When it is null, the element is
		// omitted and only an error is logged, so the batch is still built.
		if(inscricao != null) {
			
			Element inscricaoMunicipal = document.createElement("tc:InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		
		// preenchida em concluirMontagemLote
		Element quantidade = document.createElement("tc:QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("tc:ListaRps");
		loteRps.appendChild(lista);

		return lista;
	}

	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		
		// serializa e relê o documento do lote
		String texto = FilaScanner.extractDocument(loteDocument);

		try {

			ByteArrayInputStream bais = new ByteArrayInputStream(texto.getBytes());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Parsing rejects any DOCTYPE. If any step of the round trip fails, the error is
			// logged and the original in-memory document is kept.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			loteDocument = builder.parse(bais);
		} catch (Exception e) {
			
			LOGGER.error(e.getMessage(), e);
		} 
		
		// Matching is by the literal qualified name tc:Rps, so the count covers only RPS elements
		// written with that prefix.
		NodeList rpss = loteDocument.getElementsByTagName("tc:Rps");
		int qtdRPs = rpss.getLength();

		loteDocument.getElementsByTagName("tc:QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		IEmitenteProvider provider = new IEmitenteProvider() {

			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};

		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

		try {
			// Signing targets the LoteRps element and writes the signed XML into baos. A
			// SignatureException is rethrown wrapped in ParseException.
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
		} catch (SignatureException e) {
			
			throw new ParseException(e);
		}

		String xml = new String(baos.toByteArray());

		// valida o lote assinado contra o XSD
		StringBuffer sb = new StringBuffer();
		// Validation runs on the serialized signed batch, and the messages collected in sb go into
		// the IllegalStateException.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
			
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}

		return loteDocument;
	}

	/**
	 * Drops the Id attribute from the first child node, which must be an Element or the cast
	 * throws ClassCastException.
	 */
	protected void removerAssinatura(Element rpsDoc) {
		
		((Element) rpsDoc.getFirstChild()).removeAttribute("Id");
	}
}
