/*
 * Builds the RPS batch XML for sending, then finishes it once the RPS entries are in.
 * createLoteDocument appends the root envelope and a LoteRps header with the batch number, issuer
 * CNPJ, optional municipal registration, an empty QuantidadeRps and the ListaRps container, which
 * it returns for the caller to fill. concluirMontagemLote re-parses the document, writes the Rps
 * count, signs LoteRps, and checks the signed XML against the RPS schema after adding the
 * namespace. The count is written before signing, so the signed output carries it.
 */
package com.evbenix.nfse.betha.monitor;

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

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeBethaMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeBethaMonitor.class);

	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// The root takes its name from the inherited getElementNodeName and becomes the document
		// element, so the document passed in must still be empty.
		final Element loteEnvio = document.createElement(getElementNodeName());
		document.appendChild(loteEnvio);

		final Element loteRps = document.createElement("LoteRps");
		// The batch number fills both the Id attribute and NumeroLote, e.g. 15 gives Id="15" and
		// <NumeroLote>15</NumeroLote>.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteEnvio.appendChild(loteRps);

		final Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		final Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		loteRps.appendChild(cnpj);

		// The value comes from getInscricaoEstadual; when it is null the InscricaoMunicipal
		// element is left out and only an error is logged, so the batch is still built.
		String inscricao = emitente.getInscricaoEstadual();
		if (inscricao != null){
			final Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		}
		else{
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// Left empty here; concluirMontagemLote fills it once all Rps elements have been added.
		final Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		final Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);

		return lista;
	}

	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {

		// Serializing and re-parsing yields a fresh document; if parsing fails the error is only
		// logged and the original document is used from here on.
		final String texto = FilaScanner.extractDocument(loteDocument);
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(texto.getBytes());
			loteDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bais);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		// Counts every Rps element in the batch, e.g. three RPS give "3"; QuantidadeRps must
		// already exist, as createLoteDocument adds it.
		final NodeList rpss = loteDocument.getElementsByTagName("Rps");
		final int qtdRPs = rpss.getLength();

		// Ajustar a quantidade de RPs inseridos
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		// Assinando o lote
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Wraps the emitente argument so the signer can fetch the issuer through the provider
		// interface.
		IEmitenteProvider provider = new IEmitenteProvider() {

			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {

			//Assinatura do RPS
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");

		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		
		/* Ajuste para utilizar o namespace na mensagem de envio RPS */
		final String xml = new String(baos.toByteArray());

		StringBuffer sb = new StringBuffer();
		// replaceFirst matches only a root tag written with no attributes; the namespace goes into
		// this text alone, which is used for validation, while the returned document keeps its
		// tags unchanged.
		String xmlEnvio = xml.replaceFirst("<EnviarLoteRpsEnvio>","<EnviarLoteRpsEnvio xmlns=\"http://www.betha.com.br/e-nota-contribuinte-ws\">");
		
		// Valida o lote
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xmlEnvio.getBytes()), sb)) {
			// Validation messages gathered in sb become part of the exception text, so a schema
			// failure stops the batch.
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
		
		// Returns the document produced by the signer, not the namespaced text.
		return loteDocument;
	}
}
