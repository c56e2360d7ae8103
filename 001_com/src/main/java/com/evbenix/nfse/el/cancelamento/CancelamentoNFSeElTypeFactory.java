/*
 * Handles cancellation for this NFSe variant. It maps the CANCELAMENTO record type to
 * CancelamentoEl and reads the provider CNPJ and chaveRps key back from the reduced and extended
 * documents that CancelamentoEl produces. It resolves the emitter and the stored document through
 * the DAO factories and builds the text record that describes a cancellation. The element names
 * read here (identificacaoPrestador, numeroNfse, chaveRps) must match those CancelamentoEl writes.
 * getInstance returns one shared instance.
 */
package com.evbenix.nfse.el.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CancelamentoNFSeElTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * The shared instance is created eagerly, and the static block below fills the type map when
	 * the class loads.
	 */
	private static CancelamentoNFSeElTypeFactory INSTANCE = new CancelamentoNFSeElTypeFactory();
	
	protected static final Map<String, Type> MAP_CANCELAMENTO_EL = new HashMap<String, Type>();
	
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeElTypeFactory.class);	

	static {
		MAP_CANCELAMENTO_EL.put("CANCELAMENTO", new CancelamentoEl());
	}
	
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}
		
	
	/**
	 * Any name other than CANCELAMENTO yields null, since the map holds only that entry.
	 */
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_EL.get(type);
	}			
	
	public IDocumento getDocumento(final Document doc, final Document extendedDocument) {
		
		if( doc != null ) {
			
			NodeList nohsCnpj = doc.getElementsByTagName("identificacaoPrestador");
			// numeroNfse is only checked for presence; the lookup key itself comes from chaveRps
			// through getChave.
			NodeList nohsChaveNFSe = extendedDocument.getElementsByTagName("numeroNfse");
			
			Node nohCnpj = null;
			
			if( nohsCnpj.getLength() > 0 )
				nohCnpj = nohsCnpj.item(0);
			
			Node nohChaveNFSe = null;
			
			if( nohsChaveNFSe.getLength() > 0 )
				nohChaveNFSe = nohsChaveNFSe.item(0);
			
			if( nohCnpj != null ){
				
				// busca do emitente
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveRps = null;
				if(nohChaveNFSe != null){
					
					chaveRps = getChave(doc,extendedDocument);
		    
				    try {
				    	Emitente emi = AbstractDAOFactory.getFactory().
				    		getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						return AbstractDAOFactory.getFactory().
							getDocumentoDAO().getDocumento(chaveRps, emi);
				    }
					catch (SQLException e) {
						
						LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags " +
			    			"Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
			    		LOGGER.error(e.getMessage(), e);
					}
				}else
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");	
				
				
			}else
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
		}else
			LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
		
		// Reached on every failure path, including a caught SQLException, so callers must handle a
		// null document.
		return null;
	}
	
	public String getChave(final Document document, final Document extendedDocument){
		
		try {
			
			// item(0) returns null when there is no chaveRps element, and that case is returned as
			// a null key.
			Element element = (Element)extendedDocument.getElementsByTagName("chaveRps").item(0);
			if( element == null ) {
				return null;
			}
			
			return element.getTextContent();
		}catch(DOMException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	public String geraDocumentoCancelamento(final IDocumento documento, final Integer codigoFila, 
			final String versao, final String chave, final String protocolo, final String motivo, 
			final String codigoMotivo, final Integer codigoEmitente){

		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Left-pads the CNPJ with zeros to 14 digits. For example, 1234567000190 has 13 digits and
		// gains one leading zero, while a 14-digit value is unchanged and a longer one gets no
		// padding.
		cnpj = ("00000000000000").substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
		
		String numeroNFSe = "0";
		
		try {
			NFSe nfse = (NFSe)AbstractDAOFactory.getFactory().
				getDocumentoDAO().getDocumento(chave, documento.getEmitente());
			numeroNFSe = String.valueOf(nfse.getNumeroNFSe());
		}catch(SQLException sqle) {
			LOGGER.error("Erro ao carregar NFSe na base dados para prover dados do cancelamento", sqle);
			// A database failure stops generation with an unchecked exception instead of producing
			// a record with the default number "0".
			throw new RuntimeException(sqle);
		}
		
		// The output is two CRLF-separated lines: CODIGOMUNICIPIO|municipio and
		// CANCELAMENTO|cnpj|key|number|2|motivo. This puts the CNPJ, key and number in fields 0 to
		// 2, the layout CancelamentoEl.genNodes reads.
		return new StringBuilder().append("CODIGOMUNICIPIO|")
			.append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n")
			.append("CANCELAMENTO|")
			.append(cnpj) 
			.append("|").append(documento.getChave())
			.append("|").append(numeroNFSe).append("|2|")
			.append(motivo).toString();
		
	}
	
	public Emitente getEmitente(final Document document, final Document documentExtendido) {

		Node node = document.getElementsByTagName("identificacaoPrestador").item(0);
		
		// A missing or empty identificacaoPrestador yields null without any database access.
		if( node != null &&
			!node.getTextContent().isEmpty()) {
			
			try {
				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
				Long cnpj = Long.parseLong(node.getTextContent());
				return emitenteDAO.getEmitenteByCNPJ(cnpj);
			}catch(SQLException e) {
				LOGGER.error("Erro no acesso a base de dados", e);
			}catch(NumberFormatException e) {
				LOGGER.error("Erro ao retornar CNPJ", e);
			}
		}
		
		return null;		
	}

	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {

			// Writes the serialized document unchanged using the platform default charset, with no
			// signature added. The stream is closed here, so callers cannot write to it
			// afterwards.
			baos.write(
					FilaScanner.extractDocument(doc).getBytes());
					
			baos.flush();
			baos.close();
		}catch(IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
