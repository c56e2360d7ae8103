/*
 * Assembles the XML sent for an NFSe batch that holds a single note. createDocument walks the
 * received notes and parses each stored payload until one parses and has nfseLote/numeroRPS. It
 * writes the note number into that element and drops every later note from the caller's list.
 * Notes that fail are logged to history, marked ERRO_GERACAO and kept in the list. The chosen
 * document then goes through concluirMontagemLote, which rewrites a namespace URI as text and
 * reparses it, and is serialized to bytes.
 */
package com.evbenix.nfse.ctaconsult.monitor;

import com.evbenix.commons.xml.XMLUtils;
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
import com.evbenix.sped.monitor.fila.FileFilaScanner;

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
import org.xml.sax.SAXException;

public final class MontarLoteNFSeCtaConsultMonitor extends MontarLoteNFSeMonitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeCtaConsultMonitor.class);
	
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// Precondition: the document's first child must be an Element, or the cast throws
		// ClassCastException.
		return (Element)document.getFirstChild();
	}
	
	@Override
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException{ 
		// This empty document stays in use only when no note in the list yields a valid document.
		Document document = XMLUtils.newDocument(true);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// Uses the first valid document as the lote
		for(Iterator<NFSe> iterator = documentosRecebidos.iterator(); iterator.hasNext();){
			NFSe documento = iterator.next();
			
			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			
			try{
				Document nfeDoc = XMLUtils.parse(bais);
				// A payload without numeroRPS gives null here, so setTextContent throws
				// NullPointerException, which the catch below handles like a parse failure.
				Element elNumero = (Element) XPathAPI.selectSingleNode(nfeDoc, "//nfseLote/numeroRPS");
				elNumero.setTextContent(String.valueOf(documento.getNumeroDocumento()));
				document = nfeDoc;
			}catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: " + documento.getDadosEnvio();
				LOGGER.error(mensagem, e);
						
				// A SQLException in the history entry or the status update is only logged, and the
				// failed note stays in documentosRecebidos.
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();

				try {					
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);					
					
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
				// Example: with notes A (invalid), B (valid), C and D, A is marked as an error, B
				// becomes the batch, and C and D are removed, leaving A and B in the list.
				continue;
			}
			// One note per lote: the ones after it leave this lote and stay received for the next one.
			while (iterator.hasNext()) {
				iterator.next();
				iterator.remove();
			}
			break;
		}
		
		baos.reset();	
		
		try {
			// The guard avoids serializing the whole document when debug logging is off.
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
			}

			document = concluirMontagemLote(document, emitente);
				
			baos.reset();
		
			Transformer transformer = TRANSFORMER_FACTORY.newTransformer();
			
			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);
			
			return baos.toByteArray();
			
		} catch (TransformerFactoryConfigurationError e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		// Reached only when serialization fails, so callers get null instead of an exception.
		return null;
	}
	
	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		String docString = FileFilaScanner.extractDocument(loteDocument);
		// This is a plain text replacement, so every occurrence of the URI changes, in attributes
		// and text alike, before the string is parsed again.
		docString = docString.replace("http://www.ctdaconsult.com/nfse", "http://www.ctaconsult.com/nfse");
		
		return FileFilaScanner.createDocument(docString);
	}
	
	
	@Override
	protected String getElementNodeName() { return "ProcessaRPS"; }
	
}
