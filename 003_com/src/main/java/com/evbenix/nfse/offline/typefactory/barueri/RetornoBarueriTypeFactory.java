/*
 * Maps fixed-width return-file lines to record layouts by their first character, then applies the
 * parsed result to stored NFSe documents. getTypeFor picks a Tipo layout from a static map that
 * every instance shares and that setTypeFor can overwrite. The parsed DOM is expected to nest
 * tipo2 under tipo1. getEmitente resolves the issuer from the tipo1 inscription field. persist
 * takes an issuer, such as the one getEmitente returns, finds a pending document by the tipo2 RPS
 * series and number, and fills in the returned NFSe number and code.
 */
package com.evbenix.nfse.offline.typefactory.barueri;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.jpa.NFSeJPADAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo1;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo2;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo3;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo4;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo9;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoBarueriTypeFactory extends NFSeOfflineRetornoTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(RetornoBarueriTypeFactory.class);
	
	private final Logger logger = Logger.getLogger( RetornoBarueriTypeFactory.class );
	
	/**
	 * Static, so all instances share the layouts, and a setTypeFor call changes lookups for every
	 * factory; keys are one-character record codes.
	 */
	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	
	static { 
		TYPES.put( "1", new Tipo1() );
		TYPES.put( "2", new Tipo2() );
		TYPES.put( "3", new Tipo3() );
		TYPES.put( "4", new Tipo4() );
		TYPES.put( "9", new Tipo9() );
	}
	
	@Override
	public Type getTypeFor(String linha) {
		// Only the first character selects the layout: a line beginning "2..." maps to Tipo2, an
		// unknown code such as "5" gives null, and an empty line makes substring throw
		// StringIndexOutOfBoundsException.
		String substring = linha.substring( 0, 1 );
		return TYPES.get( substring );
	}
	
	@Override
	public void setTypeFor(String codigoBatch, Type type) {
		// Adds a layout for a code or replaces the existing one in the shared static map.
		TYPES.put( codigoBatch, type );
	}

	@Override
	public Document[] init(Document arquivoDados, Document outroArquivo) {
		// Returns both documents unchanged, in input order with the data file first.
		Document[] docs = new Document[2];
		docs[0] = arquivoDados;
		docs[1] = outroArquivo;
		return docs;
	}

	@Override
	public Emitente getEmitente(Document document, Document arquivoDados) {
		// A TransformerException from XPath or a NumberFormatException is logged and yields null,
		// the same result as a missing inscription node, so callers must handle null.
		try {
			Node selectSingleNode = XPathAPI.selectSingleNode( document, "tipo1/inscricaoContribuinte" );
			if ( selectSingleNode == null ) {
				return null;
			}
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao( selectSingleNode.getTextContent() );
		} catch (TransformerException e) {
			logger.error( e.getMessage(), e );
			return null;
		} catch ( NumberFormatException e ) {
			logger.error( e.getMessage(), e );
			return null;
		}
	}

	@Override
	public void persist( Emitente emitente, 
						 Document document,
						 Document arquivoDados, 
						 Fila fila,
						 boolean monitorLigado, 
						 String codigoExecucao )
			throws SQLException,
				   ScanNaoHabilitadoException, 
				   DocumentoAutorizadoException {
		try {
			DocumentoDAO dao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			// Both RPS fields come from the tipo2 record nested under tipo1; if either is absent,
			// the later getTextContent throws NullPointerException, which the catch rethrows.
			Element elementNumeroRps = ( Element ) XPathAPI.selectSingleNode(document, "tipo1/tipo2/numeroRps" );
			Element elementSerieRps = ( Element ) XPathAPI.selectSingleNode( document, "tipo1/tipo2/serieRps" );
			
			// For example, "0000000123" parses to 123; non-digit text throws
			// NumberFormatException, which is rethrown as a RuntimeException.
			Long numeroRps = new Long( elementNumeroRps.getTextContent() );
			String serieRps = elementSerieRps.getTextContent();
			
			// The cast requires the factory's DocumentoDAO to be an NFSeJPADAO; otherwise a
			// ClassCastException reaches the caller.
			NFSeJPADAO nfseDao = ( NFSeJPADAO ) AbstractDAOFactory.getFactory().getDocumentoDAO();
			// Only this issuer's documents in RECEBIDA_OFF_LINE or REJEITADA status match, so an
			// RPS in any other status is not found and falls through to the info log.
			NFSe documento = nfseDao.getDocumento( serieRps, 
												   numeroRps, 
												   emitente, 
												   new DocumentoStatus[] { DocumentoStatus.RECEBIDA_OFF_LINE, 
												   						   DocumentoStatus.REJEITADA } );
			if ( documento != null ) {
				Element elementNumeroNfe = ( Element ) XPathAPI.selectSingleNode(document, "tipo1/tipo2/numeroNfe" );
				Element elementCodigoAutenticidade = ( Element ) XPathAPI.selectSingleNode( document, "tipo1/tipo2/codigoAutenticidade" );
				Long numeroNfe = new Long( elementNumeroNfe.getTextContent() );
				String codigoAutenticidade = elementCodigoAutenticidade.getTextContent();
				
				documento.setNumeroNFSe( numeroNfe );
				documento.setProtocoloEnvio( codigoAutenticidade );
				// Stores the whole returned document as bytes encoded with the platform default
				// charset by String.getBytes().
				documento.setDadosRetorno( FilaScanner.extractDocument( document ).getBytes() );	
				
				if ( elementNumeroNfe != null ) {
					documento.setStatus( DocumentoStatus.AUTORIZADA_OFF_LINE );
				}
				// Saves the number, code, return data and status in one update through the generic
				// DAO.
				dao.update( documento );
			} else {
				LOGGER.info( "Tentativa de retorno e atualização para o RPS número: "+numeroRps+" série: "+serieRps+" do emitente: "+emitente+" falhou pois o documento não foi localizado" );
			}
		} catch ( Exception e ) {
			// Every Exception is logged here. Database and runtime exceptions are passed on to
			// the caller.
			LOGGER.error( e.getMessage(), e );
			// Other checked exceptions, such as TransformerException from XPath, end here: they
			// are logged and the method returns normally with nothing updated.
			if ( e instanceof SQLException ) {
				throw ( SQLException ) e;
			}
			if ( e instanceof RuntimeException ) {
				throw ( RuntimeException ) e;
			}
		}
	}

	@Override
	public String getChave(Document document, Document arquivoDados) {
		return "";
	}

	/**
	 * Returns null, so this factory supplies no e-mail data.
	 */
	public List<DadosEmail> getDadosEmail(Document document) {
		return null;
	}

}
