/*
 * Supplies the text-record type and the document lookups for cancelling NFSe with this provider,
 * overriding the inherited cancellation factory. geraDocumentoCancelamento writes a two-line
 * pipe-delimited record from an issued NFSe, taking its number and verification code from the
 * stored NFSe XML. The record type "CANCELAMENTO" maps to CancelamentoBsitBr, which turns such a
 * record into XML. getDocumento and getChave then read that XML back: the Cnpj tag from the main
 * document and the NfseChave tag from the extended one.
 */
package com.evbenix.nfse.bsitbr.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeAbrasf201TypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("deprecation")
public class CancelamentoNFSeBsitBrTypeFactory extends CancelamentoNFSeAbrasf201TypeFactory {

	/**
	 * Eagerly created singleton; the constructor is not private, so other instances can still be
	 * created.
	 */
	private static CancelamentoNFSeBsitBrTypeFactory INSTANCE = new CancelamentoNFSeBsitBrTypeFactory();
	protected static final Map<String, Type> MAP_CANCELAMENTO_BSIT_BR = new HashMap<String, Type>();

	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeBsitBrTypeFactory.class);

	static {
		MAP_CANCELAMENTO_BSIT_BR.put("CANCELAMENTO", new CancelamentoBsitBr());
	}

	public static CancelamentoNFSeBsitBrTypeFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Any record type other than "CANCELAMENTO" returns null from the map.
	 */
	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_BSIT_BR.get(type);
	}

	/**
	 * If parsing or the XPath lookups fail, the number falls back to "0" and the verification code
	 * to "". If Numero is found but CodigoVerificacao is missing, the null node throws, the outer
	 * catch logs it, and the already read number is kept with an empty code.
	 */
	@Override
	public String geraDocumentoCancelamento(IDocumento documento,
			Integer codigoFila, String versao, String chave,
			String protocolo, String motivo, String codigoMotivo,
			Integer codigoEmitente) {

		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		String numeroNFSe = "0";
		String codigoVerificacao = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Refuse DOCTYPE declarations so no external entities are resolved
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// The cast assumes the document is an NFSe; a ClassCastException is caught by the
			// outer handler like any parse error.
			Document docNFSe = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));

			try {
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//InfNfse/Numero").getTextContent();
				codigoVerificacao = XPathAPI.selectSingleNode(docNFSe, "*//InfNfse/CodigoVerificacao").getTextContent();
			} catch (TransformerException e) {            		
				LOGGER.error(e.getMessage(), e);
			}
		} catch (Exception e) {            	
			LOGGER.error("Erro ao obter o numero da NFSe atraves do xml!", e);
		}

		// Example output for municipality 123: "CODIGOMUNICIPIO|123" then
		// "CANCELAMENTO|cnpj|key|number|2|reason|reasonCode|verification|". The literal 2 and the
		// trailing pipe are fixed.
		String arquivo = "CODIGOMUNICIPIO|"  + documento.getEmitente().getCodigoMunicipio() + "\r\n";
		arquivo += "CANCELAMENTO|" + cnpj + "|" + documento.getChave() + "|" + numeroNFSe + "|2|" +
				motivo + "|" + codigoMotivo + "|" + codigoVerificacao + "|";
		return arquivo;
	}

	/**
	 * Returns null and logs the cause when doc is null, no Cnpj tag exists, no NfseChave tag
	 * exists or the database lookup throws SQLException. extendedDocument is dereferenced without
	 * a null check once doc is non-null.
	 */
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		if(null != doc) {
			NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
			NodeList nohsChaveNFSe = extendedDocument.getElementsByTagName("NfseChave");
			Node nohCnpj = null;
			if(nohsCnpj.getLength() > 0) {
				nohCnpj = nohsCnpj.item(0);
			}
			Node nohChaveNFSe = null;
			if(nohsChaveNFSe.getLength() > 0) {
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}
			if(null != nohCnpj) {
				// Only the first Cnpj tag is used, and its text must be plain digits. Anything
				// else throws NumberFormatException, which is not caught here.
				Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
				String chaveNFSe = null;
				if(null != nohChaveNFSe) {
					chaveNFSe = nohChaveNFSe.getTextContent();
				} else {
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}
				try {
					Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
					return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
				} catch (SQLException e) {
					LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
					LOGGER.error(e.getMessage(), e);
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

	/**
	 * Returns the text of the first NfseChave in the extended document, or null when none exists;
	 * the main document is not read.
	 */
	@Override
	public String getChave(Document document, Document extendedDocument) {
		String chave = "";
		NodeList nohsChaveNFSe = extendedDocument.getElementsByTagName("NfseChave");
		Node nohChaveNFSe = null;
		if(nohsChaveNFSe.getLength() > 0) {
			nohChaveNFSe = nohsChaveNFSe.item(0);
		}
		if(null != nohChaveNFSe) {
			chave = nohChaveNFSe.getTextContent();
		} else {
			LOGGER.error("Não foi encontrado a chave da NFSe!");
			return null;
		}
		return chave;
	}
}
