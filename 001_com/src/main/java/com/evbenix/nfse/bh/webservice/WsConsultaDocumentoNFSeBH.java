/*
 * Queries an NFSe by its RPS on the BH web service. A message header is built for the emitente's
 * state, and the body template is filled with the environment type. The base call() sends the
 * request, the reply is parsed as an ISO-8859-1 XML document, and extrairRetorno turns it into a
 * result map.
 */
package com.evbenix.nfse.bh.webservice;

import com.evbenix.nfse.webservice.ServiceNameType;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Serviço para consulta de documento da NFSe padrao BH.
 * 
 */
public class WsConsultaDocumentoNFSeBH extends WsConsultaDocumentoNFSe {
    
	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSe.class);
	/**
	 * Kept from the constructor because sendData takes the header's UF from this emitente, while
	 * call() receives the one inside the parameter.
	 */
	protected Emitente emitente;
    
	public WsConsultaDocumentoNFSeBH(String urlWebService, Emitente emitente) {
    	super(urlWebService, emitente);
    	this.emitente = emitente;
    }


	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) 
			throws ServiceException, SAXException,	IOException {
		LOGGER.info("Iniciando solicitação de webservice de sincronismo ");
		Map<String, Object> retorno = null;
		String head = CabecMsg.getCabecalho("1.0", Produto.NFSe.getModuleName() , emitente.getUf());
		// The template from getBody(chave) is run through String.format, so its placeholder
		// receives the parameter's tipoAmbiente.
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());
		String ret = call(parametro.getEmitente(), head, body,
				ServiceNameType.CONSULTA_NFSE_POR_RPS.getName(), Produto.NFSe.getModuleName(), false, 
				MessageType.CONSULTA_PROTOCOLO, chave);
		LOGGER.info("Retorno do webService de sincronismo: " + ret);
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// When the response cannot be turned into a document, the method returns null instead of
		// an empty map.
		if (document != null) {
			retorno = extrairRetorno(document);
		}
		return retorno;
	}
}
