/*
 * Builds the MGM "ConsultaNfe" XML request for one document key, sends it through the inherited
 * call and turns the ISO-8859-1 reply into a result map with the inherited extrairRetorno. The
 * request carries the emitter's URL user and decoded password, the city hall and emitter CNPJs,
 * and the number taken from the key. The protected getters read single reply elements by XPath,
 * starting from the root element.
 */
package com.evbenix.nfse.mgm.webservices;

import com.evbenix.nfse.mgm.util.FGMGMUtil;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeMGM extends WsConsultaDocumentoNFSe {
	
	private static final Logger LOGGER = Logger
			.getLogger(WsConsultaDocumentoNFSeMGM.class);
	
	/**
	 * Fixes the service name to "ConsultaNfe" and passes an empty string as the superclass's
	 * fourth argument.
	 */
	public WsConsultaDocumentoNFSeMGM(String url, Emitente emitente) {
		super(url, emitente, "ConsultaNfe", "");
	}
	
	/**
	 * Missing credentials become empty tags, so a request is built even when the emitter has no
	 * URL user or password configured.
	 */
	public String getBody(String chave) {
		String numero = getNumero(chave);
		
		ParametroEmitente parametro = getEmitente().getParametro();
		String usuario = "";
		if(parametro.getUsuarioUrl()!=null) {
			usuario = parametro.getUsuarioUrl();
		}
		String senha = "";
		// A decoding failure is only logged, and the request then goes out with an empty password.
		try {
			if(parametro.getSenhaUrl()!=null 
					&& !parametro.getSenhaUrl().isEmpty()) {
				senha = Cripto.decode(parametro.getSenhaUrl());
			}
		} catch (Exception e) {
			LOGGER.error("Não foi possível obter a senha do usuário para a consulta do documento MGM: "+e);
		}
		
		// When no city hall CNPJ is found for the emitter's municipality, the empty element "<prf
		// />" is sent instead of leaving the tag out.
		String cnpjPrefeitura = FGMGMUtil.getCnpjPrefeitura(getEmitente().getCodigoMunicipio());
		String cnpj = FGMGMUtil.formatCNPJ(String.valueOf( getEmitente().getCnpj() ));

		StringBuffer sb = new StringBuffer();
		sb.append("<ConsultaNfe>");
		sb.append("<usuario>").append(usuario).append("</usuario>");
		sb.append("<pass>").append(senha).append("</pass>");
		if (StringUtils.isNotBlank(cnpjPrefeitura)) {
			cnpjPrefeitura = FGMGMUtil.formatCNPJ(cnpjPrefeitura);
			sb.append("<prf>").append(cnpjPrefeitura).append("</prf>");
		} else {
			sb.append("<prf />");
		}
		sb.append("<usr>").append(cnpj).append("</usr>");
		sb.append("<ctr>").append(numero).append("</ctr>");
		sb.append("<tipo>2</tipo>");
		sb.append("</ConsultaNfe>");
		// a senha não é registrada no log
		LOGGER.debug(sb.toString().replace("<pass>" + senha + "</pass>",
				"<pass>***</pass>"));
		return sb.toString();
	}
	
	@Override
	
	public Map<String, Object> sendData(ParametroEmitente parametro,
			String chave) throws ServiceException, SAXException, IOException {

		LOGGER.info("Iniciando solicitação do webservice '"
				+ getServiceName() + "' > MGM ");

		// The request is sent as a protocol query tagged with the key, so the exchange is recorded
		// under that document.
		String ret = call(parametro.getEmitente(), null, getBody(chave),
				getServiceName(), Produto.NFSe.getModuleName(), false,
				MessageType.CONSULTA_PROTOCOLO, chave);

		LOGGER.info("Retorno do webservice '" + getServiceName() + "' > MGM: "
				+ ret);
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// An unparseable reply yields null instead of an empty map, so callers must check for it.
		if (document != null) {
			return extrairRetorno(document);
		} else {
			return null;
		}
	}
	
	protected Element getCompNfseElement(Document document)
			throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(
				document.getDocumentElement(), "//return");
	}
	
	protected Element getCodigoVerificacaoElement(Document document)
			throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(
				document.getDocumentElement(), "//nfeautenticacao");
	}
	
	protected String getDataEmissao(Document document)
			throws TransformerException {
		Element dataEmissao = (Element) XPathAPI.selectSingleNode(
				document.getDocumentElement(), "*//nfedata");
		Element horaEmissao = (Element) XPathAPI.selectSingleNode(
				document.getDocumentElement(), "//nfehora");
		return dataEmissao.getTextContent() + "T" + horaEmissao.getTextContent()+":00";
	}
	
	protected Long getNumeroNFSe(Document document)
			throws TransformerException {
		Node numeroNFSe = XPathAPI.selectSingleNode(document.getDocumentElement(),
				"//nfenumero");
		// A missing element gives null, but text that is not a whole number throws
		// NumberFormatException.
		return numeroNFSe!=null?Long.valueOf(numeroNFSe.getTextContent()):null;
	}

	protected String getXmlRetornoCancelamento(Document document)
			throws TransformerException {
		Node status = XPathAPI.selectSingleNode(
				document, "//nfestatus");		
		// The full reply is returned as the cancellation XML only when nfestatus reads exactly
		// "SIM"; any other value, or no element, gives null.
		if(status!=null && "SIM".equals(status.getTextContent())) {
			return FilaScanner.extractDocument(document);
		} else {
			return null;
		}
	}
	
	protected Date getDataHoraCancelamento(Document document)
			throws TransformerException, DOMException, ParseException {
		// The cancellation time is read from the same nfedata and nfehora fields as the emission
		// time. Every "T" is then replaced with a space before parsing with the inherited
		// DATE_FORMAT.
		String dataHoraCancelamento = getDataEmissao(document);
		if (dataHoraCancelamento!=null) {
			return DATE_FORMAT.parse(dataHoraCancelamento
					.replaceAll("T", " "));
		}
		return null;	
	}
}
