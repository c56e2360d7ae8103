/*
 * Builds the XML envelope for a lot of RPS documents, then finishes, signs and schema-checks it.
 * createLoteDocument writes the header under a root named by getElementNodeName and returns the
 * empty ListaRps container. concluirMontagemLote must run after the RPS entries are in place,
 * because it counts Rps elements to fill QuantidadeRps before signing LoteRps. removerAssinatura
 * strips Signature elements from one RPS subtree and renumbers the id of its first child.
 */
package com.evbenix.nfse.simpliss.monitor;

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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeSimplissMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSimplissMonitor.class);

	
	/**
	 * The same loteNumber goes into both the LoteRps id attribute and the NumeroLote text.
	 * QuantidadeRps is appended empty here and only gets its value in concluirMontagemLote.
	 */
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document doc, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = doc.createElement(getElementNodeName());
		doc.appendChild(loteEnvio);

		Element loteRps = doc.createElement("LoteRps");
		loteRps.setAttribute("xmlns", "http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd");
		loteRps.setAttribute("id", String.valueOf(loteNumber));

		loteEnvio.appendChild(loteRps);

		Element numeroLote = doc.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		Element cnpj = doc.createElement("Cnpj");
		String cnpjTexto = Long.toString(emitente.getCnpj());
		// Left-pads the CNPJ digits with zeros to 14 characters, so 1234567000190 (13 digits)
		// becomes 01234567000190 and a 14-digit value is unchanged. More than 14 digits makes the
		// end index negative, and substring throws.
		cnpjTexto = ("00000000000000").substring(0, 14 - cnpjTexto.length()) + cnpjTexto;
		cnpj.setTextContent(cnpjTexto);
		loteRps.appendChild(cnpj);

		String inscricao = emitente.getInscricaoEstadual();

		// With no registration number, the InscricaoMunicipal element is left out and only an
		// error is logged; building goes on.
		if (inscricao != null) {
			Element inscricaoMunicipal = doc.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		Element quantidade = doc.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		Element lista = doc.createElement("ListaRps");
		loteRps.appendChild(lista);

		return lista;
	}

	
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {

		// The document is serialized to text and parsed again with external DTD loading off. If
		// that parse fails, the error is logged and the original document is used from here on.
		String texto = FilaScanner.extractDocument(loteDocument);

		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(texto.getBytes());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Entidades externas desabilitadas
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			loteDocument = factory.newDocumentBuilder().parse(bais);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		NodeList rpss = loteDocument.getElementsByTagName("Rps");

		int qtdRPs = rpss.getLength();

		// Every Rps element in the whole document is counted, so this must follow the appending of
		// all RPS entries. The first QuantidadeRps element receives the count.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		IEmitenteProvider provider = new IEmitenteProvider() {

			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};

		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

		try {
			// The signature covers the LoteRps element, and the signed XML is written to baos. A
			// SignatureException is rethrown as ParseException.
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}

		String xml = new String(baos.toByteArray());

		// Only the serialized copy loses the default namespace declaration before XSD validation;
		// the returned document keeps it. A failed validation throws IllegalStateException with
		// the messages gathered in sb.
		xml = xml.replace("xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\"", "");

		StringBuffer sb = new StringBuffer();

		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb))
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());

		return loteDocument;
	}

	
	protected void removerAssinatura(Element rpsDoc) {
		NodeList signatures = rpsDoc.getElementsByTagName("Signature");
		// Lista viva: percorrida de tras para frente para remover todas
		for(int j = signatures.getLength() - 1; j >= 0; j--) {
			Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}
		
		// The first child's id becomes the count of child nodes of rpsDoc's parent, text nodes
		// included; with three children under the parent it is "3".
		int id = rpsDoc.getParentNode().getChildNodes().getLength();
		((Element) rpsDoc.getFirstChild()).setAttribute("id", String.valueOf(id));
	}

}
