/*
 * Parses SigISS return lines into typed records chosen by their first character, then rebuilds the
 * return documents from the stored NFS-e. init finds the emitter by municipal registration and the
 * note by RPS number among offline statuses. It recreates the stored send and extended documents,
 * converts both to return form and copies the returned note number into them. Lookup and parse
 * failures are logged and yield null instead of documents.
 */
package com.evbenix.nfse.offline.typefactory.sigiss;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.sigiss.types.RetSigIssCabecalho;
import com.evbenix.nfse.offline.typefactory.sigiss.types.RetSigIssDadosNFSe;
import com.evbenix.nfse.offline.typefactory.sigiss.types.RetSigIssRodape;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoSigIssTypeFactory extends NFSeOfflineRetornoTypeFactory {
	
	Logger logger = Logger.getLogger(RetornoSigIssTypeFactory.class);
	 
	/**
	 * Static map shared by every instance; the same Type objects are returned for every line with
	 * a given code.
	 */
	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	
	private static final List<String[]> LIST_REPLACE_VALUES_SIGISS = new ArrayList<String[]>(0);
	
	static {
		TYPES.put("1", new RetSigIssCabecalho());
		TYPES.put("2", new RetSigIssDadosNFSe());
		TYPES.put("9", new RetSigIssRodape());
		
		// Pair of XPaths handed to replaceTagValues: the return's numeroNF and the rebuilt
		// document's InfNfse/Numero.
		LIST_REPLACE_VALUES_SIGISS.add(new String[]{"*//numeroNF","*//InfNfse/Numero"});
	};
	
	public RetornoSigIssTypeFactory() {
		
	}
	
	public Type getTypeFor(String type) {
		// Only the first character picks the type, so a line starting with 2 maps to
		// RetSigIssDadosNFSe. Codes other than 1, 2 or 9 give null, and an empty string throws
		// StringIndexOutOfBoundsException.
		return TYPES.get(type.subSequence(0, 1));
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			// If either tag is absent, selectSingleNode returns null and getTextContent throws a
			// NullPointerException, which is not among the exceptions caught below.
			String inscricao = XPathAPI.selectSingleNode(documento, "*//inscricaoMunicipalPrestador").getTextContent();
			String numeroRPS = XPathAPI.selectSingleNode(documento, "*//numeroRPS").getTextContent();
			Emitente emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(inscricao);
			
			if(emitente == null){
				logger.error("Não foi possivel localizar o emitente com inscrição municipal: " + inscricao);
				return null;
			}
			
			// Long.valueOf throws NumberFormatException for a non-numeric RPS number; that
			// exception is caught below, and the method then returns null. Only notes in the two
			// offline statuses match.
			NFSe nfse = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().
					getDocumento(Long.valueOf(numeroRPS), emitente, new DocumentoStatus[]{DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.RECEBIDA_OFF_LINE});
			
			if(nfse == null){
				logger.error("Não foi possivel localizar os documentos para emitente " + emitente.getCodigo() 
						+ " - " + emitente.getRazaoSocial() + " | CHAVE: " + getChave(documento, documentoExtendido));
				return null;				
			}
			
			// The stored send and extended payloads are parsed anew. Each is converted to return
			// form and then takes its values from the matching input: the return document or the
			// extended return.
			Document documentoXML = FilaScanner.createDocument(new String(((IDocumento) nfse).getDadosEnvio()));
			Document documentoExtXML = FilaScanner.createDocument(new String(((IDocumento) nfse).getDadosExtendidos()));
			
			documentoXML = criaDocumentoRetorno(documentoXML);
			documentoXML = replaceTagValues(documento, documentoXML, LIST_REPLACE_VALUES_SIGISS);
			
			documentoExtXML = criaDocumentoRetorno(documentoExtXML);
			documentoExtXML = replaceTagValues(documentoExtendido, documentoExtXML, LIST_REPLACE_VALUES_SIGISS);
			
			return new Document[]{documentoXML, documentoExtXML};
		} catch (DOMException e) {
			logger.error(e, e.getCause());
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		} catch (NumberFormatException e) {
			logger.error(e, e.getCause());
		} catch (SQLException e) {
			logger.error(e, e.getCause());
		}
		
		return null;
	}

	@Override
	public String getSerieNFSe(Document doc, Document docExtendido) {
		try {
			// Reads the first Serie under a B element; when no such node exists, the result is
			// null.
			Node node = XPathAPI.selectSingleNode(doc, "*//B/Serie");
			
			if (node == null) {
				return null;
			}

			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * This factory supplies neither a field delimiter nor e-mail data; both getters return null.
	 */
	@Override
	public String getDelimiter() {
		return null;
	}
	
	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

}
