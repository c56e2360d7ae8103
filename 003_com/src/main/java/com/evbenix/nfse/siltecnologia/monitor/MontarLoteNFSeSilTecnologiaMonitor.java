/*
 * Turns the first NFSe of a list into a signed XML payload. Its stored send data is parsed into a
 * DOM, the root node is signed with the given emitente, the plain UTF-8 declaration is stripped,
 * and the result is returned as UTF-8 bytes. The list passed in is trimmed in place down to that
 * one NFSe. When parsing fails, an error entry is written through the history DAO and the NFSe is
 * saved with status ERRO_GERACAO through the DAO passed in.
 */
package com.evbenix.nfse.siltecnologia.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeSilTecnologiaMonitor extends MontarLoteNFSeMonitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSilTecnologiaMonitor.class);

	/**
	 * Only the first NFSe in the list is read and signed; the others leave this lote and stay
	 * received for the next one. Returns null when the list is null or empty, or when any step
	 * below throws.
	 */
	public byte[] createDocument(int tipoAmbiente, List<NFSe> xmls, DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException,
			SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException,
			CertificadoNotFoundException {

		if (xmls != null && !xmls.isEmpty()) {
			NFSe nfse = xmls.get(0);
			// Clearing the subList view removes those elements from the caller's own list, so a
			// list of 3 is left holding only its first NFSe.
			xmls.subList(1, xmls.size()).clear();
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream(nfse.getDadosEnvio());

				Document xmlDocument = null;
				try {
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					// Namespace awareness keeps element namespaces in the DOM that is handed to
					// the signer.
					dbf.setNamespaceAware(true);
					// These settings stop the parser from loading external entities, external DTDs
					// and XInclude content, so only the stored bytes are read.
					dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					dbf.setXIncludeAware(false);
					dbf.setExpandEntityReferences(false);
					xmlDocument = dbf.newDocumentBuilder().parse(bais);

				} catch (Exception e) {
					String msg = "Documento invalido para montagem de lote: " + nfse.getDadosEnvio();
					LOGGER.error(msg);

					// The history DAO comes from the global factory, while the status update uses
					// the DAO passed in by the caller.
					HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
					try {
						historicoDAO.log(nfse.getChave(), nfse.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
						nfse.setStatus(DocumentoStatus.ERRO_GERACAO);
						documentoDAO.update(nfse);

					} catch (SQLException e1) {
						// A database failure while recording the error is only logged.
						LOGGER.error(e1.getMessage(), e1);
					}

				}

				// The anonymous provider hands the signer the emitente argument of this call.
				byte[] assinado = DocumentSignature.assinarNohRaiz(new IEmitenteProvider() {
					public Emitente getEmitente() {
						return emitente;
					}
				}, xmlDocument);
				// The signed bytes are decoded and re-encoded as UTF-8.
				// The replace removes the declaration only when it is written exactly like this,
				// with double quotes and UTF-8.
				String xmlStr = new String(assinado, StandardCharsets.UTF_8);
				xmlStr = xmlStr.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
				return xmlStr.getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				LOGGER.error(e, e.getCause());
			}
		}

		return null;
	}
}
