/*
 * Builds a `ProcessaRPS` batch (lote) XML, validates it and returns it as bytes. `createDocument`
 * starts from a fresh document from the shared `DOCUMENT_BUILDER`. `createLoteDocument` adds the
 * header from the issuer and a date range: the first document's RPS emission date through today.
 * It then embeds the first received document whose send data parses, marking the unparseable ones
 * before it as generation errors. `concluirMontagemLote` checks the result against the `ENVIO_RPS`
 * schema before serialization.
 */
package com.evbenix.nfse.consist.monitor;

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
import java.text.SimpleDateFormat;
import java.util.Date;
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
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeConsistMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeConsistMonitor.class);	
		
	/**
	 * Appends the root straight to `document`, so the document must still be empty, because a DOM
	 * document accepts only one root element. Returns the root so the caller can append documents
	 * under it.
	 */
	protected Element createLoteDocument(	int loteNumber, 
											List<NFSe> documentosRecebidos, 
											Document document, 
											Emitente emitente) 
			throws SAXException, IOException, ParserConfigurationException {
	
		String dataIni = getDataIni(documentosRecebidos);
		String dataFim = getDataFim();		
		
		Element loteEnvio = document.createElement(getElementNodeName());		
		document.appendChild(loteEnvio);
			
		Element elInsMunicipal = document.createElement("InsMunicipal");
		elInsMunicipal.setTextContent(emitente.getInscricaoEstadual());
		loteEnvio.appendChild(elInsMunicipal);
		
		Element elSenha = document.createElement("senha");
		elSenha.setTextContent(emitente.getParametro().getUsuarioUrl());
		loteEnvio.appendChild(elSenha);
		
		Element elDataInicio = document.createElement("dataInicio");
		elDataInicio.setTextContent(dataIni);
		loteEnvio.appendChild(elDataInicio);
		
		Element elDataFim = document.createElement("dataFim");
		elDataFim.setTextContent(dataFim);
		loteEnvio.appendChild(elDataFim);
		
		Element elVersao = document.createElement("versao");
		elVersao.setTextContent("1");
		loteEnvio.appendChild(elVersao);
		
		return loteEnvio;		
	}	
	
	/**
	 * Eight digits for today's year, month and day in the default time zone.
	 */
	private String getDataFim() {
		String dataFim = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date();
		dataFim = sdf.format(date);
		return dataFim;
	}

	/**
	 * Reads the extended data of only the first document in the list. Returns "" if the list is
	 * null or empty, the data does not parse, no `dtEmissaoRPS` exists, or the XPath evaluation
	 * fails.
	 */
	private String getDataIni(List<NFSe> documentosRecebidos) {
		if (documentosRecebidos!=null && !documentosRecebidos.isEmpty()) {
			NFSe nfse  = documentosRecebidos.get(0);						
			// `new String` decodes the bytes with the platform default charset.
			Document doc = FilaScanner.createDocument(new String(nfse.getDadosExtendidos()));
			if (doc != null) {
				Node nodeCompetencia = null;
				try {
					nodeCompetencia = XPathAPI.selectSingleNode(doc, "*//dtEmissaoRPS");
					if (nodeCompetencia==null) {
						return "";
					}
					return nodeCompetencia.getTextContent();
				} catch (TransformerException e) {
					LOGGER.warn(e);
				}
			}
		}
		return "";
	}

	/**
	 * Returns the serialized lote, or null when schema validation or serialization fails. May
	 * remove entries from `documentosRecebidos` and persist error status for documents that fail
	 * to parse.
	 */
	public byte[] createDocument(	int loteNumber, 
									List<NFSe> documentosRecebidos, 
									DocumentoDAO<NFSe> documentoDAO, 
									Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
				
		Document document;
		Element node;
		ByteArrayOutputStream baos;

		// The builder is shared through the superclass. `DocumentBuilder` is not guaranteed
		// thread-safe, so creating a document is done under its lock.
		synchronized (DOCUMENT_BUILDER) {
			document = DOCUMENT_BUILDER.newDocument();
		}

		node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);

		baos = new ByteArrayOutputStream();

		Iterator<NFSe> it = documentosRecebidos.iterator();
		while (it.hasNext()) {
			NFSe documento = it.next();
			// Recupera o documento de envio
			Document nfeDoc;
			ByteArrayInputStream bais = new ByteArrayInputStream(documento
					.getDadosEnvio());
			try {
				// A new namespace-unaware factory is configured for each document, so parsed
				// element names are kept as plain names when imported.
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setNamespaceAware(false);
				// Não resolve entidades externas
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setXIncludeAware(false);
				dbf.setExpandEntityReferences(false);
				DocumentBuilder builder = dbf.newDocumentBuilder();
				nfeDoc = builder.parse(bais);
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: "
						+ documento.getDadosEnvio();
				LOGGER.error(mensagem, e);
				// A parse failure is recorded in the history as ERRO and the document is set to
				// ERRO_GERACAO. The loop then moves on, so the next document can still fill the
				// lote.
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory()
						.getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(), documento
							.getEmitente(),
							"Documento invalido para montagem de lote",
							HistoricoStatus.ERRO);
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
					continue;
				} catch (SQLException e1) {
					// If persisting the error fails, the document keeps its previous status; only
					// the SQL error is logged.
					LOGGER.error(e1.getMessage(), e1);
					continue;
				}
			}

			// Inclui o documento no lote
			Element documentoNode = (Element) document.importNode(nfeDoc
					.getDocumentElement(), true);
			// `importNode` copies the parsed root into the lote's document; appending a node owned
			// by `nfeDoc` directly would be rejected.
			node.appendChild(documentoNode);

			// Stops after the first valid document, so a lote carries at most one RPS; the ones
			// after it leave this lote and stay received for the next one. If every document is
			// invalid, only the header is sent.
			while (it.hasNext()) {
				it.next();
				it.remove();
			}
			break;
		}

		baos.reset();

		// Tranforma o documento em XML string, retornando em bytes
		try {

			LOGGER.debug("Antes de concluir montagem" +
					FilaScanner.extractDocument(document));
			
			// Throws `IllegalStateException` when the lote does not conform to the schema. The
			// catch below turns that into a null return.
			document = concluirMontagemLote(document, emitente);
			
			baos.reset();
			
			TransformerFactory transFactory = TransformerFactory.newInstance();
			// A transformer with no stylesheet copies the DOM as it is into the byte stream.
			Transformer transformer = transFactory.newTransformer();
			
			DOMSource source = new DOMSource(document);			
			StreamResult result = new StreamResult(baos);

			// Faz a transformação do documento
			transformer.transform(source, result);

			return baos.toByteArray();
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	protected Document concluirMontagemLote(	Document loteDocument, 
												Emitente emitente) {

		// Serializes the lote to text so `XMLParser` can validate it as `ENVIO_RPS`, with
		// validation messages collected in `sb`.
		String xml = FilaScanner.extractDocument(loteDocument);

		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(	emitente.getParametro(), 
								EnNFSeDocumentType.ENVIO_RPS,
								new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: "
							+ sb.toString());
		}
		
		// The document is returned unchanged; this step only validates.
		return loteDocument;
	}

	@Override
	protected String getElementNodeName() {
		// Root element name used by `createLoteDocument`.
		return "ProcessaRPS";
	}
	
	
}
