/*
 * Supplies cancellation handling for this layout. It maps the record type CANCELAMENTO to
 * CancelamentoFintel and writes the text record that type later parses. It also reads the
 * generated cancellation XML back to find its key and the stored document.
 * geraDocumentoCancelamento produces a CODIGOMUNICIPIO line and a CANCELAMENTO line whose fields
 * follow the order in which CancelamentoFintel.genNodes reads its campos. getChave and
 * getDocumento take the Id attribute of the first InfPedidoCancelamento as the key. A single
 * shared instance is handed out through getInstance.
 */
package com.evbenix.nfse.fintel.cancelamento;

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
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeFintelTypeFactory extends CancelamentoNFSeTypeFactory {
	/**
	 * Created when the class loads, so getInstance returns this same object on every call.
	 */
	private static CancelamentoNFSeFintelTypeFactory INSTANCE = new CancelamentoNFSeFintelTypeFactory();

	/**
	 * Holds the single entry registered in the static block below, so every lookup gets the same
	 * CancelamentoFintel object.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_FINTEL = new HashMap<String, Type>();

	private static Logger logger = Logger.getLogger(CancelamentoNFSeFintelTypeFactory.class);

	static {
		MAP_CANCELAMENTO_FINTEL.put("CANCELAMENTO", new CancelamentoFintel());
	}

	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String tipoRegistro) {
		// Any key other than CANCELAMENTO yields null.
		return MAP_CANCELAMENTO_FINTEL.get(tipoRegistro);
	}

	@Override
	public IDocumento getDocumento(Document xmlResultado, Document dadosDeEntrada) {
		// Only the first Cnpj element and the first InfPedidoCancelamento element are considered.
		// The issuer is found by the numeric CNPJ, and the document is found by the Id key
		// together with that issuer. Each missing piece is logged and null is returned, and a
		// database error also returns null.
		if (xmlResultado != null) {
			NodeList nodeListCnpj = xmlResultado.getElementsByTagName("Cnpj");
			NodeList nodeListInfPedidoCancelamento = xmlResultado.getElementsByTagName("InfPedidoCancelamento");

			Node cnpjNode = null;
			Node infPedidoCancelamentoNode = null;

			if (nodeListCnpj.getLength() > 0) {
				cnpjNode = nodeListCnpj.item(0);
			}

			if (nodeListInfPedidoCancelamento.getLength() > 0) {
				infPedidoCancelamentoNode = nodeListInfPedidoCancelamento.item(0);
			}

			if (cnpjNode != null) {
				Long cnpj = Long.parseLong(cnpjNode.getTextContent());
				String chaveNfse = null;

				if (infPedidoCancelamentoNode != null) {
					NamedNodeMap infPedidoCancelamentoAtributos = infPedidoCancelamentoNode.getAttributes();
					chaveNfse = infPedidoCancelamentoAtributos.getNamedItem("Id").getTextContent();

					Emitente emitente = null;
					try {
						emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
						return AbstractDAOFactory.getFactory().getDocumentoDAO()
								.getDocumento(chaveNfse, emitente);
					} catch (SQLException e) {
						logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(e.getMessage(), e);
						return null;
					}
				} else {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
				}
			} else {
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
		} else {
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		}
		return null;
	}

	@Override
	public String getChave(Document xmlResultado, Document dadosDeEntrada) {
		try {
			// Returns null when the result has no InfPedidoCancelamento element.
			Element infNfseCancelada = (Element) xmlResultado.getElementsByTagName(
					"InfPedidoCancelamento").item(0);

			if (infNfseCancelada == null) {
				return null;
			}

			return infNfseCancelada.getAttribute("Id");
		} catch (DOMException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer numeroLote, String chaveNFSe,
			String numeroNFSe, String serieRPS, String motivoCancelamento, String descricaoCancelamento,
			Integer versao) {
		// Capping the length at 14 keeps the substring bounds valid. A 13-digit CNPJ gets one
		// leading zero, while one with 14 or more digits is appended unpadded.
		String cnpjEmitente = String.valueOf(documento.getEmitente().getCnpj());
		cnpjEmitente = new StringBuilder("00000000000000".substring(0,
				14 - (cnpjEmitente.length() > 14 ? 14 : cnpjEmitente.length()))).append(cnpjEmitente).toString();

		// Stays "0" if the stored XML cannot be parsed or the XPath evaluation throws. documento
		// must be an NFSe for the cast below.
		String numero = "0";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// nao resolve entidades externas do xml armazenado
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document document = db.parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
			try {
				// Takes the Numero of the first InfNfse found anywhere below the root element of
				// the stored NFS-e.
				numero = XPathAPI.selectSingleNode(document, "*//InfNfse/Numero").getTextContent();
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

		return new StringBuilder("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente()
				.getCodigoMunicipio())).append("\r\n").append("CANCELAMENTO|").append(cnpjEmitente).append("|")
				.append(documento.getChave()).append("|").append(numero).append("|").append("2|")
				.append(motivoCancelamento).append("|").append(descricaoCancelamento).toString();
	}
}
