/*
 * Builds the EnviarLoteRpsEnvio batch document for NFS-e in two steps. createLoteDocument writes
 * the LoteRps header with an empty QuantidadeRps and returns ListaRps. concluirMontagemLote then
 * fills in the count, signs the LoteRps element and parses the signed bytes. The second step
 * depends on the first, because it reads the first QuantidadeRps element in the document.
 */
package com.evbenix.nfse.jm.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteNFSeJMTask extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeJMTask.class);
	
	@Override
	protected String getElementNodeName() {
		return "EnviarLoteRpsEnvio";
	}

	@Override
	@SuppressWarnings("unused")
	protected Element createLoteDocument(final int numeroLote, final List<NFSe> notas, final Document documentoLote, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		final Element enviarLoteRpsEnvio = documentoLote.createElement(getElementNodeName());
		documentoLote.appendChild(enviarLoteRpsEnvio);
		
		final Element elementoDocumento = documentoLote.createElement("LoteRps");
		
		elementoDocumento.setAttribute("Id",String.valueOf("0"));
		elementoDocumento.setAttribute("versao", "1.00");
		
		enviarLoteRpsEnvio.appendChild(elementoDocumento);
		
		final Element elementoNumeroLote = documentoLote.createElement("NumeroLote");
		elementoNumeroLote.setTextContent(String.valueOf(numeroLote));
		elementoDocumento.appendChild(elementoNumeroLote);
		
		final Element elementoCnpj = documentoLote.createElement("Cnpj");
		// Left-pads the CNPJ with zeros to 14 digits: 1234567000189 has 13 digits, so one zero is
		// prepended. A value with more than 14 digits makes substring throw.
		final String cnpjMinimo = "00000000000000";
		final String cnpjOriginal = Long.toString(emitente.getCnpj());	
		elementoCnpj.setTextContent(cnpjMinimo.substring(0, cnpjMinimo.length()-cnpjOriginal.length()) + cnpjOriginal);	
		
		elementoDocumento.appendChild(elementoCnpj);
		
		final String inscricaoEstadual = emitente.getInscricaoEstadual();
		
		// The emitter's inscricaoEstadual is written as InscricaoMunicipal; when it is null the
		// element is left out, an error is logged and building continues.
		if(inscricaoEstadual!=null){
			final Element elementoInscricaoEstadual = documentoLote.createElement("InscricaoMunicipal");
			elementoInscricaoEstadual.setTextContent(inscricaoEstadual);
			elementoDocumento.appendChild(elementoInscricaoEstadual);
		}
		else
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		
		// Left empty here; concluirMontagemLote writes the count once the Rps elements exist.
		final Element elementoQuantidadeRps = documentoLote.createElement("QuantidadeRps");
		
		elementoDocumento.appendChild(elementoQuantidadeRps);
		
		final Element elementoListaRps = documentoLote.createElement("ListaRps");
		
		elementoDocumento.appendChild(elementoListaRps);
		
		return elementoListaRps;
	}
	
	@Override
	protected Document concluirMontagemLote(Document xmlFinalDocument,final Emitente emitente) {
		// Counts every Rps element anywhere in the document, so three notes give a QuantidadeRps
		// of 3.
		final int length = xmlFinalDocument.getElementsByTagName("Rps").getLength();

		((Element) xmlFinalDocument.getElementsByTagName("QuantidadeRps").item(0))
				.setTextContent(String.valueOf(length));

		ByteArrayOutputStream endpoint = new ByteArrayOutputStream();
		
		// Signs the LoteRps element for the given emitter; the signed bytes are written to
		// endpoint, and the returned document replaces the input.
		xmlFinalDocument = DocumentSignature.assinarDocumento(new IEmitenteProvider() {
			
			@Override
			public Emitente getEmitente() {
				return  emitente;
			}
			
		}, xmlFinalDocument, endpoint, "LoteRps");

		// The signed bytes are decoded with the platform default charset and parsed as an
		// ENVIO_RPS document with the emitter's parameters, with messages collected in
		// mensagemErro.
		String texto = new String(endpoint.toByteArray());
		
		StringBuffer mensagemErro = new StringBuffer();
		
		XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(texto.getBytes()),mensagemErro);
		
		 return xmlFinalDocument;
	}
}
