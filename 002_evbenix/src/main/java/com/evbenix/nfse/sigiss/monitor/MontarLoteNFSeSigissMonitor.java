/*
 * Builds a SIGISS lote from received NFS-e entries. createDocument parses each entry's dadosEnvio
 * XML in list order, gives entries that fail an error history record and the ERRO_GERACAO status,
 * and takes the first entry that parses as the whole lote. It cuts the caller's list after that
 * entry, then passes the document to concluirMontagemLote, which fills the senha and cpf elements
 * from the emitente's parameters and checks the result against the ENVIO_RPS XSD. The finished DOM
 * is then written out as bytes.
 */
package com.evbenix.nfse.sigiss.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Monitor de montagem de lote de NFS-e no padrao SIGISS.
 */
public class MontarLoteNFSeSigissMonitor extends MontarLoteNFSeAbrasf2Monitor {

	private static final Logger LOGGER = Logger
			.getLogger(MontarLoteNFSeSigissMonitor.class);

	public byte[] createDocument(final int loteNumber,
			final List<NFSe> documentosRecebidos,
			final DocumentoDAO<NFSe> documentoDAO, Emitente emitente)
			throws ParserConfigurationException, SAXException, IOException,
			TransformerFactoryConfigurationError,
			TransformerConfigurationException, TransformerException,
			CertificadoNotFoundException {

		Document document;
		// DOCUMENT_BUILDER is shared from the superclass, and a JAXP DocumentBuilder is not
		// thread-safe, so access to it is serialized. If no entry parses, this empty document is
		// the one that goes on.
		synchronized (DOCUMENT_BUILDER) {
			document = DOCUMENT_BUILDER.newDocument();
		}

		ByteArrayOutputStream bos;

		bos = new ByteArrayOutputStream();

		// o lote usa apenas o primeiro documento valido; os invalidos sao
		// marcados com erro de geracao
		for (final NFSe documento : documentosRecebidos) {

			final ByteArrayInputStream bais = new ByteArrayInputStream(
					documento.getDadosEnvio());

			try {

				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				dbf.setNamespaceAware(false);
				// Rejecting DOCTYPE declarations and not expanding entity references stops the
				// parser from resolving entities declared inside the submitted XML.
				dbf.setFeature(
						"http://apache.org/xml/features/disallow-doctype-decl",
						true);
				dbf.setExpandEntityReferences(false);

				DocumentBuilder builder = dbf.newDocumentBuilder();

				Document nfeDoc = builder.parse(bais);

				// The parsed entry replaces the lote document as a whole; nothing from other
				// entries is merged into it.
				document = nfeDoc;

			} catch (Exception e) {

				String mensagem1 = "Documento invalido para montagem de lote: " + documento.getDadosEnvio();
				
				LOGGER.error(mensagem1);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					// A failure is recorded in history and on the document's own status, and the
					// loop then moves on to the next entry.
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					
					documentoDAO.update(documento);
				} catch (SQLException se) {
					LOGGER.error(e.getMessage(), e);
				}
				
				continue;
			}

			// Stop at the first document that parses; the ones after it leave this lote and stay
			// received for the next one.
			documentosRecebidos.subList(documentosRecebidos.indexOf(documento) + 1, documentosRecebidos.size()).clear();
			// Example: for the list [A, B, C] where A fails and B parses, A is marked with an
			// error, the list becomes [A, B], and the lote holds only B. indexOf uses equals, so
			// the first equal entry decides where the list is cut.
			break;
		}

		bos.reset();

		try {

			LOGGER.debug("Antes de concluir montagem"
					+ FilaScanner
							.extractDocument(document));

			// Inside this call, errors and XSD failures are only logged, so serialization still
			// goes ahead.
			document = concluirMontagemLote(document, emitente);

			bos.reset();

			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();

			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(bos);
			// An identity transform with default output settings writes the DOM into bos.
			transformer.transform(source, result);

			return bos.toByteArray();

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		// This is reached only when finishing or serializing throws, so the caller gets null
		// instead of an exception.
		return null;
	}

	protected Document concluirMontagemLote(Document loteDocument,
			final Emitente emitente) {

		try {

			// Alteração de valores no XML dos campos cpf e senha
			Node node;

			// The path is relative to the root element, so only a direct child named senha is
			// replaced, and nothing happens when it is absent.
			node = XPathAPI.selectSingleNode(
					loteDocument.getDocumentElement(), "senha");
			if (node != null)
				node.setTextContent(Cripto.decode(
						emitente.getParametro().getSenhaUrl()).trim());

			node = XPathAPI.selectSingleNode(
					loteDocument.getDocumentElement(), "cpf");
			if (node != null)
				node.setTextContent(emitente.getParametro()
						.getUsuarioUrl().trim());

			// The modified DOM is turned into a string so the XSD parser can read it as a stream,
			// and getBytes uses the platform default charset.
			String xml = FilaScanner
					.extractDocument(loteDocument);

			LOGGER.debug("Finalização XML SIGISS concluída");

			final StringBuffer sb = new StringBuffer();

			// valida o lote contra o XSD de envio de RPS
			if (!com.evbenix.sped.parser.xml.XMLParser.parse(
					emitente.getParametro(),
					EnNFSeDocumentType.ENVIO_RPS,
					new ByteArrayInputStream(xml.getBytes()), sb)) {
				// This exception is caught below and only logged, so a lote that fails the XSD is
				// still returned.
				throw new IllegalStateException(
						"Lote em nao conformidade com o padrao XSD: "
								+ sb.toString());
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		return loteDocument;
	}

}
