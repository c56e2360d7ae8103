/*
 * Assembles the MicroMap NFSe lote as XML bytes. createDocument first builds a transmissao root
 * that holds the emitente's private key and an empty mensagem element, then parses each received
 * document's dadosEnvio and imports its root under mensagem. It validates the result through
 * concluirMontagemLote and serialises it. A document whose data fails to parse is logged to
 * history, marked ERRO_GERACAO and left out of the lote. Any failure during validation or
 * serialisation is logged, and createDocument returns null instead of throwing.
 */
package com.evbenix.nfse.micromap.monitor;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeMicroMapMonitor extends
		MontarLoteNFSeMonitor {

	private final Logger LOGGER = Logger
			.getLogger(MontarLoteNFSeMicroMapMonitor.class);

	/**
	 * Builds the transmissao/key/mensagem skeleton as the document root; key carries the
	 * emitente's private key as text, and createDocument later looks up mensagem under the
	 * returned transmissao.
	 */
	protected Element createLoteDocument(int loteNumber,
			List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		Element transmissao = document.createElement("transmissao");
		document.appendChild(transmissao);
		Element key = document.createElement("key");
		key.setTextContent(emitente.getParametro().getChavePrivada());
		transmissao.appendChild(key);

		Element mensagem = document.createElement("mensagem");
		transmissao.appendChild(mensagem);

		return transmissao;
	}

	protected Document concluirMontagemLote(Document loteDocument,
			Emitente emitente) {
		StringBuffer sb = new StringBuffer();
		// Serialises the lote through FilaScanner and validates it against the ENVIO_RPS schema;
		// on failure sb holds the validation messages, and createDocument catches the
		// IllegalStateException and returns null.
		if (!XMLParser.parse(
				emitente.getParametro(),
				EnNFSeDocumentType.ENVIO_RPS,
				new ByteArrayInputStream(FilaScanner.extractDocument(
						loteDocument).getBytes()), sb)) {
			throw new IllegalStateException(
					"Lote em nao conformidade com o padrao XSD: "
							+ sb.toString());
		}
		return loteDocument;
	}

	/**
	 * Returns the document unchanged, so this variant adds no signature.
	 */
	protected Document assinarDocumentoDeEnvio(Emitente emitente,
			List<NFSe> documentosRecebidos, Document document) throws Exception {
		return document;
	}

	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos,
			DocumentoDAO<NFSe> documentoDAO, Emitente emitente)
			throws ParserConfigurationException, SAXException, IOException,
			TransformerFactoryConfigurationError,
			TransformerConfigurationException, TransformerException,
			CertificadoNotFoundException {
		Document document = XMLUtils.newDocument(true);
		Element node = this.createLoteDocument(loteNumber, documentosRecebidos,
				document, emitente);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		for (final Iterator<NFSe> it = documentosRecebidos.iterator(); it
				.hasNext();) {
			NFSe documento = it.next();
			ByteArrayInputStream bais = new ByteArrayInputStream(documento
					.getDadosEnvio());
			Document nfeDoc;
			// When dadosEnvio does not parse, the document is recorded in history as an error,
			// marked ERRO_GERACAO and persisted, then skipped so the rest of the lote still
			// builds; a SQLException during that bookkeeping is only logged.
			try {
				nfeDoc = XMLUtils.parse(bais);
			} catch (Exception e) {
				final String mensagem = "Documento invalido para montagem de lote: "
						+ new String(documento.getDadosEnvio());
				LOGGER.error(mensagem);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory()
						.getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(), documento
							.getEmitente(),
							"Documento invalido para montagem de lote",
							HistoricoStatus.ERRO);
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
				continue;
			}
			// importNode copies the parsed root into this document, because a node owned by
			// another Document cannot be appended directly; the XPath finds mensagem relative to
			// transmissao on every pass.
			Element documentoNode = (Element) document.importNode(nfeDoc
					.getDocumentElement(), true);
			Node elMensagem = XPathAPI
					.selectSingleNode(node, "mensagem");
			elMensagem.appendChild(documentoNode);
		}
		baos.reset();
		try {
			// the lote carries the emitente's private key, so its content is not logged
			LOGGER.debug("Antes de concluir montagem");
			document = this.concluirMontagemLote(document, emitente);

			final byte[] dados;

			baos.reset();
			// Serialises the validated document into baos, and those bytes are the method's
			// result.
			Transformer transformer = TRANSFORMER_FACTORY
					.newTransformer();
			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);
			dados = baos.toByteArray();

			LOGGER.debug("Lote assinado: " + dados.length + " bytes");

			return dados;

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		return null;
	}

}
