/*
 * Builds the payload for a NotaControl lote from one note. The first NFSe's stored send data is
 * parsed into a namespace-aware DOM, and its root is signed with the signature implementation
 * chosen for the emitter. The signed bytes are returned. The list passed in is cut down in place
 * to that one note. A parse failure marks the note ERRO_GERACAO and records a history entry, while
 * failures in signing are logged and give null.
 */
package com.evbenix.nfse.notacontrol.monitor;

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
import com.evbenix.sped.signature.DocumentSignatureFactory;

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

public final class MontarLoteNFSeNotaControlMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeNotaControlMonitor.class);

	public MontarLoteNFSeNotaControlMonitor() {
		super();
	}

	@Override
	public byte[] createDocument(int loteSize, List<NFSe> docNfs, DocumentoDAO<NFSe> documentoDAO, final Emitente emitente) throws ParserConfigurationException, SAXException, IOException,
			TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		NFSe nf;
		Document retDoc = null;
		byte[] retByte = null;

		// A null or empty list returns null and never touches the DAO. Only the first note is
		// sent; the others leave this lote and stay received for the next one.
		if (docNfs != null && !docNfs.isEmpty()) {
			nf = docNfs.get(0);
			// Clearing the subList view removes those elements from the caller's own list, so
			// after the call it holds only the note that was sent.
			docNfs.subList(1, docNfs.size()).clear();
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream(nf.getDadosEnvio());
				try {
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					dbf.setNamespaceAware(true); // MUITO IMPORTANTE
					// impede DOCTYPE e entidades externas
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					DocumentBuilder db = dbf.newDocumentBuilder();
					retDoc = db.parse(bais);
				} catch (Exception e) {
					String msg = "Documento invalido para montagem de lote: " + nf.getDadosEnvio();
					LOGGER.error(msg);
					// On a parse failure the note gets an ERRO history entry and is saved with
					// status ERRO_GERACAO. A database error here is only logged, so the status
					// change may not persist.
					HistoricoDAO histDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
					try {
						histDAO.log(nf.getChave(), nf.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
						nf.setStatus(DocumentoStatus.ERRO_GERACAO);
						documentoDAO.update(nf);
					} catch (SQLException sqle) {
						LOGGER.error(sqle.getMessage(), sqle);
					}
				}

				// The signer gets the emitter through IEmitenteProvider, and this adapter just
				// returns the emitter passed to createDocument.
				IEmitenteProvider provider = new IEmitenteProvider() {

					@Override
					public Emitente getEmitente() {
						return emitente;
					}
				};
				retByte = DocumentSignatureFactory.getDocumentSignature(emitente).assinarNohRaiz(provider, retDoc);
			} catch (Exception e) {
				// Any exception from setup or signing ends here and leaves retByte null as the
				// return value.
				LOGGER.error(e, e.getCause());
			}
		}
		return retByte;
	}

}
