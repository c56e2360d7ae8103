/*
 * Serves this provider's cancellation record type and handles its cancellation XML and text. A
 * singleton exposes a static name-to-type map, filled in a static block with the entry
 * "CANCELAMENTO". getDocumento and getChave read a cancellation XML. The first Cnpj element names
 * the emitter, and the Id attribute of the first InfPedidoCancelamento element is the NFSe key,
 * which getDocumento resolves through the DAO factory. geraDocumentoCancelamento works the other
 * way: it turns a stored NFSe into a two-line, pipe-delimited cancellation text.
 */
package com.evbenix.nfse.prodata.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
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

public class CancelamentoNFSeProdataTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Shared instance returned by getInstance; lookups go through the static map, so every caller
	 * sees the same handlers.
	 */
	private static CancelamentoNFSeProdataTypeFactory INSTANCE = new CancelamentoNFSeProdataTypeFactory();

	/**
	 * Maps a record name to its handler; it is shared by all instances and subclasses, and a name
	 * with no entry gives null from getTypeFor.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_PRODATA = new HashMap<String, Type>();
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeProdataTypeFactory.class);
	
	static {
		MAP_CANCELAMENTO_PRODATA.put("CANCELAMENTO", new CancelamentoProdata());
	}

	public static CancelamentoNFSeTypeFactory getInstance() {
		return CancelamentoNFSeProdataTypeFactory.INSTANCE;
	}

	/**
	 * Método é retribuido um objeto especialista em tratar os textos que serao
	 * gravados/lidos do arquivo.
	 * @param name Nome que representa um item do arquivo, registro ou campo, seja normal, seja especial.
	 * @return Retorna o objeto cuja função é tratar a saida de objetos para texto.
	 */
	@Override
	public Type getTypeFor(String name) {
		return MAP_CANCELAMENTO_PRODATA.get(name);
	}
	
	/**
	 * Returns null, after logging which part was missing, when the document, its Cnpj element or
	 * its InfPedidoCancelamento element is absent, or when a DAO lookup throws SQLException. Only
	 * the first element of each tag is read.
	 */
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		if(doc != null){
			NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
			NodeList nohsChaveNFSe = doc.getElementsByTagName("InfPedidoCancelamento");
			Node nohCnpj = null;
			if(nohsCnpj.getLength() > 0)
				nohCnpj = nohsCnpj.item(0);
			Node nohChaveNFSe = null;
			if(nohsChaveNFSe.getLength() > 0)
				nohChaveNFSe = nohsChaveNFSe.item(0);
			if(nohCnpj != null){
				// The text must be purely numeric, since a NumberFormatException is not caught
				// here; leading zeros are dropped, so "01234567000189" becomes 1234567000189.
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				if(nohChaveNFSe != null){
					chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("Id").getTextContent();
					try {
						// The emitter is looked up first because the document lookup takes it
						// together with the key.
						Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
					} catch (SQLException e) {
						LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						LOGGER.error(e.getMessage(), e);
					}
				}else{
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}
			}else{
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
		}else{
			LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
		return null;
	}

	/**
	 * Returns the Id attribute of the first InfPedidoCancelamento element, or null when there is
	 * no such element or a DOMException is thrown.
	 */
	public String getChave(Document document, Document extendedDocument) {
		try {
			Element element = (Element) document.getElementsByTagName("InfPedidoCancelamento").item(0);
			
			if(element == null){ return null; }
			
			return element.getAttribute("Id");
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return null;
	}
	
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Left-pads with zeros to 14 digits, restoring zeros that the numeric CNPJ loses. For
		// "123456", of length 6, substring(0, 8) adds eight zeros; a value of 14 or more digits
		// gets no padding.
		cnpj = "00000000000000".substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
		
		// Stays "0" in the output when the stored XML can't be parsed or the XPath step throws.
		String numeroNFSe = "0";
		
		try {
			//Realiza o parse do xml para documento
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        //Nao resolve entidades nem DTDs externos
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        
	        // documento must be an NFSe, or the cast throws ClassCastException; its stored XML
	        // bytes are parsed into a new DOM.
	        Document docNFSe = builder.parse(new ByteArrayInputStream( ((NFSe)documento).getXmlDadosNFSe() ) );
	        
	        //Recuperando o numero da NFSe
	        try {
				// Takes the first Numero under an InfNfse element at any depth below the root
				// element.
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//InfNfse/Numero").getTextContent();
			} catch (TransformerException efunc) {
				LOGGER.error(efunc.getMessage(), efunc);
			}
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return "CODIGOMUNICIPIO|" + String.valueOf(documento.getEmitente().getCodigoMunicipio()) + "\r\n" +
						"CANCELAMENTO|" + cnpj + "|" + documento.getChave() + "|" + numeroNFSe + "|2|" + motivo;
	}
}
