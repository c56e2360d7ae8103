/*
 * Plugs the cancellation above into the generic cancellation type factory. It maps the record type
 * "CANCELAMENTO" to a CancelamentoLencoisPaulista instance. It builds, from a stored NFSe, the
 * pipe-separated text record that genNodes consumes. It reads the issuer, the stored document and
 * the key back out of the extended document through its CnpjEmissor and ChaveNfse elements.
 * Signing ignores the provider and only writes the document text to the stream.
 */
package com.evbenix.nfse.lencoispaulista.cancelamento;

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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeLencoisPaulistaTypeFactory extends
		CancelamentoNFSeTypeFactory {
	private final static Logger LOGGER = Logger.getLogger(CancelamentoNFSeLencoisPaulistaTypeFactory.class);
	
	/**
	 * Filled once in the static block; the single CancelamentoLencoisPaulista instance is shared
	 * by every lookup, which works because that class keeps no instance state.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_LP;

	static {
		MAP_CANCELAMENTO_LP = new HashMap<String, Type>();

		MAP_CANCELAMENTO_LP.put("CANCELAMENTO", new CancelamentoLencoisPaulista());
	}
	
	/**
	 * Returns null for any key other than the exact string "CANCELAMENTO".
	 */
	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_LP.get(type);
	}
	
	
	
	@Override
	public Emitente getEmitente(Document document,Document documentExtendido) {
		// Only the first CnpjEmissor element counts; missing or empty text, an SQL error or a
		// non-numeric value all yield null.
		Node node = documentExtendido.getElementsByTagName("CnpjEmissor").item(0);
		if(node != null && !node.getTextContent().isEmpty()) {
			
			try {
				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
				Long cnpj = Long.parseLong(node.getTextContent());
				return emitenteDAO.getEmitenteByCNPJ(cnpj);								
			} catch (SQLException e) {				
				LOGGER.error("Erro no acesso a base de dados", e);
				return null;
			}catch (NumberFormatException e) {
				LOGGER.error("Erro ao retornar CNPJ", e);
				return null;
			}
			
			
		}
		return null;
	}
	
	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, 
			String versao,String chave, String protocolo, 
			String motivo, String codigoMotivo, Integer codigoEmitente) {
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Pads to 14 digits; the ternary caps the length, so a value of 14 or more characters gets
		// an empty prefix and is kept whole.
		cnpj = "00000000000000".substring(0, 14 - (cnpj.length()>14?14:cnpj.length()) ) + cnpj;

		// Stays "0" when the stored XML cannot be parsed or the XPath evaluation throws.
		String numeroNFSe="0";
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// the stored NFSe XML never needs a DOCTYPE; refusing it blocks external entities
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Requires documento to be an NFSe, since its stored XML bytes are read through a
			// cast.
			Document docNFSe = builder.parse( new ByteArrayInputStream( ((NFSe)documento).getXmlDadosNFSe() ) );
			try {
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "/Nota/Numero").getTextContent();
			} catch (TransformerException e) {
				LOGGER.error(e.getMessage(),e);
			}
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(),e);
		}
		// Returns two CRLF-separated lines. The CANCELAMENTO line lists its fields in the order
		// genNodes reads values[0] to values[4]: CNPJ, key, NFSe number, reason code, reason text,
		// e.g. "CANCELAMENTO|01222333000181|K|123|2|texto".
		return "CODIGOMUNICIPIO|"+documento.getEmitente().getCodigoMunicipio()+"\r\n"
				+ "CANCELAMENTO|" + cnpj + "|" + documento.getChave() + "|" + numeroNFSe
				+ "|" + codigoMotivo + "|" + motivo;
	}
	
	/**
	 * Writes the extracted document with the platform default charset and then closes the stream,
	 * so callers must not write to it afterwards; an IOException is only logged.
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());			
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	@Override
	public IDocumento getDocumento(Document doc,Document extendedDocument) {
		// Logs and returns null when the document, the CnpjEmissor element or the ChaveNfse
		// element is missing, or when an SQLException occurs. A non-numeric CNPJ throws
		// NumberFormatException here rather than returning null. The lookup uses the
		// AbstractDAOFactory and finds the document by its key string.
		if(doc!=null){
			NodeList nohsCnpj = extendedDocument.getElementsByTagName("CnpjEmissor");
			NodeList nohsChaveNFSe = extendedDocument.getElementsByTagName("ChaveNfse");
			Node nohCnpj = null;
			if(nohsCnpj.getLength()>0){
				nohCnpj = nohsCnpj.item(0);	
			}			
			Node nohChaveNFSe = null;
			if(nohsChaveNFSe.getLength()>0){
				nohChaveNFSe = nohsChaveNFSe.item(0);		
			}			
			if(nohCnpj!=null){				
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				if(nohChaveNFSe!=null){
					chaveNFSe = nohChaveNFSe.getTextContent();					
				} else {
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}				
				try {
					Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
					return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
				} catch (SQLException e) {					
					LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
					LOGGER.error(e.getMessage(),e);
					return null;
				}
			} else {
				
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
		} else {
			LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
	}
	
	 /**
	  * Returns the text of the first ChaveNfse element, or null when there is none or when a
	  * DOMException is raised.
	  */
	 public String getChave(Document document, Document extendedDocument) {
		    try {
		      Element element = 
		        (Element)extendedDocument.getElementsByTagName("ChaveNfse").item(0);
		  		if(element == null)
		    	return null;

		      return element.getTextContent();
		    } catch (DOMException e) {
		      LOGGER.error(e.getMessage(), e);
		    }
		    return null;
		  }
}
