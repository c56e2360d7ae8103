/*
 * Builds and signs the RPS batch XML for the NotaDigital service, on top of the generic NFSe batch
 * monitor. createLoteDocument writes the root element and the LoteRps header, leaves QuantidadeRps
 * empty, and returns the empty ListaRps. concluirMontagemLote then counts the Rps elements, fills
 * QuantidadeRps and signs the batch. The count must be set before signing, because the signature
 * covers the serialized tree. assinarDocumentoDeEnvio does not sign anything: it re-parses the
 * document and strips xmlns and Id from every InfRps.
 */
package com.evbenix.nfse.notadigital.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MontarLoteNotaDigitalTask extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNotaDigitalTask.class);

	/**
	 * The document must still be empty, because a DOM Document accepts only one document element
	 * and the root is appended to it here. The id attribute carries the raw batch number, while
	 * NumeroLote carries the padded form.
	 */
	protected Element createLoteDocument(final int loteNumber, final List<NFSe> documentosRecebidos, final Document document, final Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		final Element loteEnvio = document.createElement(this.getElementNodeName());
		loteEnvio.setAttribute("xmlns:ns2", "http://www.w3.org/2000/09/xmldsig#");
		loteEnvio.setAttribute("xmlns", this.getXmlNs(emitente));
		document.appendChild(loteEnvio);

		final Element loteRps = document.createElement("LoteRps");

		loteRps.setAttribute("id", String.valueOf(loteNumber));
		loteEnvio.appendChild(loteRps);

		final String numeroLoteFormatado = this.formatarNumeroLote(loteNumber);

		final Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(numeroLoteFormatado);
		loteRps.appendChild(numeroLote);

		final Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		loteRps.appendChild(cnpj);

		// The inscrição estadual value is written into InscricaoMunicipal. When it is null, the
		// element is left out and the error is only logged, so the batch is still built.
		final String inscricao = emitente.getInscricaoEstadual();
		if (inscricao != null) {
			final Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else
			MontarLoteNotaDigitalTask.LOGGER.error("Emitente sem inscricao municipal/estadual cadastrada");

		// Left without text here; concluirMontagemLote fills it once the Rps entries exist.
		final Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		final Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);

		return lista;
	}

	/**
	 * Pads the batch number to 15 characters, prefixed with the current four-digit year. With the
	 * year followed by eleven zeros there are 15 characters, and the last lote.length() of them
	 * are replaced by the number. For example, batch 42 gives substring(0, 13), which is the year
	 * plus nine zeros, then "42". An int has at most ten digits, so the year always survives.
	 */
	private String formatarNumeroLote(final int loteNumber) {
		final Calendar calendar = Calendar.getInstance();
		final String ano = String.valueOf(calendar.get(Calendar.YEAR));
		final String lote = String.valueOf(loteNumber);

		return (ano + "00000000000").substring(0, 15 - lote.length()) + lote;
	}

	protected Document concluirMontagemLote(final Document loteDocument, final Emitente emitente) {
		// Counts every Rps element anywhere in the document. item(0) assumes the QuantidadeRps
		// element from createLoteDocument is present; otherwise this throws a
		// NullPointerException.
		final NodeList rpss = loteDocument.getElementsByTagName("Rps");
		final int qtdRPs = rpss.getLength();
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		return this.assinarLote(emitente, loteDocument);
	}

	protected Document assinarDocumentoDeEnvio(final Emitente emitente, final List<NFSe> documentosRecebidos, final Document document) throws Exception {
		return this.removerDeclaracaoXsd(document);
	}

	/**
	 * Wraps the emitente in an anonymous provider so the signer can read it. The signer is chosen
	 * from that emitente and signs using the names LoteRps, Rps and InfRps. Its string output is
	 * parsed back into a new Document, which replaces the one passed in.
	 */
	protected Document assinarLote(final Emitente emitente, Document loteDocument) {
		final IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};
		final DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

		try {
			// On SignatureException the error is logged and the failure is passed on to the caller.
			loteDocument = FilaScanner.createDocument(documentSignature.assinarDocumentoSemQuebras(loteDocument, provider, "LoteRps", "Rps", "InfRps"));
		} catch (final SignatureException e) {
			MontarLoteNotaDigitalTask.LOGGER.error(e.getMessage(), e);
			throw new IllegalStateException(e.getMessage(), e);
		}
		return loteDocument;
	}

	/**
	 * Returns the same namespace for every emitente; subclasses can override it per emitente.
	 */
	protected String getXmlNs(final Emitente emitente) {
		return "http://www.ws-nfsd-v001.gov.br/";
	}

	/**
	 * Works on a re-parsed copy. If re-parsing fails, the original document is edited instead. The
	 * copy comes from a factory that is not namespace-aware, so xmlns is an ordinary attribute
	 * that removeAttribute can drop. If the XPath query fails, the error is logged and the
	 * document is returned with whatever was already removed.
	 */
	protected Document removerDeclaracaoXsd(final Document document) {

		final Document doc = this.recreateDocument(document);
		try {
			final NodeList nodeList = XPathAPI.selectNodeList(doc, "*//InfRps");
			if (nodeList != null)
				for (int i = 0; i < nodeList.getLength(); i++) {
					final Element infRps = (Element) nodeList.item(i);
					if (infRps != null) {
						infRps.removeAttribute("xmlns");
						infRps.removeAttribute("Id");
						MontarLoteNotaDigitalTask.LOGGER.debug("XML após a remoção do namespace: " + FileFilaScanner.extractElement(infRps));
					}
				}
		} catch (final TransformerException e) {
			MontarLoteNotaDigitalTask.LOGGER.error("Erro ao tentar remover namespaces do xml do RPS" + e.getMessage(), e);
		}
		return doc;
	}

	/**
	 * Serializes the document to a UTF-8 string and parses it again, producing a detached copy. On
	 * any exception the error is logged and the original document is returned unchanged.
	 */
	protected Document recreateDocument(final Document document) {
		Document doc = document;
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// impede a resolução de entidades externas
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(new InputSource(new StringReader(FileFilaScanner.extractDocument(document, "UTF-8"))));
		} catch (final Exception e) {
			MontarLoteNotaDigitalTask.LOGGER.error("Erro ao transmformar o array de byte em document" + e.getMessage(), e);
		}
		return doc;
	}

}
