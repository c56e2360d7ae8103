/*
 * Rebuilds the stored NFSe documents from a parsed Consist return file. init reads the provider
 * identification and RPS number from the return, then loads the emitter and the matching offline
 * document. It parses that document's send data and extended data, and passes each through
 * criaDocumentoRetorno and then replaceTagValues with the fixed XPath pairs. The caught exceptions
 * are logged and make init return null.
 */
package com.evbenix.nfse.offline.typefactory.consist;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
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

/**
 * TypeFactory do layout de retorno da CONSIST.
 * 
 */
public class RetornoConsistTypeFactory extends NFSeOfflineRetornoTypeFactory {

	Logger logger = Logger.getLogger(RetornoConsistTypeFactory.class);
	/**
	 * Shared by all instances and filled once in the static block, keyed by record type.
	 */
	private static Map<String,Type> TYPES = new HashMap<String,Type>();
	private static final List<String[]> LIST_REPLACE_VALUES_CONSIST = new ArrayList<String[]>(0);
	
	static{
		// The only registered type; getTypeFor reads this key whatever tag it is given.
		TYPES.put("1", new RetConsist());
		
		//pares de substituição: elemento do retorno Consist e elemento correspondente no documento gerado
		LIST_REPLACE_VALUES_CONSIST.add(new String[]{"*//numeroNF", "*//InfNfse/Numero"});
		LIST_REPLACE_VALUES_CONSIST.add(new String[]{"*//serieNF", "*//InfNfse/Serie"});
		//o hashcode do retorno é utilizado como protocolo e como código de verificação
		LIST_REPLACE_VALUES_CONSIST.add(new String[]{"*//hashcode", "*//InfNfse/Protocolo"});
		LIST_REPLACE_VALUES_CONSIST.add(new String[]{"*//hashcode", "*//InfNfse/CodigoVerificacao"});
	}	
	
	@Override
	public Type getTypeFor(String tipo) {
		// Ignores tipo, so every record of the file is parsed with RetConsist.
		return TYPES.get("1");
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		
		Document [] nfse = null;
		//obtendo o Cnpj do emitente
		String cnpj = null;
		try{
			cnpj = XPathAPI.selectSingleNode(documento, "*//identificacaoPrestador").getTextContent();
		
			String numeroRPS = XPathAPI.selectSingleNode(documento, "*//numeroRPS").getTextContent();

			// A non-numeric CNPJ makes Long.valueOf throw NumberFormatException, which is caught
			// below, so init returns null.
			Emitente emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
		
			if(emitente == null){
				logger.error("Não foi possivel localizar o emitente com CNPJ: "+cnpj);
				return null;
			}
			
			// Only documents in AUTORIZADA_OFF_LINE or RECEBIDA_OFF_LINE status match, so a return
			// for an RPS in another status is logged and yields null.
			NFSe nfse1 = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(numeroRPS), emitente, new DocumentoStatus[]{DocumentoStatus.AUTORIZADA_OFF_LINE,DocumentoStatus.RECEBIDA_OFF_LINE});
	
			if(nfse1 == null){
				logger.error("Não foi possivel localizar os documentos para emitente "+emitente.getCodigo()+" - "+emitente.getRazaoSocial()+" | CHAVE: " + getChave(documento, documentoExtendido));
				return null;
			}
		
			//obtendo os dados de envio
			Document dadosEnvio =  FilaScanner.createDocument(new String(((IDocumento) nfse1).getDadosEnvio()));
			Document dadosExtendidos = FilaScanner.createDocument(new String(((IDocumento) nfse1).getDadosExtendidos()));
		
			//cria um novo documento com base nas informações
			dadosEnvio = criaDocumentoRetorno(dadosEnvio);
			// The values come from the Consist return and are written into the rebuilt send
			// document, so the hashcode ends up both as Protocolo and CodigoVerificacao.
			dadosEnvio = replaceTagValues(documento, dadosEnvio, LIST_REPLACE_VALUES_CONSIST);
			
			//dados extendidos
			dadosExtendidos = criaDocumentoRetorno(dadosExtendidos);
			// The extended copy takes its values from documentoExtendido rather than documento.
			dadosExtendidos = replaceTagValues(documentoExtendido, dadosExtendidos, LIST_REPLACE_VALUES_CONSIST);
			
			// The send document comes first and the extended document second.
			nfse = new Document[]{dadosEnvio, dadosExtendidos};
		}catch (DOMException e) {
			logger.error(e,e.getCause());
		}catch (TransformerException e) {
			logger.error(e,e.getCause());
		}
		catch (NumberFormatException e) {
			logger.error(e,e.getCause());
		}catch (SQLException e) {
			logger.error(e,e.getCause());
		}
		// Still null after any caught exception, because the array is assigned only after both
		// documents are built.
		return nfse;
	}

	@Override
	public String getDelimiter() {
		return null;
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	@Override
	public String getSerieNFSe(Document doc, Document docExtendido) {
		try{
			// Looks for Serie under element B, not in the Consist fields used by init; a missing
			// node or an XPath error gives null.
			Node serieNode = XPathAPI.selectSingleNode(doc, "*//B/Serie");
			
			if(serieNode == null) return null;
			
			return serieNode.getTextContent();
			
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		
		return null;
	}
	
}
