/*
 * Builds and finishes Curitiba's RPS submission batch, an EnviarLoteRpsEnvio XML. The inherited
 * monitor first calls createLoteDocument to get the batch header and the ListaRps element it fills
 * with RPS entries. It then calls concluirMontagemLote on the filled document, which strips the
 * ABRASF default namespace, drops the InfRps Id attributes, fills in the RPS count, signs the
 * batch with the issuer's certificate and parses the signed XML as an RPS submission.
 */
package com.evbenix.nfse.cba.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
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

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeCBAMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeCBAMonitor.class);

	@Override
	protected String getElementNodeName() {

		return "EnviarLoteRpsEnvio";
	}

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {

		Element loteEnvio = document.createElement(getElementNodeName());
		document.appendChild(loteEnvio);
		Element loteRps = document.createElement("LoteRps");
		loteEnvio.appendChild(loteRps);
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		loteRps.appendChild(cnpj);
		// The municipal registration sent in the batch is taken from the issuer's state
		// registration field.
		String inscricao = emitente.getInscricaoEstadual();

		/**
		 * A prefeitura de curitiba cobra uma inscricao municipal de 7 digitos.
		 * */
		if (inscricao != null) {
			// Normalises to exactly 7 characters: "123456789" keeps its last seven, "3456789",
			// while "12345" is left-padded to "0012345" and an empty value becomes "0000000".
			if (inscricao.length() > 7){
				inscricao = inscricao.substring(inscricao.length() - 7, inscricao.length());
			}else{
				inscricao = "0000000".substring(0, 7 - emitente.getInscricaoEstadual().length()) + emitente.getInscricaoEstadual();
			}
		}

		if (inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			// Without a registration the header simply has no InscricaoMunicipal element and batch
			// assembly carries on.
			LOGGER.error("Emitente sem inscrição minucipal/estatual cadastrada");
		}
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);

		// Callers append the RPS entries to this ListaRps element, not to the document root.
		return lista;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {

		// The RPS count is read from the document as received, before it is reserialised and
		// rebuilt below.
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		String lote = FilaScanner.extractDocument(loteDocument);

		// The namespace declaration is removed as literal text from the serialised XML, so the
		// rebuilt document has elements with no namespace.
		loteDocument = FilaScanner.createDocument(lote.replaceAll("xmlns=\"http://www.abrasf.org.br/nfse.xsd\"", ""));
		NodeList infRpss = loteDocument.getElementsByTagName("InfRps");
		for (int i = 0; i < infRpss.getLength(); i++) {
			Element infRps = (Element) infRpss.item(i);
			// Only the Id attribute of each InfRps is removed. The rest of the element is kept as
			// it is.
			infRps.removeAttribute("Id");
		}
		int qtdRPs = rpss.getLength();
		// This relies on the QuantidadeRps element that createLoteDocument placed in the header.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The signer takes a provider, so the issuer passed in is wrapped in one.
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {

				return emitente;
			}
		};
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// Signs the batch under its EnviarLoteRpsEnvio root and writes the signed XML to baos.
			// A SignatureException is rethrown as ParseException.
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "EnviarLoteRpsEnvio");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		// The signed bytes are decoded and re-encoded with the platform default charset before
		// being parsed as an ENVIO_RPS document with the issuer's parameters, and any messages go
		// into sb.
		String xml = new String(baos.toByteArray());
		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {

		}

		return loteDocument;
	}

}
