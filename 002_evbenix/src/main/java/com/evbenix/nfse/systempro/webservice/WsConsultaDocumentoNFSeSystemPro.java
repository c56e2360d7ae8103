/*
 * Looks up one stored NFSe at the provider by sending a range query whose start and end are the
 * document's NFSe number. It then adds a key read from the reply to the parent's result map.
 * getBody finds the document by its chave for the current emitter, and extrairRetorno reads the Id
 * attribute of the returned InfNfse.
 */
package com.evbenix.nfse.systempro.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeSystemPro extends WsConsultaDocumentoNFSe {

	private static Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeSystemPro.class);

	/**
	 * The module name comes from the active product, not from Produto.NFSe.
	 */
	public WsConsultaDocumentoNFSeSystemPro(String url, Emitente emitente, String xmlNs) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, 
				"NfseWSService", 
				"ConsultarNfseFaixa", 
				Produto.getActiveProduct().getModuleName());
	}

	/**
	 * Both a failed lookup and a missing document become an IllegalStateException carrying the
	 * key, so getBody returns no body without a stored document.
	 */
	public String getBody(String chave) {
		NFSe nfse = null;

		try {
			nfse = (NFSe) AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, getEmitente());
		} catch (SQLException e) {
			throw new IllegalStateException("Erro ao buscar a NFSe da chave " + chave, e);
		}

		if (nfse == null) {
			throw new IllegalStateException("NFSe nao encontrada para a chave " + chave);
		}

		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseFaixaEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		// The CNPJ text is whatever CNPJFormatter.formatCNPJ produces. InscricaoMunicipal is
		// filled from the emitter's inscricaoEstadual field.
		sb.append("<Cnpj>").append(CNPJFormatter.formatCNPJ(getEmitente().getCnpj().longValue())).append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>").append(getEmitente().getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Faixa>");
		// The same number at both ends limits the range to this one NFSe, so one page covers it.
		sb.append("<NumeroNfseInicial>").append(nfse.getNumeroNFSe()).append("</NumeroNfseInicial>");
		sb.append("<NumeroNfseFinal>").append(nfse.getNumeroNFSe()).append("</NumeroNfseFinal>");
		sb.append("</Faixa>");
		sb.append("<Pagina>1</Pagina>");
		sb.append("</ConsultarNfseFaixaEnvio>");

		String ret = sb.toString();
		LOGGER.debug(ret);
		return ret;
	}

	@Override
	public Map<String, Object> extrairRetorno(Document document) throws SAXException {
		Map<String, Object> result = new HashMap<String, Object>();
		// Parent entries are copied first, so the chaveNFSe put below replaces any parent value
		// under that key.
		result.putAll(super.extrairRetorno(document));
		
		Node nodeChave = null;
		
		try {
			nodeChave = XPathAPI.selectSingleNode(document, "//CompNfse/Nfse/InfNfse");
			
			// A missing node is turned into an exception only so it reaches the logging catch.
			// nodeChave stays null, and chaveNFSe is stored as null.
			if(nodeChave == null){
				throw new TransformerException("Nao foi possivel encontrar o node da InfNfse no retorno do sincronizador");
			}
			
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar a chave da NFSe");
		}

		result.put("chaveNFSe", getChaveNFSePelaTagId(nodeChave));

		return result;
	}

	/**
	 * Prefers the Id attribute and falls back to a lower-case id when Id is empty. DOM
	 * getAttribute returns an empty string for a missing attribute, so a node with neither gives
	 * "" and a null node gives null.
	 */
	public String getChaveNFSePelaTagId(Node nodoChave) {
		String chave = nodoChave != null ? ((Element) nodoChave).getAttribute("Id") : null;
		
		if (chave == null || chave != null && chave.isEmpty()) {
			chave = nodoChave != null ? ((Element) nodoChave).getAttribute("id") : null;
		}
		return chave;
	}
}
