/*
 * Builds a synchronous RPS batch from a list of received NFSe entries. Each entry's sending bytes
 * are parsed in order, and the first one that parses becomes the whole batch document. Entries
 * before it that fail are recorded in history and saved as ERRO_GERACAO; the list is cut right
 * after the chosen entry. concluirMontagemLote then checks the document against the ENVIO_RPS XSD
 * for the issuer's parameters, and the result is serialized to bytes. Any failure in that last
 * stage makes createDocument log it and return null.
 */
package com.evbenix.nfse.ariss.monitor;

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
import java.nio.charset.StandardCharsets;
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

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class MontarLoteNFSeArissSincMonitor extends MontarLoteNFSeMonitor {

	private final Logger LOGGER = Logger.getLogger(MontarLoteNFSeArissSincMonitor.class);

	@Override
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO,
			Emitente emitente)
					throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError,
					TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		Document document;

		// DOCUMENT_BUILDER is shared, so access is synchronized. This empty document is what gets
		// validated and serialized if no entry parses.
		synchronized (DOCUMENT_BUILDER) {
			document = DOCUMENT_BUILDER.newDocument();
		}
		/** Usa o primeiro documento valido como lote **/
		Document nfeDoc = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		for (NFSe documento : documentosRecebidos) {
			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			try {
				// A new factory is built for each entry, with external entities, external
				// parameter entities and external DTD loading turned off, and namespace handling
				// off.
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setNamespaceAware(false);
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				dbf.setExpandEntityReferences(false);

				DocumentBuilder builder = dbf.newDocumentBuilder();
				nfeDoc = builder.parse(bais);
				// Calling clear on the subList removes entries from the caller's list, so that
				// list must be modifiable.
				document = nfeDoc;
				// Only the first document that parses becomes the batch. Later documents are
				// neither parsed nor updated here; they leave this lote and stay received for the
				// next one.
				documentosRecebidos.subList(documentosRecebidos.indexOf(documento) + 1, documentosRecebidos.size()).clear();
				break;
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: " + documento.getDadosEnvio();
				LOGGER.error(mensagem);

				// Any exception inside the try ends here. The entry gets an ERRO history record
				// and ERRO_GERACAO status, and the loop goes on. An SQLException while recording
				// is only logged.
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(), documento.getEmitente(),
							"Documento invalido para montagem de lote", HistoricoStatus.ERRO);

					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
				continue;
			}
		}
		baos.reset();

		try {
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
			// A failed XSD check throws IllegalStateException here. The catch below turns it into
			// a null return instead of passing it to the caller.
			document = concluirMontagemLote(document, emitente);
			baos.reset();

			/** Serializa o xml em bytes **/
			TransformerFactory transFactory = TransformerFactory.newInstance();
			// A transformer with no stylesheet copies the DOM as-is into XML with default output
			// settings.
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(document);

			StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);

			return baos.toByteArray();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		// The document is written as UTF-8 text and then read back as UTF-8 bytes, so the
		// validator sees exactly what was serialized.
		String xml = FilaScanner.extractDocument(loteDocument, "UTF-8");

		LOGGER.debug("Finalização XML E-Governe: " + xml);

		StringBuffer sb = new StringBuffer();

		// A false result means the XML is not valid; the text collected in sb becomes the
		// exception message.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS,
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}

		// The document is returned unchanged, since this step only validates it.
		return loteDocument;
	}
}
