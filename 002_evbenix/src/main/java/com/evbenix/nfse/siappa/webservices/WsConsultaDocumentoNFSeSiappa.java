/*
 * Asks the city for one NFS-e and turns the reply into a map for the generic query flow. getBody
 * finds the stored document by key and builds the request XML from the issuer's CNPJ, login,
 * decoded password, series, number and a validation code; sendData posts it through call and, if
 * the reply parses, passes it to extrairRetorno. The map always holds the raw XML and the status;
 * authorized replies add protocol, time and number, others add the returned code, message and raw
 * bytes. A status text of exactly "N" means rejected; anything else means authorized.
 */
package com.evbenix.nfse.siappa.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.siappa.util.Util;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeSiappa extends WsConsultaDocumentoNFSe {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeSiappa.class);
	
	public WsConsultaDocumentoNFSeSiappa(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	public String getBody(String chave) {
		
		String cnpj = CNPJFormatter.formatCNPJ(getEmitente().getCnpj());
		String usuario = getEmitente().getParametro().getUsuarioUrl();
		String senha = null;
		try {
			// The password is stored encoded; if decoding fails the error is logged and senha
			// stays null, which StringBuilder writes as the text "null".
			senha = Cripto.decode(getEmitente().getParametro().getSenhaUrl());
		} catch (Exception e) {
			logger.error("Erro ao descriptografar a senha do emitente " + getEmitente().toString() + " > padrão Siappa", e);
		}
		IDocumento documento = null;
		try {
			// Series and number for the request come from this stored document, found by key and
			// issuer.
			documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, getEmitente());
		} catch (SQLException e) {
			logger.error("Erro ao buscar ");
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("<Sdt_ws_003_in_cons_nfse_x_pnfse>");
		sb.append("<ws_003_in_prest_insc_seq>").append(usuario).append("</ws_003_in_prest_insc_seq>");
		sb.append("<ws_003_in_prest_cnpj>").append(cnpj).append("</ws_003_in_prest_cnpj>");
		sb.append("<ws_003_in_pnfse_senha>").append(senha).append("</ws_003_in_pnfse_senha>");
		sb.append("<ws_003_in_pnfse_bloco_seq>").append(documento.getSerie()).append("</ws_003_in_pnfse_bloco_seq>");
		sb.append("<ws_003_in_pnfse_det_seq>").append(documento.getNumeroDocumento()).append("</ws_003_in_pnfse_det_seq>");
		// The validation code is derived by Util from the issuer, the number and the series, the
		// same pair sent in the two fields above.
		sb.append("<ws_003_in_pnfse_det_cod_val>").append(Util.getCodigoValidacaoPreNota(getEmitente(), documento.getNumeroDocumento(), documento.getSerie())).append("</ws_003_in_pnfse_det_cod_val>");
		// The e-mail option field is always sent as "N".
		sb.append("<ws_003_in_nfse_opcao_envio_e_mail>").append("N").append("</ws_003_in_nfse_opcao_envio_e_mail>");
		sb.append("</Sdt_ws_003_in_cons_nfse_x_pnfse>");

		// a senha não vai para o log
		logger.debug(sb.toString().replace("<ws_003_in_pnfse_senha>" + senha + "</ws_003_in_pnfse_senha>",
				"<ws_003_in_pnfse_senha>***</ws_003_in_pnfse_senha>"));
		
		return sb.toString();
	}

	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException,
			SAXException, IOException {

		logger.info("Iniciando consulta do documento " + chave + " padrão Siappa.");
		// The key is used both to build the body and as the reference passed to call, with message
		// type CONSULTA_PROTOCOLO.
		String ret = call(parametro.getEmitente(), null, getBody(chave), getOperationName(),
				Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		
		Document document = StringUtil.StringToXmlDocument(ret);
		logger.info("Retorno da consulta do documento " + chave + ": " + ret);
		// When the reply does not parse into a Document the method returns null instead of a map,
		// so callers must handle null.
		if (document != null) {
			return extrairRetorno(document);
		}
		
		return null;
	}

	@Override
	public String getOperationName() {
		return "ws_consulta_nfse_x_pnfse.Execute";
	}

	@Override
	protected String getSoapAction() {
		return "issqnwebev3v2action/AWS_CONSULTA_NFSE_X_PNFSE.Execute";
	}
	
	public Map<String, Object> extrairRetorno(Document document) throws SAXException {
		Map<String, Object> result = new HashMap<String, Object>();
		
		// Raw XML and status are stored before the try so they remain in the map even if a later
		// node read fails.
		result.put("xmlRetorno", FilaScanner.extractDocument(document));
		DocumentoStatus statusDocumento = getStatusDocumento(document);
		result.put("statusDocumento", statusDocumento);
		
		try {
			// A missing node makes getTextContent throw; the catch logs it and returns the map
			// with only the entries put before the failure.
			String codigo = XPathAPI.selectSingleNode(document, "//ws_003_out_codigo_retorno").getTextContent();
			String descricao = XPathAPI.selectSingleNode(document, "//ws_003_out_msg_retorno").getTextContent();
			
			if (statusDocumento == DocumentoStatus.AUTORIZADA) {
				String codigoValidacao = XPathAPI.selectSingleNode(document, "//ws_003_out_nfse_codigo_validacao").getTextContent();
				String dataHoraAutorizacao = XPathAPI.selectSingleNode(document, "//ws_003_out_nfse_data_hora").getTextContent();
				
				// As in the batch return, authorized replies are reported with a fixed cStat of
				// "100" and not the returned code.
				result.put("cStat", "100");
				result.put("xMotivo", descricao);
				// dhRecbto and dataHoraRecebimento hold the same instant, parsed twice into
				// separate Date objects.
				result.put("dhRecbto", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(dataHoraAutorizacao));
				result.put("nProt", codigoValidacao);
				// digVal is read by that element name through the inherited getNodeText.
				result.put("digVal", getNodeText(document, "digVal"));
				
				result.put("statusDocumento", DocumentoStatus.AUTORIZADA);
				result.put("protocoloRecebimento", codigoValidacao);
				result.put("dataHoraRecebimento", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(dataHoraAutorizacao));
				// The number is stored as text here, not converted to Long.
				result.put("numeroNFSe", XPathAPI.selectSingleNode(document, "//ws_003_out_nfse_numero").getTextContent());
			} else {
				
				// Rejected replies also keep the raw XML as bytes under dadosExtendidos.
				result.put("dadosExtendidos", FilaScanner.extractDocument(document).getBytes());
				result.put("cStat", codigo);
				result.put("xMotivo", descricao);
				
			}
			
		} catch (Exception e) {
			logger.error("Erro ao capturar as mensagens de erro", e);
		}
		
		return result;
	}
	
	/**
	 * Same rule as the batch return: only the exact text "N" gives REJEITADA; a missing node or a
	 * logged TransformerException give AUTORIZADA.
	 */
	private DocumentoStatus getStatusDocumento(Document document) {
		try {
			Node status = XPathAPI.selectSingleNode(document, "//ws_003_out_status_retorno");
			if (status != null && status.getTextContent().equals("N")) {
				return DocumentoStatus.REJEITADA;
			}
		} catch (TransformerException e) {
			logger.error("Erro ao obter status do documento da prefeitura", e);
		}
		return DocumentoStatus.AUTORIZADA;
	}
}
