/*
 * Singleton factory for CETIL cancellations. It maps the "CANCELAMENTO" record type to
 * CancelamentoCetil. It reads a generated request back to find its key and the stored document,
 * and writes the text record that feeds that generation. The Cnpj element and the id attribute of
 * InfPedidoCancelamento tie the two directions together.
 */
package com.evbenix.nfse.cetil.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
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

public class CancelamentoNFSeCetilTypeFactory extends CancelamentoNFSeTypeFactory {
		
	private static CancelamentoNFSeCetilTypeFactory INSTANCE = new CancelamentoNFSeCetilTypeFactory();
		
	/**
	 * Only "CANCELAMENTO" is registered, so getTypeFor returns null for any other type name.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_CETIL = new HashMap<String, Type>();
	
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeCetilTypeFactory.class);
	
	static {
		MAP_CANCELAMENTO_CETIL.put("CANCELAMENTO", new CancelamentoCetil());
	}
	
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_CETIL.get(type);
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		if (doc != null) {
			final NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
			final NodeList nohsChaveNFSe = doc.getElementsByTagName("InfPedidoCancelamento");
			Node nohCnpj = null;
			if (nohsCnpj.getLength() > 0) {
				nohCnpj = nohsCnpj.item(0);
			}
			Node nohChaveNFSe = null;
			if (nohsChaveNFSe.getLength() > 0) {
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}
			if (nohCnpj != null) {
				// Long.parseLong accepts only plain digits. Any other text throws
				// NumberFormatException, which is not caught here.
				final Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				if (nohChaveNFSe != null) {
					// The key is the id attribute, the same value getChave returns.
					chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("id").getTextContent();
					try {
						// Two lookups run in order: the issuer by CNPJ, then the document by key
						// and issuer. An SQLException from either is logged and gives null.
						final Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
					} catch (SQLException e) {
						LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						LOGGER.error(e.getMessage(), e);
						return null;
					}
				} else {
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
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
	
	@Override
	public String getChave(Document document, Document extendedDocument) {
		try {
			// item(0) is null when no such element exists, and the cast keeps it null. When the
			// element has no id attribute, DOM getAttribute returns an empty string.
			final Element element = (Element) document.getElementsByTagName("InfPedidoCancelamento").item(0);
			if (element == null) {
				return null;
			}
			return element.getAttribute("id");			
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(),e);
			return null;
		}
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento,
			Integer codigoFila, String versao, String chave, String protocolo,
			String motivo, String codigoMotivo, Integer codigoEmitente) {
		// Throws ClassCastException if documento is not an NFSe.
		final String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		// Stays "0" if parsing fails, the XPath fails, or no InfNfse/Numero node exists.
		String numeroNFSe = "0";
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Bloqueia DOCTYPE e entidades externas no xml da NFSe
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setExpandEntityReferences(false);
			Document docNFSe = factory.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
			try {
				// Takes the first Numero under an InfNfse at any depth below the root element.
				final Node nohNumero = XPathAPI.selectSingleNode(docNFSe, "*//InfNfse/Numero");
				if (nohNumero != null) {
					numeroNFSe = nohNumero.getTextContent();
				}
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
		// Produces two CRLF-separated lines. The CANCELAMENTO fields run CNPJ, document key,
		// number, then the fixed "2", in the order CancelamentoCetil.genNodes reads its params.
		// The motivo comes last.
		return new StringBuilder()
				.append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n")
				.append("CANCELAMENTO|").append(cnpj).append("|").append(documento.getChave()).append("|").append(numeroNFSe).append("|2|")
				.append(motivo).toString();
	}

}
