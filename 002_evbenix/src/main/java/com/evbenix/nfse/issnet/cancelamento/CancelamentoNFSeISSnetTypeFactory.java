/*
 * Wires ISSnet cancellations into the cancellation framework. The record type "CANCELAMENTO" maps
 * to one CancelamentoISSnet instance, which builds the request. The remaining methods read that
 * request back: the first tc:Cnpj element gives the emitter, and the id attribute of
 * tc:InfPedidoCancelamento gives the key, which together locate the stored document. Signing
 * targets the same elements. geraDocumentoCancelamento goes the other way, producing the
 * pipe-delimited text that is parsed into the request.
 */
package com.evbenix.nfse.issnet.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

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

public class CancelamentoNFSeISSnetTypeFactory extends
		CancelamentoNFSeTypeFactory {

	protected static final Map<String, Type> MAP_CANCELAMENTO_ISSNET = new HashMap<String, Type>();
	private static final Logger LOGGER = Logger
			.getLogger(CancelamentoNFSeISSnetTypeFactory.class);

	static {
		// A single stateless instance is shared by every lookup. Any key other than "CANCELAMENTO"
		// makes getTypeFor return null.
		MAP_CANCELAMENTO_ISSNET.put("CANCELAMENTO", new CancelamentoISSnet());
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_ISSNET.get(type);
	}

	/**
	 * Only the first tc:Cnpj and the first tc:InfPedidoCancelamento are used. Each missing piece,
	 * or an SQLException, is logged and yields null.
	 */
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		if (doc != null) {
			NodeList nohsCnpj = doc.getElementsByTagName("tc:Cnpj");
			NodeList nohsChaveNFSe = doc.getElementsByTagName("tc:InfPedidoCancelamento");

			Node nohCnpj = null;
			if (nohsCnpj.getLength() > 0) {
				nohCnpj = nohsCnpj.item(0);
			}
			Node nohChaveNFSe = null;
			if (nohsChaveNFSe.getLength() > 0) {
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}
			if (nohCnpj != null) {
				// This parse is not guarded here, so a non-numeric Cnpj throws
				// NumberFormatException to the caller instead of returning null.
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				if (nohChaveNFSe != null) {
					// The key is the id attribute written by CancelamentoISSnet from values[1]. It
					// is combined with the emitter to find the stored document.
					chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("id").getTextContent();
					try {
						// Emitente
						Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						// Documento
						return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
					} catch (SQLException e) {
						LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						LOGGER.error(e.getMessage(), e);
					}
				} else {
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
				}
			} else {
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
			}
		} else {
			LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
		}

		return null;
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node node = document.getElementsByTagName("tc:Cnpj").item(0);
			if (node == null) {
				return null;
			}
			long cnpj = Long.parseLong(node.getTextContent());
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ do Emitente com formato incorreto");
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Chooses a signer from the provider's emitter and passes it the tc:InfPedidoCancelamento and
	 * Pedido element names. A SignatureException is wrapped in this package's ParseException.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws com.evbenix.sped.exception.ParseException{
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			documentSignature.assinarDocumento(provider, doc, baos, "tc:InfPedidoCancelamento", "Pedido");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
	}

	/**
	 * Returns the same id attribute that getDocumento uses as the key, or null when there is no
	 * tc:InfPedidoCancelamento element or a DOMException occurs.
	 */
	public String getChave(Document document, Document extendedDocument) {
		try {
			// Carrega elemento do pedido de cancelamento
			Element element = (Element) document.getElementsByTagName("tc:InfPedidoCancelamento").item(0);

			if (element == null) {
				return null;
			}

			return element.getAttribute("id");
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * The CNPJ is left-padded to 14 digits in the same way as in CancelamentoISSnet; for example,
	 * a 13-digit value gains one leading zero.
	 */
	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave,
			String protocolo, String motivo,
			String codigoMotivo, Integer codigoEmitente) {

		// CNPJ
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// cnpj completado com zeros a esquerda
		cnpj = "00000000000000".substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;

		// NÚMERO da NFSe
		String numeroNFSe = "0";

		// Busca numero da nfse
		try {
			// Reads the NFS-e number from the document's stored XML, with external entities and
			// entity expansion turned off. Any parse, IO or configuration error is logged, and
			// numeroNFSe keeps its default of "0".
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Desabilita entidades externas
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			// documento must be an NFSe, otherwise the cast throws ClassCastException.
			Document docNFSe = docBuilder.parse(new ByteArrayInputStream(
					((NFSe) documento).getXmlDadosNFSe()));
			try {
				// Takes the first Numero element under an InfNfse element found below the root.
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe,
						"*//InfNfse/Numero").getTextContent();
			} catch (TransformerException e) {
				LOGGER.error(e.getMessage(), e);
			}
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}

		// Produces two lines joined by CRLF, for example "CODIGOMUNICIPIO|123" and
		// "CANCELAMENTO|<cnpj>|<key>|<number>|2|<reason>". The CANCELAMENTO fields follow the
		// order genNodes reads: CNPJ, id key, number.
		return new StringBuilder()
				.append("CODIGOMUNICIPIO|")
				.append(String.valueOf(documento.getEmitente().getCodigoMunicipio()))
				.append("\r\n").append("CANCELAMENTO|").append(cnpj)
				.append("|").append(documento.getChave()).append("|")
				.append(numeroNFSe).append("|2|").append(motivo)
				.toString();
	}

}
