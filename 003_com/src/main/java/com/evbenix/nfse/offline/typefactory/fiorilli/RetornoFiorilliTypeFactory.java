/*
 * Turns a Fiorilli return record, selected by the 99 prefix of its line, into updated copies of a
 * stored offline NFS-e's documents. init takes the provider CPF/CNPJ and RPS number from the
 * parsed record and finds the issuer and an offline-status document through the DAO factory. It
 * rebuilds return documents from the stored send and extended data and copies the RPS number and
 * series into them. Lookup misses and the caught exceptions are logged and yield null.
 */
package com.evbenix.nfse.offline.typefactory.fiorilli;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.fiorilli.types.RetFiorilli;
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

public class RetornoFiorilliTypeFactory extends NFSeOfflineRetornoTypeFactory {
	
	Logger logger = Logger.getLogger(RetornoFiorilliTypeFactory.class);
	
	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	
	/**
	 * Source and target XPath pairs for replaceTagValues, sending the record's numeroRPS and
	 * serieRPS to InfNfse Numero and Serie.
	 */
	private static final List<String[]> LIST_REPLACE_VALUES_FIORILLI = new ArrayList<String[]>(0);
		
	static {
		TYPES.put("99", new RetFiorilli());
		LIST_REPLACE_VALUES_FIORILLI.add(new String[]{"*//numeroRPS", "*//InfNfse/Numero"});
		LIST_REPLACE_VALUES_FIORILLI.add(new String[]{"*//serieRPS", "*//InfNfse/Serie"});
	}
	
	@Override
	public Type getTypeFor(String codigo) {
		// Keys on the first two characters. A code starting with 99, such as 99ABC, gives
		// RetFiorilli and any other prefix gives null. A code shorter than two characters throws
		// StringIndexOutOfBoundsException.
		return TYPES.get(codigo.subSequence(0, 2));
	}

	@Override
	public Document[] init(Document documentoRetorno, Document dadosRetorno) {
		try {
			String cpfCnpjPrestador = XPathAPI.selectSingleNode(documentoRetorno, "*//cpfCnpjPrestador").getTextContent();
			String numeroRps = XPathAPI.selectSingleNode(documentoRetorno, "*//numeroRPS").getTextContent();
			
			// The CPF/CNPJ text must parse as a long and goes through the CNPJ lookup unchanged. A
			// miss is logged and gives null.
			Emitente emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cpfCnpjPrestador));
			if (emitente == null){
				logger.error("Não foi possivel localizar o emitente com CPF/CNPJ: " + cpfCnpjPrestador);
				return null;
			}
			
			// Matches by RPS number and issuer, and only AUTORIZADA_OFF_LINE and RECEBIDA_OFF_LINE
			// documents qualify.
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
			
			// The stored send and extended bytes are parsed into DOMs using the platform default
			// charset.
			Document dadosEnvio = FilaScanner.createDocument(new String(doc.getDadosEnvio()));
			Document dadosExtendidos = FilaScanner.createDocument(new String(doc.getDadosExtendidos()));
			
			Document rpsAtualizado = replaceTagValues(documentoRetorno, criaDocumentoRetorno(dadosEnvio), LIST_REPLACE_VALUES_FIORILLI);
			Document extendidosAtualizados = replaceTagValues(dadosRetorno, criaDocumentoRetorno(dadosExtendidos), LIST_REPLACE_VALUES_FIORILLI);
						
	        // Keeps the order of the inputs, with the updated RPS first and the updated extended
	        // data second.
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
			// Gives null when the return record has no B/Serie node or the XPath evaluation fails.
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
		return null;
	}

	/**
	 * No e-mail data is built for Fiorilli returns.
	 */
	public List<DadosEmail> getDadosEmail(Document doc) {
		return null;
	}

}
