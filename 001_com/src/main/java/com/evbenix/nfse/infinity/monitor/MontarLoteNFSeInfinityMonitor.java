/*
 * Builds the XML lot (batch) document for this NFS-e variant and finishes it by counting and
 * signing its RPS entries. createLoteDocument creates the root element, the LoteRps header and an
 * empty ListaRps container, and returns that container. concluirMontagemLote then fills in
 * QuantidadeRps, signs the lot as a whole and reparses the signed text into a new Document.
 * Because signing happens there, assinarDocumentoDeEnvio passes the document through unchanged,
 * and removerAssinatura strips any Signature elements from a single RPS element.
 */
package com.evbenix.nfse.infinity.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeInfinityMonitor extends MontarLoteNFSeMonitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeInfinityMonitor.class);

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {		
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.ws-nfsd.altamira.pa.gov.br/");
		loteEnvio.setAttribute("xmlns:ns2", "http://www.w3.org/2000/09/xmldsig#");
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		int year = Calendar.getInstance().get(Calendar.YEAR);
		StringBuilder idLote = new StringBuilder();
		// The id is the current year followed by the lot number left-padded with zeros to 11
		// digits; for example, lot 57 gives the year then 00000000057. The same string is used as
		// both the id attribute and NumeroLote.
		idLote.append(year).append("00000000000".substring(String.valueOf(loteNumber).length())).append(loteNumber);
		loteRps.setAttribute("id", idLote.toString());
		loteEnvio.appendChild(loteRps);
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(idLote.toString());
		loteRps.appendChild(numeroLote);
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		loteRps.appendChild(cnpj);
		// The value from getInscricaoEstadual is written under the InscricaoMunicipal tag.
		String inscricao = emitente.getInscricaoEstadual();
		if(inscricao!=null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			// A missing registration is only logged: the element is left out and the lot is still
			// built.
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		// QuantidadeRps is left empty here because the count is only known in
		// concluirMontagemLote.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		// Returns the still-empty ListaRps element so the RPS entries can be added under it.
		return lista;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		int qtdRPs = rpss.getLength();
		// Counts every Rps element in the document and writes the total into the first
		// QuantidadeRps, which createLoteDocument must already have created.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}			
		};
		String xml = null;
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// Signing returns text rather than a DOM. A SignatureException is rethrown as
			// ParseException, which needs no throws clause here, so it must be unchecked.
			xml = documentSignature.assinarDocumentoSemQuebras(loteDocument, provider, "LoteRps", "Rps", "InfRps");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}		
		// The signed text is parsed into a new Document, which replaces the one passed in.
		return FilaScanner.createDocument(xml);
	}
	@Override
	protected Document assinarDocumentoDeEnvio(final Emitente emitente, List<NFSe> documentosRecebidos, Document document) throws Exception {
		// Returned unchanged because the whole lot is already signed in concluirMontagemLote.
		return document;
	}

	@Override
	protected void removerAssinatura(Element rpsDoc) {
		// the NodeList is live, so remove from the end
		NodeList signatures = rpsDoc.getElementsByTagName("Signature");
		// Removes every Signature element nested at any depth under rpsDoc, not only its direct
		// children.
		for (int j = signatures.getLength() - 1; j >= 0; j--) {
			Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}
	}
}
