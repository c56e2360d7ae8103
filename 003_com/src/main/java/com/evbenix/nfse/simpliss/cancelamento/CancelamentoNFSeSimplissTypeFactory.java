/*
 * Builds the Simpliss cancellation flow around a single factory created at class load, whose
 * static map sends the record name CANCELAMENTO to CancelamentoSimpliss. getDocumento and getChave
 * both read the first InfPedidoCancelamento element, whose id attribute carries the document key.
 * geraDocumentoCancelamento goes the other way: it reads the NFS-e number back from the stored XML
 * and writes the text record.
 */
package com.evbenix.nfse.simpliss.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.sun.org.apache.xpath.internal.XPathAPI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeSimplissTypeFactory extends CancelamentoNFSeTypeFactory {

	private static CancelamentoNFSeSimplissTypeFactory INSTANCE = new CancelamentoNFSeSimplissTypeFactory();
	
	protected final static Map<String, Type> MAP_CANCELAMENTO_SIMPLISS = new HashMap<String, Type>();
	
	private static Logger logger = Logger.getLogger(CancelamentoNFSeSimplissTypeFactory.class);
	
	static {
		MAP_CANCELAMENTO_SIMPLISS.put("CANCELAMENTO", new CancelamentoSimpliss());
	}
	
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}
	
	/**
	 * The static block puts only CANCELAMENTO in the map, so any other name gets null here.
	 */
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_SIMPLISS.get(type);
	}

	/**
	 * Returns null unless the XML has both a Cnpj and an InfPedidoCancelamento element and both
	 * database lookups succeed. Only the first match of each tag, anywhere in the tree, is used.
	 * The CNPJ picks the issuer, then the key and that issuer pick the document.
	 */
	@Override
	public IDocumento getDocumento(Document xml, Document outroXml) {
		
		if (xml != null) {
			
			NodeList cnpjNodeList = xml.getElementsByTagName("Cnpj");
			
			NodeList docRefIDNodeList = xml.getElementsByTagName("InfPedidoCancelamento");
			
			Node cnpjNode = null;
			
			if (cnpjNodeList.getLength() > 0) {
				
				cnpjNode = cnpjNodeList.item(0);
			}
			
			Node docRefIDNode = null;
			
			if (docRefIDNodeList.getLength() > 0) {
				
				docRefIDNode = docRefIDNodeList.item(0);
			}

			if(cnpjNode != null) {
				
				// The Cnpj text must be a plain decimal number for parseLong, e.g. 12345678000190;
				// leading zeros are lost here.
				Long cnpj = Long.parseLong(cnpjNode.getTextContent());
				
				Emitente emitente = null;
				
				IDocumento documento = null;
				
				if(docRefIDNode != null) {
					
					String docRefID = docRefIDNode.getAttributes().getNamedItem("id").getTextContent();
					
					try {
						
						emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
						
						documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(docRefID, emitente);
						
						
					} catch (SQLException e) {
						
						logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(e.getMessage(), e);
						// Whichever lookup threw, documento was never assigned, so null is
						// returned after the log.
						emitente = null;
					}
				} else {
					
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
				}
				
				return documento;
				
			} else {
				
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
			}

		} else {
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		}
		
		return null;
	}

	/**
	 * Returns null when there is no InfPedidoCancelamento element or a DOMException is thrown.
	 */
	@Override
	public String getChave(Document xml, Document outroXml) {
		
		try {
			
			Element tagId = (Element) xml.getElementsByTagName("InfPedidoCancelamento").item(0);
			
			if (tagId == null) {
				
				return null;
			}
			
			return tagId.getAttribute("id");
			
		} catch (DOMException e) {
			
			logger.error(e.getMessage(), e);
		}
		
		return null;
	}
	
	/**
	 * Writes two CRLF-separated lines: CODIGOMUNICIPIO with the issuer's municipality, then
	 * CANCELAMENTO with the 14-digit CNPJ, key, NFS-e number, fixed code 2 and reason. The CNPJ,
	 * key and number follow the order genNodes reads as data[0], data[1] and data[2].
	 */
	@Override
	public String geraDocumentoCancelamento(IDocumento documento,
			Integer codigoMunicipio, String versao, String tipoAmbiente,
			String emailDestinatario, String motivo, String protocoloCancelamento, Integer regimeTrubutacao) {
		
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		
		String padrao = "00000000000000";
		
		// completa o CNPJ com zeros a esquerda ate 14 digitos
		String padraoCnpj = padrao.substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length()));
		
		padraoCnpj += cnpj;
		
		// Stays 0 when parsing or the XPath throws, and that 0 is then written in the record.
		String nNFe = "0";
		
		try {
			
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			
			// nao resolve entidades externas do xml armazenado
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			
			// The cast means documento must be an NFSe, whose getXmlDadosNFSe bytes hold the
			// stored XML.
			Document xmlDocNfse = dbf
										.newDocumentBuilder()
										.parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			
			try {
				
				// Takes the first InfNfse/Numero found below the root element.
				nNFe = XPathAPI.selectSingleNode(xmlDocNfse, "*//InfNfse/Numero").getTextContent();
				
			} catch (TransformerException e) {
				e.printStackTrace();
			}

		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("CODIGOMUNICIPIO|").append(documento.getEmitente().getCodigoMunicipio()).append("\r\n");
		
		sb.append("CANCELAMENTO|").append(padraoCnpj).append("|").append(documento.getChave()).append("|").append(nNFe).append("|").append("2").append("|").append(motivo);

		return sb.toString();
	}
}
