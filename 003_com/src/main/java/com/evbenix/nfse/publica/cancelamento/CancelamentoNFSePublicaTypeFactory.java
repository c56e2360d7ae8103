/*
 * Builds and reads cancellation requests in the publica layout. getTypeFor maps the "CANCELAMENTO"
 * record name to a CancelamentoPublica generator. geraDocumentoCancelamento writes the
 * pipe-delimited text that this generator later consumes. getDocumento and getChave go the other
 * way: they read the Cnpj text and the InfPedidoCancelamento id from a cancellation XML, and
 * getDocumento uses them to load the emitter and the stored document through the DAO factory.
 */
package com.evbenix.nfse.publica.cancelamento;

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

public class CancelamentoNFSePublicaTypeFactory extends CancelamentoNFSeTypeFactory {
	/**
	 * Single shared instance handed out by getInstance; it holds no per-instance state of its own.
	 */
	private static CancelamentoNFSePublicaTypeFactory INSTANCE = new CancelamentoNFSePublicaTypeFactory();
	
	/**
	 * Keyed by the first field of a text record; only "CANCELAMENTO" is registered.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_PUBLICA;
	static {
		MAP_CANCELAMENTO_PUBLICA = new HashMap<String, Type>();
		MAP_CANCELAMENTO_PUBLICA.put("CANCELAMENTO", new CancelamentoPublica());
	}
	
	private static Logger logger = Logger.getLogger(CancelamentoNFSePublicaTypeFactory.class);
	
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String tipo) {
		// Any other name, including "CODIGOMUNICIPIO", yields null; the superclass is not
		// consulted.
		return MAP_CANCELAMENTO_PUBLICA.get(tipo);
	}

	/**
	 * Uses only the first Cnpj and the first InfPedidoCancelamento found anywhere in the
	 * cancellation XML, and ignores xmlNFSe. Returns null and logs an error when the XML, the Cnpj
	 * tag or the element is missing, or when the lookup throws SQLException.
	 */
	@Override
	public IDocumento getDocumento(Document xmlCancelamento, Document xmlNFSe) {
		if (xmlCancelamento != null) {
			NodeList nlCnpj = xmlCancelamento.getElementsByTagName("Cnpj");
			NodeList nlInfPedidoCancelamento = xmlCancelamento.getElementsByTagName("InfPedidoCancelamento");
			
			Node cnpj = null;
			if (nlCnpj.getLength() > 0) {
				cnpj = nlCnpj.item(0);
			}
			Node elementoInfPedido = null;
			if (nlInfPedidoCancelamento.getLength() > 0) {
				elementoInfPedido = nlInfPedidoCancelamento.item(0);
			}
			if (cnpj != null) {
				// Parsing drops leading zeros, so "01234567000189" becomes 1234567000189, the
				// numeric form the emitter lookup takes.
				Long cnpjL = Long.parseLong(cnpj.getTextContent());
				IDocumento nfse = null;
				if (elementoInfPedido != null) {
					// Lowercase "id", the same attribute CancelamentoPublica fills from the
					// record's key field.
					String infPedidoId = elementoInfPedido.getAttributes().getNamedItem("id").getTextContent();
					try {
						Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjL);
						// The key is resolved within the emitter found by CNPJ, not globally.
						nfse = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(infPedidoId, emitente);
					} catch (SQLException e) {
						logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(e.getMessage(),e);
					}
				} else {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
				}
				// Still null when the id was absent or the database lookup failed.
				return nfse;
			} else {
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
			}
		} else {
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		}
		return null;
	}

	/**
	 * Returns the id of the first InfPedidoCancelamento, or null when there is none or a
	 * DOMException is raised.
	 */
	@Override
	public String getChave(Document xmlCancelamento, Document xmlNFSe) {
		try {
			NodeList nlInfPedidoCancelamento = xmlCancelamento.getElementsByTagName("InfPedidoCancelamento");
			Element e = (Element) nlInfPedidoCancelamento.item(0);
			if (e == null) {
				return null;
			} else {
				return e.getAttribute("id");
			}
		} catch (DOMException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Only the emitter, the document key, status and sequencialOficio reach the output. The NFSe
	 * number comes from the stored XML and stays "0" when parsing or the XPath evaluation throws.
	 */
	public String geraDocumentoCancelamento(IDocumento nfse, Integer versao,
			String departamento, String loginUsuario, String data,
			String status, String sequencialOficio, Integer numeroLote) {
		//Publica não utiliza os seguintes campos, na ordem da lista:
		//versao, departamento, loginUsuario, data, numeroLote
		String cnpjFormatado = String.valueOf(nfse.getEmitente().getCnpj());
		// Left-pads to 14 digits, e.g. 1234567000189 (13 digits) takes substring(0, 1) = "0" and
		// becomes "01234567000189"; longer values get no padding and are kept whole.
		cnpjFormatado = "00000000000000".substring(0, 14 - (cnpjFormatado.length() > 14 ? 14 : cnpjFormatado.length())) + cnpjFormatado;
		String numeroNfse = "0";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// With DOCTYPE declarations refused, any stored XML carrying one fails with
			// SAXException, and the number stays "0".
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// The document must be an NFSe for its raw XML data to be read.
			Document docNfse = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe) nfse).getXmlDadosNFSe()));
			try {
				// Matches Numero under any InfNfse below the root element; the first match in
				// document order is used.
				Node nodeNumeroNFSeInfNFSe = XPathAPI.selectSingleNode(docNfse, "*//InfNfse/Numero");
				numeroNfse = nodeNumeroNFSeInfNFSe.getTextContent();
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
		final StringBuilder cancelamento = new StringBuilder();
		// Two pipe-delimited records joined by CRLF, with no trailing newline:
		// CODIGOMUNICIPIO|code, then CANCELAMENTO|cnpj|chave|numero|2|status|oficio.
		// CancelamentoPublica reads the second record as valores[0..5]: id from chave, Numero from
		// numero, CodigoCancelamento from status.
		cancelamento.append("CODIGOMUNICIPIO").append('|').append(String.valueOf(nfse.getEmitente().getCodigoMunicipio())).append("\r\n")
			.append("CANCELAMENTO").append('|')
			//CNPJ
			.append(cnpjFormatado).append('|')
			//CHAVE
			.append(nfse.getChave()).append('|')
			//NUMERONFSE
			.append(numeroNfse).append('|')
			//VERSAO CANCELAMENTO
			.append("2").append('|')
			//CODIGO CANCELAMENTO
			.append(status).append('|')
			//NUMERO O OFICIO
			.append(sequencialOficio);

		
		return cancelamento.toString();
	}
}
