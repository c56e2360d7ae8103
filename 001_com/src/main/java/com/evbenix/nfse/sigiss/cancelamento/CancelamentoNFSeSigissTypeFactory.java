/*
 * Supplies the SIGISS cancellation handling for the text-input pipeline. The only record type,
 * "CANCELAMENTO", maps to a shared CancelamentoSigiss, whose genNodes builds a
 * DescricaoCancelaNota block in a main document and in an extended document. The other methods
 * read that extended document back with descendant XPath lookups of cnpj, chave and nota to find
 * the issuer, key, note number and stored document. The signing step only serializes the document
 * to the stream. geraDocumentoCancelamento turns a stored NFSe into a two-line, pipe-delimited
 * cancellation record.
 */
package com.evbenix.nfse.sigiss.cancelamento;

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
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeSigissTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Filled once in the static block and only read afterwards; getTypeFor returns null for any
	 * key other than "CANCELAMENTO".
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_SIGISS = new HashMap<String, Type>();
	private static Logger LOGGER = Logger.getLogger(CancelamentoNFSeSigissTypeFactory.class);

	static {
		MAP_CANCELAMENTO_SIGISS.put("CANCELAMENTO", new CancelamentoSigiss());
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_SIGISS.get(type);
	}

	/**
	 * No signature is applied: the document is serialized as text, written with the platform
	 * default charset, and the stream is then closed, so the caller cannot write to it afterwards.
	 * Write failures are logged and not rethrown.
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {

		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());

			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(),e);
		}

	}

	/**
	 * Returns null without a database lookup when the extended document has no cnpj element or its
	 * text is empty; non-numeric text, XPath errors and SQL errors are logged and also give null.
	 */
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		Emitente emitente = null;
		try {
			Node node = XPathAPI.selectSingleNode(documentExtendido, "*//cnpj");
			if (node != null && !node.getTextContent().isEmpty()) {
				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
				Long cnpj = Long.parseLong(node.getTextContent());
				emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);
			}
		} catch (SQLException e) {
			LOGGER.error("Erro no acesso a base de dados", e);
		} catch (NumberFormatException e) {
			LOGGER.error("Erro ao retornar CNPJ", e);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao retornar CNPJ", e);
		}
		return emitente;
	}

	/**
	 * Two empty outcomes differ: a missing chave element gives an empty string, while any
	 * exception during the lookup is logged and gives null.
	 */
	@Override
	public String getChave(Document document, Document extendedDocument) {
		try {
			Node nodeChave = XPathAPI.selectSingleNode(extendedDocument, "*//chave");
			if(nodeChave == null) {
				return "";
			}
			return nodeChave.getTextContent();
		} catch (Exception e) {
			LOGGER.error(e);
		}
		return null;
	}

	@Override
	public Long getNNFIni(Document document, Document extendedDocument) {
		try {
			// A missing nota returns null. Non-numeric text in nota raises NumberFormatException,
			// which is not caught here and reaches the caller.
			Node nodeNota = XPathAPI.selectSingleNode(extendedDocument, "*//nota");
			if(nodeNota == null) {
				return null;
			}
			return Long.parseLong(nodeNota.getTextContent());
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(),e);
		}
		return null;
	}

	/**
	 * The series is the constant "NFSe" whatever the documents contain.
	 */
	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return "NFSe";
	}

	/**
	 * Resolves the stored document in two steps: the cnpj text selects the issuer, then chave
	 * together with that issuer selects the document. Null is returned when the extended document
	 * is null, when cnpj or chave is missing, or when an SQL or XPath error is logged.
	 */
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		Long cnpjEmi;
		String chaveNFSe;
		IDocumento documento = null;
		if(extendedDocument != null){
			Node nodeCnpj;
			Node nodeChaveNFSe;
			try {
				nodeCnpj = XPathAPI.selectSingleNode(extendedDocument, "*//cnpj");
				nodeChaveNFSe = XPathAPI.selectSingleNode(extendedDocument, "*//chave");
				if(nodeCnpj == null){
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
					return null;
				}
				// Non-numeric cnpj text raises NumberFormatException, which this method does not
				// catch.
				cnpjEmi = Long.parseLong(nodeCnpj.getTextContent());
				chaveNFSe = null;
				if(nodeChaveNFSe != null){
					chaveNFSe = nodeChaveNFSe.getTextContent();
				} else {
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe!");
					return null;
				}
				Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
				documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
			} catch (SQLException e) {
				LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e Chave do xml do cancelamento!");
				LOGGER.error(e.getMessage(),e);
			} catch (TransformerException e) {
				LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e Chave do xml do cancelamento!");
				LOGGER.error(e.getMessage(),e);
			}
		} else {
			LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
		}
		return documento;
	}

	/**
	 * Produces text of the form
	 * "CODIGOMUNICIPIO|<municipio>\r\nCANCELAMENTO|<cnpj>|<chave>|<nota>|<protocolo>|<motivo>".
	 * documento must be an NFSe, because its stored response XML is parsed for the note number.
	 */
	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {

		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		String zeros = "00000000000000";
		// Left-pads the CNPJ to 14 digits. A 13-digit value such as 1234567000189 takes
		// zeros.substring(0, 1) and becomes 01234567000189; a value of 14 or more digits gets no
		// padding.
		cnpj = zeros.substring(0, (14 - (cnpj.length() > 14 ? 14 : cnpj.length()))) + cnpj;

		// Stays "0" when the NFSe XML cannot be parsed or has no Nota element, so the record is
		// still produced.
		String numeroNFSe = "0";

		try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// Entidades externas desativadas na leitura do XML da NFSe
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setExpandEntityReferences(false);
			Document docNFSe = documentBuilderFactory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
			try {
				// The response XML is searched for a capitalized Nota, unlike the lowercase nota
				// read from the extended document.
				Node node = XPathAPI.selectSingleNode(docNFSe, "*//Nota");
				if (node != null) {
					numeroNFSe = node.getTextContent();
				}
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
		return new StringBuilder().append("CODIGOMUNICIPIO|" + String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n")

				.append("CANCELAMENTO|")
				.append(cnpj).append("|")
				.append(documento.getChave()).append("|")
				.append(numeroNFSe).append("|")
				.append(protocolo).append("|")
				.append(motivo)
				.toString();
	}

}
