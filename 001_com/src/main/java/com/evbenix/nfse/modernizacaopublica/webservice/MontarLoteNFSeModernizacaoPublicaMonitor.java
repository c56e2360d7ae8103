/*
 * Builds and finishes the signed batch that sends RPS elements to the service. createLoteDocument
 * writes the root, LoteRps with its number and issuer data and an empty QuantidadeRps, and returns
 * the empty ListaRps for the caller to fill; concluirMontagemLote then counts the RPSs, signs
 * LoteRps and checks the signed XML against the schema. Signing of individual documents is a no-op
 * here: removerAssinatura does nothing and assinarDocumentoDeEnvio returns its input.
 */
package com.evbenix.nfse.modernizacaopublica.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeModernizacaoPublicaMonitor extends MontarLoteNFSeAbrasf2Monitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeModernizacaoPublicaMonitor.class);
	
	protected Element createLoteDocument(int loteNumber,
			List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		// Id and NumeroLote both carry loteNumber, so 42 gives Id 42 and NumeroLote 42.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "2.02");
		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cnpj = document.createElement("Cnpj");
		// CNPJ left-padded with zeros to 14 digits
		String string = Long.toString(emitente.getCnpj());
		// Long.toString drops leading zeros, so they are restored: 1234567000189 has 13 digits and
		// gets one 0 in front; a value longer than 14 digits makes substring throw.
		string = "00000000000000".substring(0, 14 - string.length()) + string;
		cnpj.setTextContent(string);
		cpfCnpj.appendChild(cnpj);
		loteRps.appendChild(cpfCnpj);
		
		String inscricao = emitente.getInscricaoEstadual();
		// The issuer's state registration value is written as InscricaoMunicipal; when it is null
		// the element is left out, an error is logged and the batch is still built.
		if(inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		
		// filled in concluirMontagemLote
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		// The caller appends each RPS to this ListaRps.
		return lista;
	}
	
	protected Document concluirMontagemLote(Document loteDocument,	Emitente emitente) {
		// getElementsByTagName matches Rps at any depth, so only those whose parent is ListaRps
		// are counted; three listed RPSs that each hold one inner Rps give six matches and a count
		// of 3.
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		int qtdRPs = 0;
		for(int i=0; i < rpss.getLength(); i++) {
			Node rps = rpss.item(i);
			if("ListaRps".equals(rps.getParentNode().getNodeName())) {
				qtdRPs++;
			}
		}
		// Fills the QuantidadeRps that createLoteDocument left empty; the batch must already
		// contain that element.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final Emitente e = emitente;
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return e;
			}
		};
		
		// The bytes assinarDocumento writes into baos, not the returned DOM, are what the schema
		// check reads.
		loteDocument = assinarLote(loteDocument, provider, baos);
		
		// Decoding here and getBytes below both use the platform default charset.
		String xml = new String(baos.toByteArray());
		
		// validate the signed batch against the XSD
		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
		
		return loteDocument;
	}
	
	protected void removerAssinatura(Element rpsDoc) {
	}
	
	protected Document assinarDocumentoDeEnvio(Emitente emitente,
			List<NFSe> documentosRecebidos, Document document) throws Exception {
		return document;
	}

	protected Document assinarLote(Document loteDocument,
			IEmitenteProvider provider, ByteArrayOutputStream baos) {

		DocumentSignature documentSignature;
		try {
			documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
			// Signs the LoteRps element under the root named by getElementNodeName; a
			// SignatureException is rethrown wrapped in ParseException.
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps", getElementNodeName());
		} catch (SignatureException e) {
			throw new ParseException(e);
		}

		return loteDocument;
	}
}
