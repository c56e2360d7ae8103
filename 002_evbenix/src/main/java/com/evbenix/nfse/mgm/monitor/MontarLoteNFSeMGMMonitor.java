/*
 * Builds the serialized submission batch (lote) for the MGM layout. createDocument takes the first
 * received NFSe whose send data parses as XML as the batch document, recording each earlier
 * failing one as a generation error. It then passes the document to concluirMontagemLote, which
 * fills prf, usuario and pass and validates against the XSD. Finally createDocument serializes the
 * document to bytes, returning null on any failure.
 */
package com.evbenix.nfse.mgm.monitor;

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

public final class MontarLoteNFSeMGMMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeMGMMonitor.class);
	
	public byte[] createDocument(final int loteNumber, final List<NFSe> documentosRecebidos, final DocumentoDAO<NFSe> documentoDAO, final Emitente emitente) throws ParserConfigurationException, SAXException,
			IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		
		Document document;
		// DOCUMENT_BUILDER is a shared static and DocumentBuilder is not thread-safe, hence the
		// lock. If no received document parses, this empty document is what gets completed and
		// serialized.
		synchronized (DOCUMENT_BUILDER) {
			document = DOCUMENT_BUILDER.newDocument();
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		for (NFSe documento : documentosRecebidos) {
		
			ByteArrayInputStream bais = new ByteArrayInputStream(
					documento.getDadosEnvio());
			try {
				// A fresh non-namespace-aware factory per document, with external general and
				// parameter entities turned off while parsing the send data.
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				dbf.setNamespaceAware(false);
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder builder;
				builder = dbf.newDocumentBuilder();
				Document nfeDoc = builder.parse(bais);

				// The trim below changes the caller's list in place, cutting after the first
				// element equal to documento. It sits inside the try, so an exception it throws is
				// handled like a parse failure.
				document = nfeDoc;
				// Only the first document that parses becomes the batch. The loop stops here, so
				// any later documents are not included; they leave this lote and stay received for
				// the next one.
				documentosRecebidos.subList(documentosRecebidos.indexOf(documento) + 1, documentosRecebidos.size()).clear();
				break;
			} catch (Exception e) {
				// Only this document is marked: a history entry with ERRO, status ERRO_GERACAO
				// saved through documentoDAO, then the loop goes on. Concatenating the byte array
				// logs its reference, not its text.
				final String mensagem = "Documento invalido para montagem de lote: "+documento.getDadosEnvio();
				LOGGER.error(mensagem);
				final HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(),
									 documento.getEmitente(), 
									 "Documento invalido para montagem de lote",
									 HistoricoStatus.ERRO);
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
			}
		}

		baos.reset();
		
		/*
		 * Inclui as tags de usuario e senha no lote
		 */
		try {
			
			// Any exception from completion or serialization is caught below, so the caller
			// receives null instead of an exception.
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
			document = concluirMontagemLote(document, emitente);

			baos.reset();

			TransformerFactory transFactory = TransformerFactory.newInstance();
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

	/**
	 * Changes loteDocument in place and returns that same object. The XPath names are relative to
	 * the root, so only direct children are filled, and only with a non-null value (non-empty for
	 * prf).
	 */
	protected Document concluirMontagemLote(final Document loteDocument, final Emitente emitente) {
		
		try {
			
			Node node = XPathAPI.selectSingleNode(loteDocument.getDocumentElement(), "prf");
			if (node != null) {
				// The property key joins the municipality code, e.g. code 1234567 gives
				// PREFEITURA_1234567.
				String cnpjPrefeitura = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "PREFEITURA_"+ emitente.getCodigoMunicipio());
				if (cnpjPrefeitura != null && !cnpjPrefeitura.isEmpty()){
					node.setTextContent(cnpjPrefeitura);
				}
			} 
			
			node = XPathAPI.selectSingleNode(loteDocument.getDocumentElement(), "usuario");
			if (node != null){
				final String usuario = emitente.getParametro().getUsuarioUrl();
				if (usuario != null){
					node.setTextContent(usuario);
				}
			}

			node = XPathAPI.selectSingleNode(loteDocument.getDocumentElement(), "pass");
			if (node != null){
				final String senha = emitente.getParametro().getSenhaUrl();
				if (senha != null){
					node.setTextContent(Cripto.decode(senha).trim());
				}
			}
			
			final String xml = FilaScanner.extractDocument(loteDocument);
			
			// The regex hides the password in the log: <pass>abc</pass> becomes <pass>***</pass>;
			// a self-closing pass element does not match.
			LOGGER.debug("Finalização XML MGM: "+xml.replaceAll("<pass>[^<]*</pass>", "<pass>***</pass>"));
			
			/**
			 * VALIDA O XML
			 */
			StringBuffer sb = new StringBuffer();
			
					// The IllegalStateException raised on a validation failure is caught below and
					// only logged, so the document is still returned and createDocument serializes
					// it.
					if(!XMLParser.parse(emitente.getParametro(), 
							   EnNFSeDocumentType.ENVIO_RPS, 
							   new ByteArrayInputStream(xml.getBytes()), 
							   sb)){
						throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: "+sb.toString());
					}			


		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return loteDocument;
	}
	
}
