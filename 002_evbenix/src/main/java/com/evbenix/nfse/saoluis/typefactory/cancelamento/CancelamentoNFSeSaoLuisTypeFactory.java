/*
 * Handles São Luís NFS-e cancellations in two directions. For input, it reads the cancellation
 * XML, which carries NumeroNota and CodigoVerificacao, and the extended XML, which carries
 * CPFCNPJRemetente, to find the emitter, the key and the stored document, and it signs the
 * request. For output, it builds the pipe-delimited cancellation text from a stored note's XML.
 * The only record type it maps is "CANCELAMENTO".
 */
package com.evbenix.nfse.saoluis.typefactory.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.saoluis.typefactory.cancelamento.types.Cancelamento;
import com.evbenix.sped.dao.AbstractDAOFactory;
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
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeSaoLuisTypeFactory extends CancelamentoNFSeTypeFactory {

	private static final Logger LOGGER = Logger
			.getLogger(CancelamentoNFSeSaoLuisTypeFactory.class);

	/**
	 * Static and shared by all instances; any key other than "CANCELAMENTO" makes getTypeFor
	 * return null.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_DSF = new HashMap<String, Type>();

	static {
		MAP_CANCELAMENTO_DSF.put("CANCELAMENTO", new Cancelamento());
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_DSF.get(type);
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {

		// The CNPJ must be plain digits for Long.parseLong. A missing tag or formatted text
		// throws, and the error is logged with null returned.
		try {

			NodeList cpfCnpjRemetenteL = documentExtendido.getElementsByTagName("CPFCNPJRemetente");
			Node cpfCnpjRemetente      = cpfCnpjRemetenteL.item(0);

			String cnpj = cpfCnpjRemetente.getTextContent();

			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpj));

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		return null;
	}

	@Override
	public String getChave(Document document, Document docExtendido) {
		Node cpfCnpjRemetente = docExtendido.getElementsByTagName("CPFCNPJRemetente").item(0);
		Node numeroNota       = document.getElementsByTagName("NumeroNota").item(0);

		// If the tag is missing, cnpj is null and concatenation writes "null" into the key; if the
		// tag has no text, cnpj is "". Example: CNPJ 12345678000190 and note 57 give
		// "12345678000190_57".
		String cnpj     = cpfCnpjRemetente == null ? null : cpfCnpjRemetente.getTextContent() == null ? "" : cpfCnpjRemetente.getTextContent();
		String numeroNFSe = numeroNota.getTextContent();


		return cnpj + "_" + numeroNFSe;
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {

		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {

			// Both element names are passed to the signer, and a SignatureException is rewrapped
			// as ParseException so callers handle a single checked type.
			documentSignature.assinarDocumento(provider, doc, baos, "Lote", "ReqCancelamentoNFSe");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {


		// The lookup needs the CNPJ, the note number and the verification code together. Each
		// missing piece logs its own message and falls through to return null.
		if(doc != null){

			NodeList nohsCnpj               = extendedDocument.getElementsByTagName("CPFCNPJRemetente");
			NodeList nohsNumeroNFe          = doc.getElementsByTagName("NumeroNota");
			NodeList nohsCodigoAutorizacao  = extendedDocument != null ? doc.getElementsByTagName("CodigoVerificacao") : null;

			Node nohCnpj              = null;
			Node nohNumeroNFe         = null;
			Node nohCodigoAutorizacao = null;

			if(nohsCnpj != null && nohsCnpj.getLength() > 0)
				nohCnpj = nohsCnpj.item(0);

			if(nohsNumeroNFe.getLength() > 0)
				nohNumeroNFe = nohsNumeroNFe.item(0);

			if(nohsCodigoAutorizacao.getLength() > 0)
				nohCodigoAutorizacao = nohsCodigoAutorizacao.item(0);

			if(nohCnpj != null){

				// Text that is not all digits throws NumberFormatException, which is not caught in
				// this method.
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				Long numeroNFe = null;

				if(nohNumeroNFe != null){
					numeroNFe = Long.parseLong(nohNumeroNFe.getTextContent());
					String codigoAutorizacao = null;

					if(nohCodigoAutorizacao != null){
						codigoAutorizacao = nohCodigoAutorizacao.getTextContent();

						try {
							// A SQLException from either query is logged and the method returns
							// null.
							Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);

							return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(codigoAutorizacao,numeroNFe,emi);
						} catch (SQLException e) {
							LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags codigoAutorizacao , numeroNFe , e CNPJ!");
							LOGGER.error(e.getMessage());
						}
					}else
						LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe o codigo de Autorização no xml extendido do Cancelamento!");

				}else
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe o element numeroNFe no Xml do Cancelamento!");

			}else
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag CNPJ no xml do Cancelamento!");
		}else
			LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");

		return null;
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());

		// These defaults go into the output whenever parsing or either XPath lookup fails.
		String numeroNFSe = "0";
		String codigoVerificacao = "";

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// blocks DOCTYPE declarations, and with them external entities
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document docNFSe = db.parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));

			try {
				// The context is the document node, so "*" is the root element and "//NumeroNota"
				// matches its first descendant of that name. If the first lookup throws, the
				// verification code stays "".
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//NumeroNota").getTextContent();
				codigoVerificacao = XPathAPI.selectSingleNode(docNFSe, "*//CodigoVerificacao").getTextContent();
			} catch (TransformerException e) {
				LOGGER.error("Erro ao buscar nodes para o cancelamento padrão SaoLuis.", e);
			}

		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}

		// Example: municipality 2111300, number "57", code "AB12" and reason "Erro" give
		// "CODIGOMUNICIPIO|2111300\r\nCANCELAMENTO|<formatted cnpj>||57|AB12|Erro", with the
		// fourth field always empty.
		return "CODIGOMUNICIPIO|" + documento.getEmitente().getCodigoMunicipio() + "\r\n" +
				"CANCELAMENTO" + "|" +
				cnpj + "|" +
				"" + "|" +
				numeroNFSe + "|" +
				codigoVerificacao + "|" +
				motivo;
	}

}
