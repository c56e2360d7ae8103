package com.evbenix.nfse.ceiss.monitor;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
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

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteCeissTask extends MontarLoteNFSeMonitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteCeissTask.class);
	
	/**
	 * Como o RPS não tem tags de lote, apenas retornará o rps
	 * 
	 * @param loteNumber numero do lote
	 * @param documentosRecebidos documentos
	 * @param document o doc
	 * @param emitente o emitente
	 * 
	 * @return o documento
	 * 
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException 
	 */
	protected Element createLoteDocument(
			final int loteNumber, 
			final List<NFSe> documentosRecebidos, 
			final Document document,
			final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// Precondition: the document's first child must be an element, or the cast throws
		// ClassCastException.
		return (Element)document.getFirstChild();
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 */
	public byte[] createDocument(final int loteNumber, final List<NFSe> documentosRecebidos, 
			final DocumentoDAO<NFSe> documentoDAO, final Emitente emitente) {
		
		// This stays the result when the list is empty or nothing parses, and the document from
		// newDocument is then serialized.
		Document document = XMLUtils.newDocument(true);
		
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final Iterator<NFSe> iterator = documentosRecebidos.iterator();
		// Only the first document that parses is sent. Each one before it that fails is marked
		// ERRO_GERACAO, and those after it leave this lote and stay received for the next one.
		while (iterator.hasNext()) {
			final NFSe documento = iterator.next();
			final ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			try {
				final Document nfeDoc = XMLUtils.parse(bais);
				document = nfeDoc;
				// Apenas o primeiro documento valido e enviado
				while (iterator.hasNext()) {
					iterator.next();
					iterator.remove();
				}
				break;
			} catch (final SAXException e) {
				final String mensagem = "Documento inválido para montagem de lote: " + documento.getDadosEnvio();
				LOGGER.error(mensagem, e );
				rejeitarDocumento(documentoDAO, documento);
			} catch (final IOException e) {
				final String mensagem = "Documento inválido para montagem de lote: " + documento.getDadosEnvio();
				LOGGER.error(mensagem, e );
				rejeitarDocumento(documentoDAO, documento);
			}
		}
		
		
		baos.reset();
		
		try {
			
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
			}
			
			document = concluirMontagemLote(document, emitente);
			
			baos.reset();
			
			final TransformerFactory transFactory = TransformerFactory.newInstance();
			final Transformer transformer = transFactory.newTransformer();
			final DOMSource source = new DOMSource(document);
			
			final StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);
			
			return baos.toByteArray();
			
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			// A transform failure yields an empty array rather than an exception.
			return new byte[0];
		}
	}

	/**
	 * A SQLException is only logged, so the ERRO_GERACAO status may not be stored while the loop
	 * still moves on.
	 */
	private void rejeitarDocumento(final DocumentoDAO<NFSe> documentoDAO,
			final NFSe documento) {
		final HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
		try {
			historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento inválido para montagem de lote", HistoricoStatus.ERRO);
			documento.setStatus(DocumentoStatus.ERRO_GERACAO);
			documentoDAO.update(documento);
		} catch (SQLException e1) {
			LOGGER.error(e1.getMessage(), e1);
		}
	}

	/**
	 * Em rps não se envia as tags bloco de lote, então não há uma montagem especifica
	 * 
	 * @param loteDocument lote
	 * @param emitente
	 * 
	 * @return doc
	 */
	protected Document concluirMontagemLote(final Document loteDocument, final Emitente emitente) {
		return loteDocument;
	}

	@Override
	protected Document assinarDocumentoDeEnvio(final Emitente emitente, final List<NFSe> documentosRecebidos,
			final Document document) throws Exception {
		// The document goes out unsigned, and removerAssinatura has nothing to strip.
		return document;
	}

	@Override
	protected void removerAssinatura(final Element rpsDoc) {}

}
