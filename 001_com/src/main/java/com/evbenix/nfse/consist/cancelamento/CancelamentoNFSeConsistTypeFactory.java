/*
 * Supplies the cancellation pieces for one NFSe layout. It maps the CANCELAMENTO record to the
 * node builder and writes the two-line text record that feeds that builder. It later reads the
 * issuer, stored document and key back from the Cnpj and InfPedidoCancelamento elements the
 * builder put in the extended document. The readers depend on those element names, and the text
 * record must keep the field order the builder indexes. Signing only serialises the document to
 * the stream.
 */
package com.evbenix.nfse.consist.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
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

public class CancelamentoNFSeConsistTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Single shared instance returned by getInstance. The class holds only static fields, so one
	 * instance serves every caller.
	 */
	private static CancelamentoNFSeConsistTypeFactory INSTANCE = new CancelamentoNFSeConsistTypeFactory();
	
	protected static final Map<String, Type> MAP_CANCELAMENTO_CONSIST;

	static {
		MAP_CANCELAMENTO_CONSIST = new HashMap<String, Type>();
		MAP_CANCELAMENTO_CONSIST.put("CANCELAMENTO", new CancelamentoConsist());
	}

	public static CancelamentoNFSeTypeFactory getInstance(){
		return INSTANCE;
	}

	/**
	 * Only the key CANCELAMENTO resolves; any other record name returns null.
	 */
	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_CONSIST.get(type);
	}

	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeConsistTypeFactory.class);

	/**
	 * The result is built from the issuer, key and stored NFSe XML of documento plus the motivo
	 * argument. documento must be an NFSe, because its XML is read through that cast. The note
	 * number comes from the first rpsItem/numNota in the stored XML. If that XML fails to parse or
	 * the node is absent, the number stays 0 and the record is still produced.
	 */
	public String geraDocumentoCancelamento(IDocumento documento, java.lang.Integer codigoFila, java.lang.String versao,
			java.lang.String chave, java.lang.String protocolo, java.lang.String motivo, java.lang.String codigoMotivo,
			java.lang.Integer codigoEmitente) {
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		String numeroNFSe = "0";
		
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// No external entities are resolved while reading the stored NFSe
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builderFactory.setExpandEntityReferences(false);
			Document docNFSe = builderFactory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
			try {
				Node nodeNumNota = XPathAPI.selectSingleNode(docNFSe, "//rpsItem/numNota");
				if (nodeNumNota != null) {
					numeroNFSe = nodeNumNota.getTextContent();
				}
			} catch (TransformerException e) {
				LOGGER.error("Erro ao buscar nodo numNota do padr\u00e3o Consist", e);
			}
		} catch (SAXException e) {
			LOGGER.error("Erro ao gerar documento de cancelamento do padr\u00e3o Consist", e);
		} catch (IOException e) {
			LOGGER.error("Erro ao gerar documento de cancelamento do padr\u00e3o Consist", e);
		} catch (ParserConfigurationException e) {
			LOGGER.error("Erro ao gerar documento de cancelamento do padr\u00e3o Consist", e);
		}
		
		// The result is CODIGOMUNICIPIO|city code, then CRLF, then
		// CANCELAMENTO|CNPJ|key|number|reason. This is the index order
		// CancelamentoConsist.genNodes reads.
		return new StringBuilder()
		.append("CODIGOMUNICIPIO|")
		.append(String.valueOf(documento.getEmitente().getCodigoMunicipio()))
		.append("\r\n")
		.append("CANCELAMENTO|")
		.append(cnpj)
		.append("|")
		.append(documento.getChave())
		.append("|")
		.append(numeroNFSe)
		.append("|")
		.append(motivo).toString();
	}

	/**
	 * Reads the issuer from the first Cnpj element of the extended document. Missing or empty text
	 * returns null without a database call. Text that is not a plain number makes parseLong throw;
	 * that, like a database error, is logged and returns null.
	 */
	public Emitente getEmitente(Document doc, Document docExtendido) {
		Node node = docExtendido.getElementsByTagName("Cnpj").item(0);
		
		if (node == null || node.getTextContent().isEmpty()) {
			return null;
		} else {
			try {
				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				
				EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
				Long cnpj = Long.parseLong(node.getTextContent());
				
				return emitenteDAO.getEmitenteByCNPJ(cnpj);
			} catch (SQLException e) {
				LOGGER.error("Erro no acesso a base de dados", e);


				return null;
			} catch (NumberFormatException e) {
				LOGGER.error("Erro ao retornar CNPJ", e);

				return null;
			}
		}
	}

	/**
	 * Writes the text from FilaScanner.extractDocument in the platform default charset, then
	 * flushes and closes the caller's stream. No signature is applied. Write failures are logged,
	 * not thrown.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Finds the document in two lookups: the issuer by the Cnpj text, then the stored document by
	 * the Id attribute of InfPedidoCancelamento together with that issuer. A null doc, a missing
	 * Cnpj or InfPedidoCancelamento element, or a database error is logged and gives null. When
	 * doc is not null, docExtendido must not be null either.
	 */
	public IDocumento getDocumento(Document doc, Document docExtendido) {
		IDocumento documento = null;
		if (doc != null) {
			NodeList nohsCnpj = docExtendido.getElementsByTagName("Cnpj");
			NodeList nohsChaveNFSe = docExtendido.getElementsByTagName("InfPedidoCancelamento");
			Node nohCnpj = null;
			if (nohsCnpj.getLength() > 0) {
				nohCnpj = nohsCnpj.item(0);
			}
			Node nohChaveNFSe = null;
			if (nohsChaveNFSe.getLength() > 0) {
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}
			if (nohCnpj != null) {
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				if (nohChaveNFSe != null) {
					chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("Id").getTextContent();
					try {
						Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
						documento = AbstractDAOFactory.getFactory().getDocumentoDAO()
								.getDocumento(chaveNFSe, emi);
					} catch (SQLException e) {
						LOGGER.error(
								"N\u00e3o foi encontrado o emitente do Cancelamento, atrav\u00e9s das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						LOGGER.error(e.getMessage(), e);
						return null;
					}

				} else {
					LOGGER.error(
							"N\u00e3o foi encontrado o documento do Cancelamento porque n\u00e3o existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}
			} else {
				LOGGER.error(
						"N\u00e3o foi encontrado o documento do Cancelamento porque n\u00e3o existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}
		} else {
			LOGGER.error("N\u00e3o foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
		return documento;
	}

	public String getChave(Document doc, Document docExtendido) {

		try {
			// Only the first InfPedidoCancelamento counts. If it exists without an Id attribute,
			// getAttribute returns an empty string, not null.
			Element elem = (Element) docExtendido.getElementsByTagName("InfPedidoCancelamento").item(0);
			if (elem == null)
				return null;

			return elem.getAttribute("Id");
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return null;
	}

}
