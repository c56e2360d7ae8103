/*
 * Builds and finishes the batch envelope XML that sends RPS records in the ABRASF 2 layout.
 * createLoteDocument writes the root element, a LoteRps with lot number, issuer CNPJ and optional
 * municipal registration, an empty QuantidadeRps and an empty ListaRps, and returns ListaRps so
 * the caller can append Rps elements to it. concluirMontagemLote must run after those Rps are
 * appended: it counts them, fills QuantidadeRps, signs LoteRps and checks the signed XML against
 * the schema.
 */
package com.evbenix.nfse.coplan.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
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

public class MontarLoteNFSeCoplanMonitor extends MontarLoteNFSeAbrasf2Monitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeCoplanMonitor.class);

	/**
	 * The document passed in must not yet have a root element, since the new root is appended
	 * directly to it. QuantidadeRps is left blank here.
	 */
	protected Element createLoteDocument(final int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {

		Element loteEnvio = document.createElement(this.getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		document.appendChild(loteEnvio);

		Element loteRps = document.createElement("LoteRps");
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "2.01");
		loteEnvio.appendChild(loteRps);

		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		cpfCnpj.appendChild(cnpj);
		loteRps.appendChild(cpfCnpj);

		// The issuer's getInscricaoEstadual value is written as InscricaoMunicipal. When it is
		// null the element is omitted and only an error is logged, so building continues and
		// schema validation decides.
		String inscricao = emitente.getInscricaoEstadual();

		if (inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// Its text is set later in concluirMontagemLote, once the Rps count is known.
		Element quantidade = document.createElement("QuantidadeRps");

		loteRps.appendChild(quantidade);

		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);

		return lista;
	}

	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		// getElementsByTagName searches the whole tree, so only Rps whose direct parent is
		// ListaRps are counted; for example three such Rps give "3".
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		int qtdRPs = 0;
		for (int i = 0; i < rpss.getLength(); i++) {
			Node rps = rpss.item(i);
			if ("ListaRps".equals(rps.getParentNode().getNodeName())) {
				qtdRPs++;
			}
		}

		// Takes the first QuantidadeRps, the one built by createLoteDocument.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		IEmitenteProvider provider = new IEmitenteProvider() {

			public Emitente getEmitente() {
				return emitente;
			}
		};
		DocumentSignature documentSignature = DocumentSignatureFactory
				.getDocumentSignature(provider.getEmitente());
		try {
			// The signed XML is written into baos, and the returned document replaces the local
			// reference that is returned.
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		// The serialized signed bytes, not the DOM, are what get validated; new String and
		// getBytes both use the platform default charset.
		String xml = new String(baos.toByteArray());
		StringBuffer sb = new StringBuffer();
		// parse returns false when the XML fails the ENVIO_RPS check for the issuer's parametro,
		// leaving the messages in sb.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS,
				new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}

		return loteDocument;
	}

	/**
	 * Root element name used by createLoteDocument.
	 */
	protected String getElementNodeName() {
		return "EnviarLoteRpsEnvio";
	}

}
