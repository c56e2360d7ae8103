/*
 * Builds the pipe-delimited cancellation text for an NFSe and finds the stored document that a
 * cancellation XML refers to. geraDocumentoCancelamento parses the NFSe's stored XML only to read
 * the note number, and writes "0" if that fails. retornarDocByNfseCancelamento reads the first
 * Cnpj and Numero elements and resolves them through the emitente and documento DAOs. getDocumento
 * and getChave both go through that lookup. The class shares one static map and one singleton
 * instance.
 */
package com.evbenix.nfse.notadigital.typefactory;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.notadigital.cancelamento.CancelamentoNotaDigital;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeNotaDigitalTypeFactory extends CancelamentoNFSeTypeFactory{
	/**
	 * Maps the record code "CANCELAMENTO" to its handler; getTypeFor returns null for any other
	 * key.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_NOTADIGITAL = new ConcurrentHashMap<String, Type>();
	/**
	 * Shared instance handed out by getInstance; the static map is filled once at class load.
	 */
	private static CancelamentoNFSeNotaDigitalTypeFactory INSTANCE = new CancelamentoNFSeNotaDigitalTypeFactory();
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeNotaDigitalTypeFactory.class);
	
	static {
		MAP_CANCELAMENTO_NOTADIGITAL.put("CANCELAMENTO", new CancelamentoNotaDigital());
	}
	
	public static CancelamentoNFSeNotaDigitalTypeFactory getInstance(){
        return INSTANCE;
    }

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave,
			String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		// Stays "0" when parsing fails, when the parser configuration fails, or when no
		// InfNfsd/Numero node exists.
		String numeroNFSe = "0";
		try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // impede DOCTYPE e entidades externas no xml da NFSe
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // The cast assumes the document is an NFSe; any other IDocumento throws
            // ClassCastException, which no catch here handles.
            Document docNFSe = factory.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
            numeroNFSe = carregarNumeroNfse(docNFSe);
        } catch (SAXException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (IOException e) {
        	LOGGER.error(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
        	LOGGER.error(e.getMessage(), e);
		}
		
		// Example: municipality 3550308, formatted CNPJ C, key K, number 57 and reason code 2 give
		// "CODIGOMUNICIPIO|3550308\r\nCANCELAMENTO|C|K|57|2". The key comes from
		// documento.getChave(), and codigoMotivo is the only reason value written.
		return new StringBuilder().append("CODIGOMUNICIPIO|")
			   .append(documento.getEmitente().getCodigoMunicipio())
			   .append("\r\n")
			   .append("CANCELAMENTO|")
			   .append(cnpj)
			   .append("|")
			   .append(documento.getChave())
			   .append("|")
			   .append(numeroNFSe)
			   .append("|")
			   .append(codigoMotivo)
			   .toString();
	}
	
	private String carregarNumeroNfse(Document doc) {
		String ret="0";
		try {
			// Takes the first match of this path, searched from the document's root element; a
			// missing node keeps "0", and an XPath error is logged and also returns "0".
			Node numero = XPathAPI.selectSingleNode(doc, "*//InfNfsd/Numero");
			if (numero != null) {
				ret = numero.getTextContent();
			}
		} catch (TransformerException e) {
			 LOGGER.error(e.getMessage(), e);
		}
		
		return ret;
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_NOTADIGITAL.get(type);
	}
	
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		return retornarDocByNfseCancelamento(doc);
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		IDocumento doc = retornarDocByNfseCancelamento(document);
		// Returns an empty key instead of null when the lookup finds nothing.
		return (doc == null)? "": doc.getChave();
	}

	/**
	 * Returns null, after logging, when doc is null, when Cnpj or Numero is absent, or when the
	 * DAO throws SQLException.
	 */
	protected IDocumento retornarDocByNfseCancelamento(Document doc) {
		if(null != doc){
			// getElementsByTagName searches the whole tree, so the first Cnpj and first Numero in
			// document order are used, whatever their parent.
			Node cnpj = doc.getElementsByTagName("Cnpj").item(0);
			Node nodeNumeroNfse = doc.getElementsByTagName("Numero").item(0);
			
			if(cnpj == null){//Tag inexistente
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
			
			// parseLong drops leading zeros, so the CNPJ lookup works on the numeric value.
			// Non-numeric text throws NumberFormatException, which reaches the caller.
			Long cnpjEmi = Long.parseLong(cnpj.getTextContent());
			Long numeroNfse = null;
			
			if(nodeNumeroNfse == null){//Tag inexistente
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
				return null;
			}else{
				numeroNfse = Long.parseLong(nodeNumeroNfse.getTextContent());
			}
			
			try {
				// The emitente found by CNPJ scopes the note-number lookup, so the same number
				// under another issuer does not match.
				Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
				return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(numeroNfse, emi);
			} catch (SQLException e) {
				LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!", e);
				return null;
			}
		}
		LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}
}
