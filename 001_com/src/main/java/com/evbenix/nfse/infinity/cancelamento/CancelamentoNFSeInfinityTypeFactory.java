/*
 * Supplies the Infinity cancellation handlers. It maps the CANCELAMENTO text record to
 * CancelamentoInfinity. It finds the stored document and key from a built cancellation XML,
 * reading the id attribute of the first InfPedidoCancelamento element, where CancelamentoInfinity
 * puts the key. It also writes the pipe-separated text whose CANCELAMENTO line carries the four
 * values that record needs. Every lookup failure is logged and answered with null.
 */
package com.evbenix.nfse.infinity.cancelamento;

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

public class CancelamentoNFSeInfinityTypeFactory extends CancelamentoNFSeTypeFactory {
	
	/**
	 * Static registry shared by all instances, keyed by the record name at the start of a text
	 * line, so CANCELAMENTO lines resolve to the single CancelamentoInfinity instance.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_INFINITY = new HashMap<String, Type>();
	private static Logger logger = Logger.getLogger(CancelamentoNFSeInfinityTypeFactory.class);

	static {
		MAP_CANCELAMENTO_INFINITY.put("CANCELAMENTO", new CancelamentoInfinity());
	}

	/**
	 * Any record name other than CANCELAMENTO gives null.
	 */
	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_INFINITY.get(type);
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {

		if (doc != null) {

			NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
			NodeList nohsChaveNFSe = doc.getElementsByTagName("InfPedidoCancelamento");

			Node nohCnpj = null;
			if (nohsCnpj.getLength() > 0) {
				nohCnpj = nohsCnpj.item(0);
			}

			Node nohChaveNFSe = null;
			if (nohsChaveNFSe.getLength() > 0) {
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}

			if (nohCnpj != null) {

				// Non-numeric Cnpj text throws NumberFormatException out of this method, since
				// only SQLException is caught below.
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				
				if (nohChaveNFSe != null) {

					// The key is read from the id attribute, not from element text, because that
					// is where CancelamentoInfinity stores it.
					chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("id").getTextContent();

					try {
						// The emitter is resolved first because the document lookup needs both the
						// access key and the emitter.
						Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
					} catch (SQLException e) {
						logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(e.getMessage(), e);
						return null;
					}

				} else {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}

			} else {
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}

		} else {
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
	}
	
	@Override
	public String getChave(Document document, Document extendedDocument) {
		
		try {
			// item(0) yields null on an empty list, which gives the null return below; an element
			// without id gives the empty string from getAttribute.
			Element element = (Element) document.getElementsByTagName("InfPedidoCancelamento").item(0);
			
			if (element == null) {
				return null;
			}
			return element.getAttribute("id");
		} catch (DOMException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave,
			String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {

		// obtém o cnpj formatado
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		
		// Kept when the NFSe XML cannot be parsed or holds no Numero, so the CANCELAMENTO line
		// still has four fields.
		String numeroNFSe = "0";
		
		// obtém o número da nota a partir do xml da NFSe
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// With DOCTYPE declarations refused, any XML that carries one fails with SAXException
			// and the number stays 0.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// The cast throws ClassCastException for any IDocumento that is not an NFSe.
			Document docNFSe = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));

			try {
				// Matches the first Numero directly under an InfNfsd anywhere below the root
				// element; the root itself is not tested as InfNfsd.
				Node el = XPathAPI.selectSingleNode(docNFSe, "*//InfNfsd/Numero");
				if (el != null) {
					numeroNFSe = el.getTextContent();
				}
			} catch (TransformerException e) {
				logger.error(e.getMessage(), e);
			}
		} catch (SAXException e) {
			logger.error(e.getMessage(), e);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage(), e);
		}

		// 2100		    	001-004	    Identificação do Registro	Caracter	{4}
		// CNPJ do Prestador de servico	005-019	Número do CNPJ	Numérico	{15}
		// Chave de Acesso da Nfs-e a ser cancelada   	020-079	Chave de Acesso da Nfs-e			60
		// Número da Nota cancelada (opcional)	080-087	Número da Nota cancelada	Numérico	8
		// Código do Cancelamento	088-088	1-Erro na emissão, 2-Serviço não prestado, 3-Outros	Caracter	1
		StringBuilder builder = new StringBuilder();
		
		// Inclui o CÓDIGO DO MUNICÍPIO
		builder.append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n");
		
		// Inclui os dados de CANCELAMENTO
		builder.append("CANCELAMENTO|").append(cnpj).append("|").append(documento.getChave()).append("|").append(numeroNFSe).append("|2");
		
		// Example: municipality 123, CNPJ text X, key K and number 15 give "CODIGOMUNICIPIO|123"
		// and "CANCELAMENTO|X|K|15|2", joined by CRLF with no trailing line break.
		return builder.toString();
	}
}
