/*
 * Builds the XML batch sent to the NFS-e service. createLoteDocument lays out an
 * EnviarLoteRpsEnvio root with a LoteRps header and returns its empty ListaRps element.
 * concluirMontagemLote later counts the Rps elements in the document, fills QuantidadeRps, signs
 * the LoteRps element for the issuer and runs the schema parser over the signed output. The second
 * method relies on the first having created QuantidadeRps, so both must run in that order on the
 * same Document.
 */
package com.evbenix.nfse.jm.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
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
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Classe reponsável por montar o lote de documentos a ser enviado.
 */
public class MontarLoteNFSeJMTask extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeJMTask.class);

	@Override
	protected String getElementNodeName() {
		return "EnviarLoteRpsEnvio";
	}
	
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, 
			Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		// The Id attribute is the fixed value "0" for every batch, whatever the batch number.
		loteRps.setAttribute("Id", String.valueOf("0"));
		loteRps.setAttribute("versao", "1.00");

		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		Element cnpj = document.createElement("Cnpj");
		String string = Long.toString(emitente.getCnpj());
		// Left-pads the CNPJ to 14 digits, because a long drops leading zeros: 1234567000189 (13
		// digits) becomes 01234567000189. A number longer than 14 digits gives a negative end
		// index, and substring throws.
		string = "00000000000000".substring(0, 14 - string.length()) + string; //$NON-NLS-1$
		cnpj.setTextContent(string);
		loteRps.appendChild(cnpj);
		
		String inscricao = emitente.getInscricaoEstadual();
		// Without an inscription, the InscricaoMunicipal element is omitted and only an error is
		// logged; building the batch still continues.
		if (inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		
		Element quantidade = document.createElement("QuantidadeRps");
		// Left empty here because the count is unknown until the entries are added;
		// concluirMontagemLote writes it.
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		return lista;
	}
	
	@Override
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		// verifico quantos documentos ficaram no lote
		NodeList rpss = loteDocument.getElementsByTagName("Rps"); //$NON-NLS-1$
		// Counts Rps elements anywhere in the document, so for three entries under ListaRps the
		// QuantidadeRps text becomes 3.
		int qtdRPs = rpss.getLength();
		// agora altero a quantidade
		loteDocument.getElementsByTagName("QuantidadeRps") //$NON-NLS-1$
			.item(0).setTextContent(String.valueOf(qtdRPs));
		
		// assino tudo
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		IEmitenteProvider provider = new IEmitenteProvider() {			
				public Emitente getEmitente() {
					return emitente;
				}
			};
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// The signature implementation is picked from the issuer. It signs the LoteRps element
			// and writes the serialized result to baos. A SignatureException is rethrown as
			// ParseException, which is unchecked since this method declares no exceptions.
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		String xml = new String(baos.toByteArray());
		
		// o resultado da validação é ignorado
		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(), 
				EnNFSeDocumentType.ENVIO_RPS, 
				new ByteArrayInputStream(xml.getBytes()), sb)) {
		}
		
		return loteDocument;
	}
}
