/*
 * Builds the lote payload for this provider from one received NFS-e. It parses the stored send
 * data, then either signs the root or serializes it unsigned, depending on the issuer's
 * parameters. It strips the XML declaration and returns UTF-8 bytes. A parse failure is recorded
 * through the DAOs as an ERRO history entry and ERRO_GERACAO status. Any exception in the main
 * block is logged and gives null, the same result as an empty list.
 */
package com.evbenix.nfse.siltecnologia.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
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
	
	@Override
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, final Emitente emitente) 
			throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, 
			TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		
		if (documentosRecebidos == null || documentosRecebidos.isEmpty())
			return null;
		
		// Only the first document of the list is used. The others leave this lote and stay
		// received for the next one.
		NFSe nfse = documentosRecebidos.get(0);
		// subList is a view, so clear removes entries from the caller's list itself; with a single
		// element the range is empty and nothing changes.
		documentosRecebidos.subList(1, documentosRecebidos.size()).clear();
		
		try {
			
			ByteArrayInputStream bais = new ByteArrayInputStream(nfse.getDadosEnvio());
	
			Document doc = null;
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setNamespaceAware(true);
				// external entities are not resolved
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setXIncludeAware(false);
				dbf.setExpandEntityReferences(false);
				DocumentBuilder builder = dbf.newDocumentBuilder();
				doc = builder.parse(bais);
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: " + nfse.getDadosEnvio();
				LOGGER.error(mensagem);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					// On failure the document's history gets an ERRO entry and its status is saved
					// as ERRO_GERACAO; a SQLException there is only logged.
					historicoDAO.log(nfse.getChave(), nfse.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					nfse.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(nfse);
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
			}
	
			// Wraps the method's emitente so the signer receives it through the IEmitenteProvider
			// interface.
			IEmitenteProvider provider = new IEmitenteProvider() {
				@Override
				public Emitente getEmitente() {
					return emitente;
				}
			};
			
			ParametroEmitenteDAO parametroEmitenteDAO = AbstractDAOFactory.getFactory().getParametroDAO();
			ParametroEmitente parametroEmitente = parametroEmitenteDAO.getParametroByCodigo(emitente.getCodigo());

			String xml;
			byte[] docXml = null;
			// No parameter row for the issuer's codigo, or one requiring a digital certificate,
			// leads to signing; only an explicit non-certificate parameter sends the document
			// unsigned.
			if (parametroEmitente == null || parametroEmitente.isCertificadoDigital()) {
				DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
				try {
					docXml = documentSignature.assinarNohRaiz(provider, doc);
				} catch(SignatureException e) {
					// Wrapped as ParseException, which the outer catch logs, so a signing failure
					// ends in a null return.
					throw new ParseException(e);
				}
				// Decoded as UTF-8. getBytes below encodes it the same
				// way.
				xml = new String(docXml, "UTF-8");
			} else {
				xml = FilaScanner.extractDocument(doc, "UTF-8");
			}
			
			
			// Only this exact declaration text is removed; a declaration differing in quotes, case
			// or attributes stays in the output.
			xml = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
			return xml.getBytes("UTF-8");
		} catch (Exception e) {
			// Every exception from the try block ends here, logged with its cause, and the method
			// then returns null.
			LOGGER.error(e, e.getCause());
		}
		return null;
	}

}
