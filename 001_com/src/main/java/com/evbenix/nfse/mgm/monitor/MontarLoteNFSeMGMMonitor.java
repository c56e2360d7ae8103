/*
 * Builds the MGM lote from the received list by taking the first item whose send data parses as
 * XML and using that whole document as the lote. Items before it that fail to parse are logged,
 * recorded in history as errors and saved with ERRO_GERACAO status. The chosen document then
 * passes through concluirMontagemLote, which fills the prf, usuario and pass nodes and runs the
 * XSD check. It is then serialised to bytes with the inherited TRANSFORMER_FACTORY.
 */
package com.evbenix.nfse.mgm.monitor;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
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

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeMGMMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeMGMMonitor.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.nfse.monitor.MontarLoteNFSeMonitor#createDocument(int, java.util.List, com.evbenix.sped.dao.intf.DocumentoDAO, com.evbenix.sped.model.Emitente)
	 */
	@Override
	public byte[] createDocument(final int loteNumber,
	                             final List<NFSe> documentosRecebidos,
	                             final DocumentoDAO<NFSe> documentoDAO,
	                             final Emitente emitente) throws ParserConfigurationException,
			SAXException,
			IOException,
			TransformerFactoryConfigurationError,
			TransformerConfigurationException,
			TransformerException,
			CertificadoNotFoundException {

		// Instancio um documento para ser consumindo
		Document document = XMLUtils.newDocument(true);

		// O primeiro documento valido passa a ser o lote
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Stops at the first document that parses. Documents after it are not examined; they leave
		// this lote and stay received for the next one. If none parses, the empty document created
		// above is used.
		for (final NFSe documento : documentosRecebidos) {

			ByteArrayInputStream bais = new ByteArrayInputStream(
					documento.getDadosEnvio());

			try {

				Document nfeDoc = XMLUtils.parse(bais);

				document = nfeDoc;

				// indexOf finds the first element equal to documento, and the clear runs on a view
				// of the caller's list, so the caller sees the truncation. Earlier failed items
				// stay in the list. The break must follow, because iterating on over a
				// structurally changed java.util list throws ConcurrentModificationException.
				documentosRecebidos.subList(documentosRecebidos.indexOf(documento) + 1, documentosRecebidos.size()).clear();

				break;

			} catch (final Exception e) {

				final String mensagem = "Documento invalido para montagem de lote: "
						+ documento.getDadosEnvio();
				LOGGER.error(mensagem);

				// An SQLException from the history log or the status update is only logged, and
				// the loop moves on. If the log call fails, the status update is skipped for that
				// item.
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {

					historicoDAO.log(
							documento.getChave(),
							documento.getEmitente(),
							"Documento invalido para montagem de lote",
							HistoricoStatus.ERRO);

					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);

				} catch (final SQLException e1) {

					LOGGER.error(e1.getMessage(), e1);
				}

				continue;
			}

		}

		baos.reset();

		try {

			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));

			// An XSD failure comes out of concluirMontagemLote as IllegalStateException and is
			// caught below.
			document = concluirMontagemLote(document, emitente);

			baos.reset();

			Transformer transformer = TRANSFORMER_FACTORY.newTransformer();

			DOMSource source = new DOMSource(document);

			StreamResult result = new StreamResult(baos);

			transformer.transform(source, result);

			return baos.toByteArray();
			

		} catch (Exception e) {

			// Any failure in completion, validation or serialisation ends in a logged error and a
			// null return, which callers must handle.
			LOGGER.error(e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Preenche prefeitura, usuario e senha do lote e o valida contra o XSD.
	 *
	 * @param loteDocument
	 * @param emitente
	 * @return o proprio documento do lote
	 */
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {

		try {

			// The relative XPath prf matches only a direct child of the root element. If that node
			// is absent, the step is skipped.
			Node node = XPathAPI.selectSingleNode(loteDocument.getDocumentElement(), "prf");

			if (node != null) {

				// The key joins PREFEITURA_ with the issuer's municipality code, so code 12345
				// reads PREFEITURA_12345. A null or empty result keeps the node's existing text.
				final String cnpjPrefeitura = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(
						emitente.getCodigoMunicipio(),
						"PREFEITURA_" + emitente.getCodigoMunicipio());

				if (cnpjPrefeitura != null && !cnpjPrefeitura.isEmpty()) {
					node.setTextContent(cnpjPrefeitura);
				}

			}

			node = XPathAPI.selectSingleNode(loteDocument.getDocumentElement(), "usuario");

			if (node != null) {

				final String usuario = emitente.getParametro().getUsuarioUrl();

				// A null user keeps the existing text, while an empty string still overwrites it.
				// The password below follows the same rule.
				if (usuario != null) {
					node.setTextContent(usuario);
				}

			}

			node = XPathAPI.selectSingleNode(loteDocument.getDocumentElement(), "pass");

			if (node != null) {

				final String senha = emitente.getParametro().getSenhaUrl();

				if (senha != null) {
					// The stored password is decoded with Cripto and trimmed before it is written
					// into the XML.
					node.setTextContent(Cripto.decode(senha).trim());
				}

			}

			// Valido o documento
			String xml = FilaScanner.extractDocument(loteDocument);

			// A senha nao vai para o log
			LOGGER.debug("Finalização XML MGM: " + xml.replaceAll("<pass>[^<]*</pass>", "<pass>***</pass>"));

			StringBuffer sb = new StringBuffer();
			// XMLParser.parse reports validity through its return value and writes the error
			// details into sb.
			if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS,
			                     new ByteArrayInputStream(xml.getBytes()), sb)) {

				throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
			}

		} catch (IllegalStateException e) {

			// Rethrown so the XSD failure reaches createDocument instead of being absorbed by the
			// generic catch below.
			throw e;

		} catch (Exception e) {

			// Any other exception is only logged, and the document is still returned in whatever
			// state the earlier steps left it.
			LOGGER.error(e.getMessage(), e);
		}

		return loteDocument;
	}
}
