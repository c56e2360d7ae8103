/*
 * Queries an NFS-e by RPS on the CBA service and turns the response into a map via the inherited
 * extrairRetorno. sendData fills the body template with the document version and environment type,
 * sends it through call, and parses the returned text as an ISO-8859-1 XML document.
 */
package com.evbenix.nfse.cba.webservice.consultadocumento;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeCBA extends WsConsultaDocumentoNFSe {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeCBA.class);

	public WsConsultaDocumentoNFSeCBA(String url, Emitente emitente) {
		super(
				url,
				emitente,
				EnNFSeDocumentType.CONSULTA_NFE,
				Produto.NFSe,
				"WS_x0020_-_x0020_NFS-e_x0020_V1.0.0.1",
				"ConsultarNfsePorRps",
				null
			);
	}

	/**
	 * Same seven-character rule as in cancellation. "123456789" gives "3456789" and "42" gives
	 * "0000042". A value longer than seven characters is cut from the left, and a null value
	 * throws.
	 */
	public String getInscricaoMunicipal(Emitente emitente) {
		
		String inscricao = emitente.getInscricaoEstadual();
		
		if ( inscricao.length() > 7)
			inscricao = inscricao.substring(inscricao.length() - 7, inscricao.length());
		else
			inscricao = "0000000".substring(0, 7 - inscricao.length()) + inscricao;
		
		return inscricao;

	}

	public Map<String, Object> sendData(ParametroEmitente parametro, String chave)
			throws ServiceException, SAXException, IOException {

		LOGGER.info("Iniciando solicitação de webservice " + this.getServiceName());

		String version = XMLParser.getDocumentVersion(this.getDocumentType().getConsultaDocumento(), parametro);

		// The template from getBody(chave) is expected to hold two placeholders, filled in order
		// with the version and then the environment type.
		String body = String.format(this.getBody(chave), version, parametro.getTipoAmbiente());

		// The chave doubles as the message id, so logged request and response can be matched to
		// this document.
		String ret = this.call(
				parametro.getEmitente(),
				CabecMsg.getCabecalho(version, this.getModulo().getModuleName(), parametro.getEmitente().getUf()), 
				body, 
				this.getOperationName(), 
				this.getModulo().getModuleName(), 
				false,
				MessageType.CONSULTA_PROTOCOLO,
				chave);

		LOGGER.info("Retorno do webService " + this.getServiceName() + ": " + ret);

		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		// A response that cannot be parsed gives a null document, and the caller then receives
		// null instead of a map.
		if (document != null) {
			return extrairRetorno(document);
		}

		return null;
	}

}
