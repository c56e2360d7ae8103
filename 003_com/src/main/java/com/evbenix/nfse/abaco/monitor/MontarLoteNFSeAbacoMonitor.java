/*
 * Builds and finishes an RPS batch for the Abaco environment. createLoteDocument lays out the
 * header with an empty QuantidadeRps and returns the ListaRps element as the container for what
 * follows. concluirMontagemLote reparses the batch, fills in the count, signs LoteRps and checks
 * the result against the ENVIO_RPS schema. removerAssinatura strips signatures from a single RPS
 * element.
 */
package com.evbenix.nfse.abaco.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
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
import java.io.InputStream;
import java.io.OutputStream;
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

/**
 * Monitor para ambientes Abaco
 *
 */
public final class MontarLoteNFSeAbacoMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeAbacoMonitor.class);

	/**
	 * Batch 15 gives the LoteRps id "ID15" and the NumeroLote "15". The children follow in the
	 * order NumeroLote, Cnpj, optional InscricaoMunicipal, QuantidadeRps, ListaRps.
	 */
	@Override
	protected Element createLoteDocument(final int numeroLote, final List<NFSe> notas, final Document document,
			final Emitente emi) throws SAXException, IOException, ParserConfigurationException {

		final Element root = document.createElement(getElementNodeName());

		document.appendChild(root);
		final Element loteRps = document.createElement("LoteRps");
		loteRps.setAttribute("id", "ID" + String.valueOf(numeroLote));
		root.appendChild(loteRps);

		final Element elementoNumeroLote = document.createElement("NumeroLote");
		elementoNumeroLote.setTextContent(String.valueOf(numeroLote));
		loteRps.appendChild(elementoNumeroLote);

		final Element elementoCnpj = document.createElement("Cnpj");
		final String cnpjTexto = Long.toString(emi.getCnpj());
		// Pads the CNPJ to 14 digits, because the long loses leading zeros: 1234567800019 gains
		// one zero and becomes 01234567800019. A value of more than 14 digits makes substring
		// throw.
		elementoCnpj.setTextContent(String.valueOf("00000000000000".substring(0, 14 - cnpjTexto.length()))
				+ cnpjTexto);
		loteRps.appendChild(elementoCnpj);

		final String inscricaoEstadual = emi.getInscricaoEstadual();
		// A null state registration only logs an error and leaves out InscricaoMunicipal; the
		// batch is still built.
		if (inscricaoEstadual != null) {

			final Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricaoEstadual);
			loteRps.appendChild(inscricaoMunicipal);

		} else {
			MontarLoteNFSeAbacoMonitor.LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// Quantidade preenchida ao concluir a montagem do lote
		final Element quantidadeRpsElement = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidadeRpsElement);

		final Element listaRps = document.createElement("ListaRps");
		loteRps.appendChild(listaRps);
		return listaRps;

	}

	@Override
	protected Document concluirMontagemLote(Document document, final Emitente emi) {

		final String xmlLote = FilaScanner.extractDocument(document);

		// Reler o lote serializado
		try {

			// If serializing or parsing fails, the stack trace is printed and the original
			// document is kept.
			final InputStream entradaXml = new ByteArrayInputStream(xmlLote.getBytes());
			final DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			final DocumentBuilder builder = fact.newDocumentBuilder();
			document = builder.parse(entradaXml);

		} catch (final Exception e) {
			e.printStackTrace();
		}

		// Counts the Rps elements in the whole document and writes the number into the first
		// QuantidadeRps, which was left empty earlier; two RPS entries give "2".
		final int quantidadeRps = document.getElementsByTagName("Rps").getLength();
		document.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(quantidadeRps));

		// Assinar o lote
		final OutputStream fos = new ByteArrayOutputStream();

		Document documentoAssinado;
		// The signature is placed on LoteRps and is also written to fos; a SignatureException is
		// rethrown as ParseException.
		try {
			documentoAssinado = DocumentSignatureFactory.getDocumentSignature(emi).assinarDocumento(new IEmitenteProvider() {
	
				@Override
				public Emitente getEmitente() {
					return emi;
				}
			}, document, fos, "LoteRps");
		} catch (SignatureException e) {
			throw new com.evbenix.sped.exception.ParseException(e);
		}

		final String astringXML = new String(((ByteArrayOutputStream) fos).toByteArray());

		final StringBuffer buffer = new StringBuffer();

		// The signed bytes are validated, not the returned DOM; the messages collected in buffer
		// go into the exception.
		if (!XMLParser.parse(emi.getParametro(), EnNFSeDocumentType.ENVIO_RPS,
				new ByteArrayInputStream(astringXML.getBytes()), buffer)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + buffer.toString());
		}

		return documentoAssinado;
	}

	@Override
	protected void removerAssinatura(final Element element) {

		// Remover assinatura do RPS
		final NodeList nodeList = element.getElementsByTagName("Signature");
		// The node list is live, so removal runs from the last index down; going forward would
		// skip every other signature.
		for (int i = nodeList.getLength() - 1; i >= 0; i--) {
			final Node signature = nodeList.item(i);
			signature.getParentNode().removeChild(signature);
		}
		// The id becomes the parent's child node count, text nodes included, so three children
		// give "3". The first child must be an Element for the cast.
		final int quantidadeFilhos = element.getParentNode().getChildNodes().getLength();
		((Element) element.getFirstChild()).setAttribute("id", String.valueOf(quantidadeFilhos));
	}
}
