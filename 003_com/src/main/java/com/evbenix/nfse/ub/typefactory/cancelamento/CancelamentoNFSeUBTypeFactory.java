/*
 * Handles cancellation requests: it maps the CANCELAMENTO text record to the Cancelamento type,
 * reads the CPFCNPJRemetente, NumeroNota and CodigoVerificacao elements of the request XML to find
 * the issuer and the cancelled document, signs the request, and can build the pipe-delimited text
 * record for a stored document. getEmitente and getDocumento look rows up through
 * AbstractDAOFactory. getEmitente logs any failure and returns null. getDocumento logs missing
 * elements and SQL failures and returns null. Signing failures are logged and rethrown as
 * ParseException.
 */
package com.evbenix.nfse.ub.typefactory.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.ub.typefactory.cancelamento.types.Cancelamento;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import org.apache.xpath.XPathAPI;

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
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeUBTypeFactory extends CancelamentoNFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeUBTypeFactory.class);

	/**
	 * Shared by every instance and filled once in the static block below. The single Cancelamento
	 * object serves every record, so it must keep no per-record state.
	 */
	private static final Map<String, Type> LOCAL_MAP = new HashMap<String, Type>();
	static {
		LOCAL_MAP.put("CANCELAMENTO", new Cancelamento());
	}

	@Override
	public Type getTypeFor(String name) {
		return LOCAL_MAP.get(name);
	}

	@Override
	public Emitente getEmitente(Document xmlOriginal, Document xmlExtendido) {
		Emitente emitente;
		try {
			// Takes the first CPFCNPJRemetente in the request. A missing element, non-numeric text
			// or DAO failure lands in the catch below and yields null.
			String cnpj = xmlOriginal.getElementsByTagName("CPFCNPJRemetente").item(0).getTextContent();
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpj));
		} catch (Exception e) {
			emitente = null;
			LOGGER.error(e.getMessage(), e);
		}
		return emitente;
	}

	@Override
	public String getChave(Document xmlOriginal, Document xmlExtendido) {
		Node emitente = xmlOriginal.getElementsByTagName("CPFCNPJRemetente").item(0);
		Node numero = xmlOriginal.getElementsByTagName("NumeroNota").item(0);

		// The key is the sender text, an underscore and the note number; CPFCNPJRemetente 123 and
		// NumeroNota 42 give "123_42".
		String key = emitente == null ? null : emitente.getTextContent() == null ? "" : emitente.getTextContent();
		return key + "_" + numero.getTextContent();
	}

	@Override
	public void singn(Document xmlOriginal, IEmitenteProvider emitenteProvider, OutputStream xmlSigned) throws ParseException {
		// "Lote" is the element Cancelamento builds to hold the note. Errors from the signature
		// are logged and thrown to the caller.
		String tag = "Lote";
		// ReqCancelamentoNFSe is the root element that Cancelamento.genNodes creates, and the Lote
		// inside it carries the Id attribute "lote:" plus the note number.
		String idTag = "ReqCancelamentoNFSe";
		try {
			DocumentSignatureFactory.getDocumentSignature(emitenteProvider.getEmitente()).assinarDocumento(emitenteProvider, xmlOriginal, xmlSigned, tag, idTag);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ParseException(e);
		}

	}

	@Override
	public IDocumento getDocumento(Document xmlOriginal, Document xmlExtendido) {
		IDocumento documento = null;
		if (xmlOriginal != null) {
			NodeList nodes = xmlOriginal.getElementsByTagName("CPFCNPJRemetente");
			NodeList numeros = xmlOriginal.getElementsByTagName("NumeroNota");

			NodeList autorizacoes = null;
			// The verification code is looked up only when an extended XML is passed. With
			// xmlExtendido null, autorizacao stays null and the method ends in the missing-code
			// branch.
			if (xmlExtendido != null)
				autorizacoes = xmlOriginal.getElementsByTagName("CodigoVerificacao");

			Node emitente = null;
			Node numero = null;
			Node autorizacao = null;
			if (nodes.getLength() > 0) {
				emitente = nodes.item(0);
			}
			if (numeros.getLength() > 0) {
				numero = numeros.item(0);
			}
			if (autorizacoes != null && autorizacoes.getLength() > 0) {
				autorizacao = autorizacoes.item(0);
			}
			if (emitente != null) {
				Long cnpj = Long.parseLong(emitente.getTextContent());
				Emitente emitenteDoc = null;
				if (numero != null) {
					Long numeroNFSe = Long.parseLong(numero.getTextContent());
					String codigoAutorizacao = null;
					if (autorizacao != null) {
						codigoAutorizacao = autorizacao.getTextContent();
						try {
							emitenteDoc = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
							documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(codigoAutorizacao,
									numeroNFSe, emitenteDoc);
						} catch (SQLException e) {
							LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags codigoAutorizacao , numeroNFe , e CNPJ!");
							LOGGER.error(e.getMessage());
						}
					} else {
						LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe o codigo de Autorização no xml extendido do Cancelamento!");
					}
				} else {
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe o element numeroNFe no Xml do Cancelamento!");
				}
			} else {
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag CNPJ no xml do Cancelamento!");
			}

		} else {
			LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");

		}
		return documento;
	}

	/**
	 * Builds a two-line text record for cancelling a stored NFSe: a CODIGOMUNICIPIO line with the
	 * issuer's municipality code, then a CANCELAMENTO line. Its fields come from the emitter, from
	 * the note's stored XML and from motivo.
	 */
	public String geraDocumentoCancelamento(IDocumento documento, Integer numero, String protocolo, String data,
			String hora, String motivo, String inscricao, Integer cidade) {

		String cnpjFormatado = String.valueOf(documento.getEmitente().getCnpj());
		String str2 = "00000000000000";
		// Left-pads the CNPJ with zeros to 14 digits, so 1234567000189 (13 digits) becomes
		// 01234567000189. A value with 14 or more digits gets substring(0, 0) and stays unchanged.
		cnpjFormatado = str2.substring(0, 14 - (cnpjFormatado.length() > 14 ? 14 : cnpjFormatado.length())) + cnpjFormatado;

		// These defaults remain when the stored XML cannot be built or parsed: note number "0" and
		// an empty verification code.
		String numeroNota = "0";
		String codigoVerificacao = "";
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document doc;
		try {
			// Stored XML that carries a DOCTYPE declaration fails to parse and ends in the
			// SAXException branch, leaving the defaults above.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The cast requires documento to be an NFSe, whose getXmlDadosNFSe supplies the stored
			// XML bytes.
			doc = builder.parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
			try {
				// Takes the first NumeroNota and CodigoVerificacao found anywhere below the root
				// element.
				numeroNota = XPathAPI.selectSingleNode(doc, "*//NumeroNota").getTextContent();
				codigoVerificacao = XPathAPI.selectSingleNode(doc, "*//CodigoVerificacao").getTextContent();

			} catch (TransformerException e) {
				e.printStackTrace();
			}
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}
		StringBuilder text = new StringBuilder();
		// With CNPJ 01234567000189, note 42, code AB12 and reason X, the second line reads
		// "CANCELAMENTO|01234567000189||42|AB12|X". Its fields follow the order in which
		// Cancelamento.genNodes reads values 0, 2, 3 and 4, and the slot for index 1 is left
		// empty.
		text.append("CODIGOMUNICIPIO");
		text.append("|");
		text.append(documento.getEmitente().getCodigoMunicipio());
		text.append("\r\n");
		text.append("CANCELAMENTO");
		text.append("|");
		text.append(cnpjFormatado);
		text.append("|");
		// Appending only a separator here leaves the empty field between the CNPJ and the note
		// number.
		text.append("" + "|");
		text.append(numeroNota);
		text.append("|");
		text.append(codigoVerificacao);
		text.append("|");
		text.append(motivo);

		return text.toString();
	}
}
