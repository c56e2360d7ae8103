/*
 * Builds and finishes a Simpliss RPS batch as XML for the generic batch monitor it extends.
 * createLoteDocument writes the header: lot number, zero-padded CNPJ, municipal registration and
 * an empty QuantidadeRps. It returns the ListaRps element so the caller can append RPS entries to
 * it. concluirMontagemLote then reparses the fragment, fills QuantidadeRps with the number of Rps
 * elements, signs LoteRps, and validates the signed text against the ENVIO_RPS schema, throwing
 * when it does not conform. removerAssinatura strips Signature elements and renumbers the lot id.
 */
package com.evbenix.nfse.simpliss.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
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

	@Override
	protected Element createLoteDocument(final int numeroLote, final List<NFSe> nfses,
			final Document outputFragment, final Emitente emitente) throws SAXException,
			IOException, ParserConfigurationException {
		/*
		 * Montar o cabecalho
		 */
		Element element = outputFragment.createElement(getElementNodeName());
		outputFragment.appendChild(element);

		// The namespace goes in as an ordinary attribute on a non-namespaced element, and
		// concluirMontagemLote later removes exactly this attribute text from its copy before
		// validation.
		Element loteRps = outputFragment.createElement("LoteRps");
		loteRps.setAttribute("xmlns", "http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd");
		loteRps.setAttribute("id", String.valueOf(numeroLote));
		element.appendChild(loteRps);

		Element node = outputFragment.createElement("NumeroLote");
		node.setTextContent(String.valueOf(numeroLote));
		loteRps.appendChild(node);

		node = outputFragment.createElement("Cnpj");
		final String cnpj = Long.toString(emitente.getCnpj().longValue());
		// Left-pads to 14 digits. A CNPJ of 1234567000189 has 13 digits, so one zero is prefixed.
		// More than 14 digits makes the substring end negative and throws.
		node.setTextContent("00000000000000".substring(0, 14 - cnpj.length()) + cnpj);
		loteRps.appendChild(node);

		// The value comes from the emitente's inscricao estadual; when it is null the element is
		// left out and only an error is logged.
		final String inscricaoMunicipal = emitente.getInscricaoEstadual();
		if (inscricaoMunicipal != null) {
			node = outputFragment.createElement("InscricaoMunicipal");
			node.setTextContent(inscricaoMunicipal);
			loteRps.appendChild(node);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		// Left empty here; concluirMontagemLote fills it once all RPS are in the fragment.
		loteRps.appendChild(outputFragment.createElement("QuantidadeRps"));

		/*
		 * Lista Rps
		 */
		Element listaRps = outputFragment.createElement("ListaRps");
		loteRps.appendChild(listaRps);

		return listaRps;
	}

	@Override
	protected Document concluirMontagemLote(Document outputFragment, final Emitente emitente) {
		/*
		 * Tratamento do XML
		 */
		final String xmlString = FilaScanner.extractDocument(outputFragment);
		// If serialization or parsing fails, the stack trace is printed and the unparsed fragment
		// is kept for the steps below.
		try {
			final ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
			final DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			outputFragment = builder.parse(inputStream);

		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Counts every Rps element anywhere in the document, so three appended RPS give a
		// QuantidadeRps of 3; item(0) relies on the header written by createLoteDocument.
		final int quantidadeDocumentos = outputFragment.getElementsByTagName("Rps").getLength();
		outputFragment.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(quantidadeDocumentos));

		/*
		 * Assinando o XML
		 */
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Adapter so the signer receives this batch's emitente.
		final IEmitenteProvider provider = new IEmitenteProvider() {

			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};

		// The signed bytes are written to outputStream, and the returned signed document is what
		// this method hands back.
		outputFragment = DocumentSignature.assinarDocumento(provider, outputFragment, outputStream, "LoteRps");

		/*
		 * Validar XML assinado
		 */
		String xml = new String(outputStream.toByteArray());
		// Removes the literal namespace attribute text from the serialized copy only, before
		// schema validation; the returned document keeps it.
		xml = xml.replace("xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\"", "");
		final StringBuffer message = new StringBuffer();
		final boolean status = XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(
				xml.getBytes()), message);
		// A validation failure aborts the batch with the message collected by the parser.
		if (status == false) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + message.toString());
		}
		return outputFragment;
	}

	@Override
	protected void removerAssinatura(final Element element) {
		final NodeList removeNodes = element.getElementsByTagName("Signature");
		// the list is live, so remove from the end
		for (int i = removeNodes.getLength() - 1; i >= 0; i--) {
			final Node removeNode = removeNodes.item(i);
			removeNode.getParentNode().removeChild(removeNode);
		}
		/*
		 * Atualiza o id do lote
		 */
		final NodeList loteRpsNodeList = element.getParentNode().getChildNodes();
		// Counts all child nodes of the parent, whatever their type, and uses that number as the
		// new id.
		final int loteIdentifier = loteRpsNodeList.getLength();
		// The first child must be an Element, or the cast fails.
		final Element loteElement = (Element) element.getFirstChild();
		loteElement.setAttribute("id", String.valueOf(loteIdentifier));
	}
}
