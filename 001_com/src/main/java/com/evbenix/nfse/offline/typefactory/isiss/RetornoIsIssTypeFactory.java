/*
 * Handles IsIss return files. getTypeFor picks a record handler from the text before the first
 * '|'. persist walks each T2 node, finds the stored NFSe by its RPS number for the issuer, and
 * turns that NFSe's send and extended data into return documents. It copies the T2 values into
 * both documents and passes them to innerPersist. The issuer comes from NFE/InscricaoMunicipal,
 * falling back to the superclass, and series and number are read from B nodes with zero defaults.
 */
package com.evbenix.nfse.offline.typefactory.isiss;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.isiss.types.RetIsIssNFE;
import com.evbenix.nfse.offline.typefactory.isiss.types.RetIsIssT2;
import com.evbenix.nfse.offline.typefactory.isiss.types.RetIsIssT3;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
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
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoIsIssTypeFactory extends NFSeOfflineRetornoTypeFactory {
	Logger logger = Logger.getLogger(RetornoIsIssTypeFactory.class);
	/**
	 * Static and shared by all instances, filled once in the static block and keyed by the record
	 * prefix that getTypeFor extracts.
	 */
	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	
	/**
	 * Each entry pairs a target tag name with an XPath relative to a T2 node, for
	 * replaceTagValues; ChaveValidacao has two source paths, CodigoVerificacao and Protocolo.
	 */
	private static final List<String[]> LIST_REPLACE_VALUES_IS_ISS = new ArrayList<String[]>(0);
	
	static {
		TYPES.put("NFE", new RetIsIssNFE());
		TYPES.put("T2", new RetIsIssT2());
		TYPES.put("T3", new RetIsIssT3());
		
		LIST_REPLACE_VALUES_IS_ISS.add(new String[] {"NumeroNFSe","*//InfNfse/Numero"});
		LIST_REPLACE_VALUES_IS_ISS.add(new String[] {"DataNFSe","*//InfNfse/DataNFSe"});
		LIST_REPLACE_VALUES_IS_ISS.add(new String[] {"ChaveValidacao","*//InfNfse/CodigoVerificacao"});
		LIST_REPLACE_VALUES_IS_ISS.add(new String[] {"ChaveValidacao","*//InfNfse/Protocolo"});
	}
	
	@Override
	public Type getTypeFor(String type) {
		// For "NFE|123|X" the split gives "NFE", so the RetIsIssNFE handler is returned; an
		// unknown prefix yields null, and text without '|' is used whole.
		return TYPES.get(type.split("[|]")[0]);
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// No preprocessing: both documents are returned unchanged, in the order documento,
		// documentoExtendido.
		return new Document[]{documento, documentoExtendido};
	}
	
	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
		try {
			// These are reassignments of the parameters, so the caller's values are untouched;
			// innerPersist always receives false and an empty reason.
			erroXSD = false;
			motivo = "";
   		// Salvando as informações importantes
   			NodeList lista = XPathAPI.selectNodeList(doc, "*//T2");
   			
   			for(int i = 0; i < lista.getLength(); i++) {
   				Node nodeNF = lista.item(i);
   				Node nodeRPS = XPathAPI.selectSingleNode(nodeNF, "NumeroRPS");
   				// T2 nodes without NumeroRPS are skipped silently.
   				if(nodeRPS != null) {
   					// Only notes in the AUTORIZADA_OFF_LINE or RECEBIDA_OFF_LINE status for this
   					// issuer are matched; no match skips the node.
   					NFSe nfse = 
   						AbstractNFSeDAOFactory.getFactory().getDocumentoDAO()
   							.getDocumento(Long.valueOf(nodeRPS.getTextContent()), 
   								emitente, new DocumentoStatus[] {DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.RECEBIDA_OFF_LINE});
   					
   					if(nfse != null) {
						Document dadosEnvio = FilaScanner.createDocument(new String(nfse.getDadosEnvio()));
						Document dadosExtendidos = FilaScanner.createDocument(new String(nfse.getDadosExtendidos()));
						
						// Must run before replaceTagValues, so the T2 values are written into the
						// return-shaped documents rather than the original send data.
						dadosEnvio = criaDocumentoRetorno(dadosEnvio);
						dadosExtendidos = criaDocumentoRetorno(dadosExtendidos);
						
						dadosEnvio = replaceTagValues(nodeNF, dadosEnvio, LIST_REPLACE_VALUES_IS_ISS);
						dadosExtendidos = replaceTagValues(nodeNF, dadosExtendidos, LIST_REPLACE_VALUES_IS_ISS);
						
						Long numeroNota = Long.valueOf(nodeRPS.getTextContent());
						try {
							// An already-authorized note is only logged, so the loop goes on to
							// the next T2; a TransformerException from any XPath instead ends the
							// whole loop.
							innerPersist(dadosEnvio, dadosExtendidos, emitente, fila, numeroNota, erroXSD, motivo);
						} catch (DocumentoAutorizadoException e) {
							logger.error(String.format("Documento já existe e autorizado, nao pode ser reimportado %1s", nfse.getChave()));
						}
   					}
   				}
   			}
   		} catch (TransformerException e) {
   			logger.error(e.getMessage(), e);
   		}
	}
	
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido){
		try {
			// Expects NFE as the root element; if the tag is absent the superclass resolves the
			// issuer, and XPath or number errors yield null.
			Node node = XPathAPI.selectSingleNode(document, "NFE/InscricaoMunicipal");
			if(node != null) {
				return AbstractNFSeDAOFactory.getFactory()
					.getEmitenteDAO()
					.getEmitenteByInscricao(node.getTextContent());
			} else {
				return super.getEmitente(document, documentExtendido);
			}
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
		}
		
		return null;
	}

	@Override
	public String getSerieNFSe(Document doc, Document docExtendido) {
		// The NFSe series is fixed at "0" for this format.
		return "0";
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		try {
			// Takes the first Serie under any B element; a missing node or an XPath error both
			// give "0".
			Node node = XPathAPI.selectSingleNode(doc, "//B/Serie");
			if(node == null) return "0";
			return node.getTextContent(); 
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return "0";
		}
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			// Any exception, including a non-numeric Numero, is logged and gives 0.
			Node node = XPathAPI.selectSingleNode(doc, "*//B/Numero");
			if(node != null)
				return Long.valueOf(node.getTextContent());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return 0L;
	}

	@Override
	public String getDelimiter() {
		// Regex for a literal '|', the same pattern getTypeFor splits on.
		return "[|]";
	}

	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// No e-mail data is produced for this format.
		return null;
	}
}
