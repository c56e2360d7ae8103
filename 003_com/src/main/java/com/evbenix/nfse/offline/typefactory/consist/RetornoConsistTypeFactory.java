/*
 * Turns a fixed-position Consist return record into updated copies of a stored offline NFS-e's
 * documents. init reads the provider identifier and RPS number from the parsed record and finds
 * the issuer and its offline document through the DAO factory. It then rebuilds return documents
 * from the stored send and extended data and copies values across with the shared replacement
 * list. getTypeFor answers RetConsist for every code, so each line is parsed with that one layout.
 */
package com.evbenix.nfse.offline.typefactory.consist;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.consist.types.RetConsist;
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

public class RetornoConsistTypeFactory extends NFSeOfflineRetornoTypeFactory {
	
	Logger logger = Logger.getLogger(RetornoConsistTypeFactory.class);
	
	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	/**
	 * Pairs of XPaths, the source in the parsed record first and the target in the rebuilt
	 * document second, handed to replaceTagValues. This is a list rather than a map because
	 * hashcode feeds two targets, Protocolo and CodigoVerificacao.
	 */
	private static final List<String[]> LIST_REPLACE_VALUES_CONSIST = new ArrayList<String[]>(0);
		
	static {
		TYPES.put("1", new RetConsist());

		LIST_REPLACE_VALUES_CONSIST.add(new String[]{"*//numeroNF", "*//InfNfse/Numero"});
		LIST_REPLACE_VALUES_CONSIST.add(new String[]{"*//serieNF", "*//InfNfse/Serie"});
		LIST_REPLACE_VALUES_CONSIST.add(new String[]{"*//hashcode", "*//InfNfse/Protocolo"});
		LIST_REPLACE_VALUES_CONSIST.add(new String[]{"*//hashcode", "*//InfNfse/CodigoVerificacao"});
	}

	@Override
	public Type getTypeFor(String codigo) {
		// The code argument is ignored, so any line maps to the single RetConsist type.
		return TYPES.get("1");
	}

	@Override
	public Document[] init(Document documentoRetorno, Document dadosRetorno) {
		try {
			// Both values must be numeric. Long.valueOf throws NumberFormatException on anything
			// else, which is caught below and turns into a null result.
			String identificacaoPrestador = XPathAPI.selectSingleNode(documentoRetorno, "*//identificacaoPrestador").getTextContent();
			String numeroRps = XPathAPI.selectSingleNode(documentoRetorno, "*//numeroRPS").getTextContent();
			
			Emitente emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(identificacaoPrestador));
			if (emitente == null){
				logger.error("Não foi possivel localizar o emitente com CNPJ: " + identificacaoPrestador);
				return null;
			}
			
			// Matches by RPS number and issuer, and only documents in AUTORIZADA_OFF_LINE or
			// RECEBIDA_OFF_LINE status qualify.
			IDocumento doc = AbstractNFSeDAOFactory
									.getFactory()
									.getDocumentoDAO()
									.getDocumento(Long.valueOf(numeroRps),
												  emitente, 
												  new DocumentoStatus[] {DocumentoStatus.AUTORIZADA_OFF_LINE,DocumentoStatus.RECEBIDA_OFF_LINE});
			
			if (doc == null){
				logger.error(new StringBuilder("Não foi possivel localizar os documentos para emitente ")
									.append(emitente.getCodigo())
									.append(" - ")
									.append(emitente.getRazaoSocial())
									.append(" | ")
									.append("CHAVE: ")
									.append(getChave(documentoRetorno, dadosRetorno))
									.toString());
				return null;
			}
			
			// The stored bytes are decoded with the platform default charset before parsing.
			Document dadosEnvio = FilaScanner.createDocument(new String(doc.getDadosEnvio()));
			Document dadosExtendidos = FilaScanner.createDocument(new String(doc.getDadosExtendidos()));
			
			Document rpsAtualizado = replaceTagValues(documentoRetorno, criaDocumentoRetorno(dadosEnvio), LIST_REPLACE_VALUES_CONSIST);
			Document extendidosAtualizados = replaceTagValues(dadosRetorno, criaDocumentoRetorno(dadosExtendidos), LIST_REPLACE_VALUES_CONSIST);
						
	        // Index 0 is the updated RPS and index 1 the updated extended data. The lookup misses
	        // above and the caught exceptions return null instead.
	        return new Document[]{rpsAtualizado, extendidosAtualizados};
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
	public String getSerieNFSe(Document documentoRetorno, Document dadosRetorno) {
		try {
			// Reads the series from the return record's B/Serie node, giving null when that node
			// is absent or the XPath evaluation fails.
			Node node = XPathAPI.selectSingleNode(documentoRetorno, "*//B/Serie");
			if (node == null) return null;
			return node.getTextContent();

		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}
	
	@Override
	public String getDelimiter() {
		// No delimiter is given, because RetConsist supplies column ranges instead.
		return null;
	}

	public List<DadosEmail> getDadosEmail(Document doc) {
		return null;
	}

}
