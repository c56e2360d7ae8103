/*
 * Builds a synchronous NFSe batch from a list of queued documents. createDocument goes through the
 * list in order and parses each stored send payload. Each entry that fails to parse is recorded as
 * a generation error, and the loop stops at the first entry that parses. The parsed DOM is then
 * checked by concluirMontagemLote and serialized to bytes. Any failure after parsing is logged,
 * and the method returns null.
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
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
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
	
	/**
	 * The municipality code is not read here. The caller's list is mutated: it keeps the failed
	 * entries before the first parseable one, plus that one.
	 */
	public byte[] createDocument(final int codigoMunicipio, final List<NFSe> documentos, final DocumentoDAO<NFSe> documentoDAO, final Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		Document doc;
		// DOCUMENT_BUILDER is shared static state, so access to it is serialized. This empty
		// document is what remains if no entry parses.
		synchronized (MontarLoteNFSeMonitor.DOCUMENT_BUILDER) {
			doc = MontarLoteNFSeMonitor.DOCUMENT_BUILDER.newDocument();
		}

		//Transforma um dom document em byte[]
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		
		for (NFSe nfse : documentos) {
			final ByteArrayInputStream bais = new ByteArrayInputStream(nfse.getDadosEnvio());
			try {
				//Valida o documento antes de inserir no lote
				final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(false);
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setExpandEntityReferences(false);
				final DocumentBuilder builder = factory.newDocumentBuilder();
				doc = builder.parse(bais);
				// Example: with five entries where index 1 is the first to parse, indexes 2 to 4
				// are cleared. This leaves the failed entry 0 and the parsed entry 1.
				documentos.subList(documentos.indexOf(nfse) + 1, documentos.size()).clear();
				break;
			} catch (final Exception e) {
				// A failed entry is logged, written to history and set to ERRO_GERACAO. The loop
				// then moves on to the next entry.
				final String erro = "Documento invalido para montagem de lote: " + nfse.getDadosEnvio();
				this.LOGGER.error(erro);
				final HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historicoDAO.log(nfse.getChave(), nfse.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					nfse.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(nfse);
				} catch (final SQLException e1) {
					this.LOGGER.error(e.getMessage(), e);
				}
				continue;
			}
		}
		
		byteArrayOutputStream.reset();
		try {
			final String dadosFinalLote = FilaScanner.extractDocument(doc);
			
			this.LOGGER.debug("Antes de concluir montagem" + dadosFinalLote);
			// An IllegalStateException from validation is caught below, so a nonconforming batch
			// makes the method return null instead of throwing.
			doc = this.concluirMontagemLote(doc, emitente);
			byteArrayOutputStream.reset();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(byteArrayOutputStream));

			//Retorna o lote montado em byte[]
			return byteArrayOutputStream.toByteArray();

		} catch (final Exception e) {
			this.LOGGER.error(e.getMessage(), e);
		}
		
		return null;
	}

	@Override
	protected Document concluirMontagemLote(Document dom, Emitente emitente) {
		final String dadosFinalLote = FilaScanner.extractDocument(dom);
		
		this.LOGGER.debug("Finalização XML E-Governe: " + dadosFinalLote);
		
		StringBuffer errorMessages = new StringBuffer();
		final boolean verificaConformadade = XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(dadosFinalLote.getBytes()), errorMessages);
		
		if (!verificaConformadade) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + errorMessages.toString());
		}		
		
		return dom;
	}

	
}
