/*
 * Builds the batch payload for this municipality from a single document. It walks the received
 * list and parses each stored send payload. The first one that parses and has a PASNF/Numero
 * becomes the whole batch, with that number set to the document's own number. Entries that fail
 * are logged to history and marked ERRO_GERACAO. The resulting DOM is serialized to bytes.
 */
package com.evbenix.nfse.lencoispaulista.monitor;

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

import java.io.ByteArrayInputStream;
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

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteNFSeLencoisPaulistaMonitor extends MontarLoteNFSeMonitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeLencoisPaulistaMonitor.class);
	
	/**
	 * There is no final assembly step: the chosen document is already the complete batch and is
	 * returned unchanged.
	 */
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		return loteDocument;
	}
	
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO,
			Emitente emitente) throws ParserConfigurationException, SAXException, IOException,
			TransformerFactoryConfigurationError,
			TransformerConfigurationException, TransformerException,
			CertificadoNotFoundException {
		// Starts as an empty document. If every entry fails, this empty document is what gets
		// serialized.
		Document loteDocument = XMLUtils.newDocument(true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Iterator<NFSe> it = documentosRecebidos.iterator();
		while (it.hasNext()) {
			NFSe documento = it.next();
			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			try{
				Document nfeDoc = XMLUtils.parse(bais);
				Element elNumero = (Element) XPathAPI.selectSingleNode(nfeDoc,
						"//PASNF/Numero");
				// Fills the PASNF number, which the type factory's init leaves blank, with the
				// number stored for this document.
				elNumero.setTextContent(String.valueOf(documento.getNumeroDocumento()));
				loteDocument = nfeDoc;
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: " + documento.getDadosEnvio();
				LOGGER.error(mensagem);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
					// Moves on to the next entry whether or not the status update succeeded.
					continue;
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
					continue;
				}
			}
			// O lote usa apenas o primeiro documento valido
			while (it.hasNext()) {
				it.next();
				it.remove();
			}
			break;
		}
		baos.reset();
		try {
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(loteDocument));
			loteDocument = concluirMontagemLote(loteDocument, emitente);
			baos.reset();
			Transformer transformer = TRANSFORMER_FACTORY.newTransformer();
			DOMSource source = new DOMSource(loteDocument);
			StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);
			// Any serialization failure returns null instead of throwing.
			return baos.toByteArray();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	protected Element createLoteDocument(int loteNumber,
			List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		// The batch root is the document's first child; no wrapper element is created.
		return (Element) document.getFirstChild();
	}

}
