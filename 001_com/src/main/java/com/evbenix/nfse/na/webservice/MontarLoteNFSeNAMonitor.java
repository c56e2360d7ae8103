/*
 * Builds the envelope for a batch of RPS and finishes it once the RPS are in place.
 * createLoteDocument creates the root and the LoteRps header, then returns the empty ListaRps
 * element. The per-RPS signature hooks do nothing here. Instead, concluirMontagemLote counts the
 * RPS, signs LoteRps once and checks the serialized result against the XSD.
 */
package com.evbenix.nfse.na.webservice;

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

public class MontarLoteNFSeNAMonitor extends MontarLoteNFSeAbrasf2Monitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeNAMonitor.class);
	
	protected Element createLoteDocument(int loteNumber,
			List<NFSe> documentosRecebidos, Document document, Emitente emitente)
				throws SAXException, IOException, ParserConfigurationException {
		
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		// The batch number is used both as the Id attribute and as the NumeroLote text.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "2.01");
		
		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent( String.valueOf(loteNumber) );
		loteRps.appendChild(numeroLote);
		
		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cnpj = document.createElement("Cnpj");
		
		// Left-pads the CNPJ with zeros to 14 digits; for example, 1234567000190 (13 digits)
		// becomes 01234567000190.
		String string = Long.toString(emitente.getCnpj());
		string= "00000000000000".substring( 0, 14 - string.length() ) + string;
		
		cnpj.setTextContent(string);
		cpfCnpj.appendChild(cnpj);
		
		loteRps.appendChild(cpfCnpj);
		
		// The value from getInscricaoEstadual goes into InscricaoMunicipal. When it is null the
		// element is left out and only an error is logged, so the batch is still built.
		String inscricao = emitente.getInscricaoEstadual();
		if(inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// Left empty here; concluirMontagemLote fills it in once the RPS are present.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		
		return lista;
	}
	
	/**
	 * Does nothing, so no signature is removed from an RPS element.
	 */
	protected void removerAssinatura(Element rpsDoc) {
	}
	
	/**
	 * Returns the document unchanged; signing happens in concluirMontagemLote.
	 */
	protected Document assinarDocumentoDeEnvio(Emitente emitente,
			List<NFSe> documentosRecebidos, Document document) throws Exception {
		return document;
	}
	
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		
		int qtdRPs = 0;
		// Counts only Rps elements whose parent is ListaRps, so Rps elements elsewhere in the tree
		// are not counted.
		for (int i = 0; i < rpss.getLength(); i++) {
			
			Node rps = rpss.item(i); 
			
			if ("ListaRps".equals(rps.getParentNode().getNodeName())) {
				qtdRPs++;
			}
			
		}
		
		// Relies on createLoteDocument having added QuantidadeRps; without it, item(0) is null and
		// this line throws.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent( String.valueOf(qtdRPs) );
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// Wraps the emitter, because the signature API takes a provider rather than an Emitente.
		IEmitenteProvider provider = new IEmitenteProvider() {
			public Emitente getEmitente() {
				return emitente;
			}
		};
		
		try {
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature( provider.getEmitente() );
			// Signs LoteRps inside the root element; the signed bytes go to baos, and the returned
			// document replaces loteDocument.
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps", getElementNodeName());
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		
		String xml = new String( baos.toByteArray() );
		
        StringBuffer sb = new StringBuffer();
        // Validates the signed bytes as an ENVIO_RPS document using the emitter's parameters; the
        // messages collected in sb go into the exception.
        if ( !XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream( xml.getBytes() ), sb) )
        	throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		
		return loteDocument;
	}
	
}
