/*
 * Builds an NFS-e RPS batch as XML bytes. createDocument creates a LoteRps root holding
 * NumeroLote, an empty QuantidadeRps and a ListaRps container. It then parses each queued
 * document's payload and appends a copy of its root under ListaRps with its Signature elements
 * removed. Payloads that fail to parse are recorded as errors and skipped. concluirMontagemLote
 * then fills QuantidadeRps with the number of DeclaracaoPrestacaoServico elements before the DOM
 * is serialized, and assinarDocumentoDeEnvio returns the document unchanged.
 */
package com.evbenix.nfse.elotech.monitor;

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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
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
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeElotechMonitor extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeElotechMonitor.class);

	/**
	 * Appends LoteRps as the root element, so the given document must still be empty. It returns
	 * ListaRps so the caller appends each RPS there, and leaves QuantidadeRps blank until
	 * concluirMontagemLote counts the RPS.
	 */
	@Override
	protected Element createLoteDocument(final int loteNumber, final List<NFSe> documentosRecebidos, final Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteRps = document.createElement("LoteRps");
		document.appendChild(loteRps);

		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);

		return lista;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		String xml = FilaScanner.extractDocument(loteDocument);

		try {
			// The round trip parses with a default, non-namespace-aware factory, and getBytes uses
			// the platform charset; if parsing fails the error is logged and the unparsed DOM is
			// used instead.
			ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
			loteDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bais);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		//Identifica a quantidade de RPs para montar o lote
		NodeList rpss = loteDocument.getElementsByTagName("DeclaracaoPrestacaoServico");
		// For example, three appended RPS with one DeclaracaoPrestacaoServico each give "3".
		// item(0) relies on the QuantidadeRps element created by createLoteDocument being present.
		int qtdRPs = rpss.getLength();
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
		xml = FilaScanner.extractDocument(loteDocument);

		return loteDocument;
	}

	@Override
	protected void removerAssinatura(Element rpsDoc) {
		NodeList signatures = rpsDoc.getElementsByTagName("Signature");

		// The NodeList from getElementsByTagName is live, so removing while walking forward would
		// shift the indexes and skip entries; going backward keeps the remaining indexes valid.
		for (int j = signatures.getLength() - 1; j >= 0; j--) {
			Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}
	}

	@Override
	public byte[] createDocument(final int loteNumber, final List<NFSe> documentosRecebidos, final DocumentoDAO<NFSe> documentoDAO, final Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		// Os RPS recebidos nao devem declarar DOCTYPE/entidades externas
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

		// This builder only makes the empty target document; each RPS payload gets its own builder
		// below, sharing the same DOCTYPE-blocking factory settings.
		DocumentBuilder DOCUMENT_BUILDER = dbf.newDocumentBuilder();

		Document document = DOCUMENT_BUILDER.newDocument();

		Element node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// RPS elements end up in ListaRps in the list's iteration order.
		for (Iterator<NFSe> it = documentosRecebidos.iterator(); it.hasNext();) {
			NFSe documento = it.next();

			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());

			Document nfeDoc;
			try {
				DocumentBuilder builder = dbf.newDocumentBuilder();
				nfeDoc = builder.parse(bais);
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote do RPS: " + documento.getChave();
				LOGGER.error(mensagem);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
				} catch (SQLException e1) {
					LOGGER.error(e.getMessage(), e);
				}
				continue;
			}

			// A deep importNode is needed because the parsed root belongs to another Document, and
			// appending it directly would throw WRONG_DOCUMENT_ERR.
			Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);

			node.appendChild(documentoNode);

			// Signatures are removed from the imported copy only, so the stored payload bytes stay
			// unchanged.
			removerAssinatura(documentoNode);
		}

		baos.reset();

		try {
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
			// Any failure while concluding or serializing is logged and the method returns null
			// rather than throwing, so callers must expect null.
			document = concluirMontagemLote(document, emitente);

			baos.reset();

			TransformerFactory transFactory = TransformerFactory.newInstance();
			// A default Transformer performs an identity copy of the DOM into the byte stream.
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(document);

			StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);

			byte[] dados = baos.toByteArray();

			LOGGER.debug("Lote assinado: " + new String(dados));

			return dados;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Returns the document as given, so the bytes produced by createDocument are exactly the
	 * serialized lot.
	 */
	@Override
	protected Document assinarDocumentoDeEnvio(final Emitente emitente, final List<NFSe> documentosRecebidos, Document document) throws Exception {
		return document;
	}

}
