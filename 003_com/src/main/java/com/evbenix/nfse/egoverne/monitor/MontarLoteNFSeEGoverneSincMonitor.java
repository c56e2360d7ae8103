/*
 * Assembles the synchronous E-Governe batch as an Emitir element with a request child, and fills
 * request with the root element of each note's stored send XML. createLoteDocument builds the
 * envelope, createDocument imports the notes, and concluirMontagemLote checks the result against
 * the ENVIO_RPS schema before the DOM is serialized to bytes. A note whose XML does not parse is
 * logged to history, marked ERRO_GERACAO, persisted through the given DAO and left out of the
 * batch.
 */
package com.evbenix.nfse.egoverne.monitor;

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
import java.util.List;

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
import org.xml.sax.SAXException;

public class MontarLoteNFSeEGoverneSincMonitor extends MontarLoteNFSeMonitor {

	private final Logger LOGGER = Logger.getLogger(MontarLoteNFSeEGoverneSincMonitor.class);
	
	@Override
	protected Element createLoteDocument(int identificacao, List<NFSe> documentos, Document doc, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// The request element is returned, not the Emitir root, so createDocument appends every
		// note inside request.
		Element lote = doc.createElement("Emitir");
		lote.setAttribute("xmlns", "http://tempuri.org/");
		doc.appendChild(lote);
		
		Element request = doc.createElement("request");
		lote.appendChild(request);
		
		return request;
	}
	
	@Override
	public byte[] createDocument(int identificacao, List<NFSe> lstNFSes, DocumentoDAO<NFSe> dao, Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		
		Document docLote = null;
		
		// DOCUMENT_BUILDER is shared, and DocumentBuilder instances are not guaranteed
		// thread-safe, so document creation is serialized on it.
		synchronized (DOCUMENT_BUILDER) {
			docLote = DOCUMENT_BUILDER.newDocument();
		}
		
		//Cria documento
		Element lote = createLoteDocument(identificacao, lstNFSes, docLote, emitente);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
				
		//Monta nota no lote
		for(NFSe nfse: lstNFSes) {
			
			ByteArrayInputStream bis = new ByteArrayInputStream(nfse.getDadosEnvio());
			
			//Cria documento
			Document docNota = null;
			try {
				// The parser is not namespace-aware, so prefixed names such as rgm:x are kept as
				// plain qualified names that the text replacements in concluirMontagemLote can
				// strip.
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(false);
				// Nao resolve entidades externas
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				docNota = factory.newDocumentBuilder().parse(bis);
			} catch(Exception e) {
				String msg = "Documento invalido para montagem de lote: " + nfse.getDadosEnvio();
				LOGGER.error(msg);
				
				HistoricoDAO historioDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historioDAO.log(nfse.getChave(), nfse.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					nfse.setStatus(DocumentoStatus.ERRO_GERACAO);
					dao.update(nfse);
				} catch (SQLException se) {
					LOGGER.error(e.getMessage(), e);
				}
				// The batch is still built from the remaining notes; if every note fails, request
				// stays empty and goes through validation as is.
				continue;
			}
			
			// A deep import is needed because the note's root belongs to docNota, and appending a
			// node owned by another document raises a DOM error.
			Node node = docLote.importNode(docNota.getDocumentElement(), true);
			lote.appendChild((Element) node);
		}
		
		stream.reset();
		try {
			
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(docLote));
			// A schema failure surfaces here as an IllegalStateException and ends in the catch
			// below.
			docLote = concluirMontagemLote(docLote,emitente);
			
			stream.reset();
			
			TransformerFactory fabrica = TransformerFactory.newInstance();
			Transformer transformador = fabrica.newTransformer();
			
			DOMSource source = new DOMSource(docLote);
			transformador.transform(source, new StreamResult(stream));
			return stream.toByteArray();
		} catch(Exception e) {

			LOGGER.error(e.getMessage(), e);

			// Any failure during validation or serialization yields null instead of an exception,
			// so the caller must check for it.
			return null;
		}
	}
	
	@Override
	protected Document concluirMontagemLote(Document doc,Emitente emitente) {

		// Validation runs on a string copy, and the document is returned unchanged, so the xmlns
		// attribute and rgm prefixes remain in the bytes createDocument produces.
		String xmlString = FilaScanner.extractDocument(doc);

		LOGGER.debug("Finalização XML E-Governe: " + xmlString);
		 
		xmlString = xmlString.replace("xmlns=\"http://tempuri.org/\"", "");
		xmlString = xmlString.replace("rgm:", "");
		xmlString = xmlString.replace("rgm1:", "");
		xmlString = xmlString.replace("rgm2:", "");
		
		StringBuffer buffer = new StringBuffer();

		// After stripping, a tag such as <rgm1:numeroRPS> is validated as <numeroRPS>; the
		// parser's messages collect in buffer and end up in the exception text.
		if(!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xmlString.getBytes()) , buffer)){
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + buffer.toString());
		}

		return doc;
	}
}
