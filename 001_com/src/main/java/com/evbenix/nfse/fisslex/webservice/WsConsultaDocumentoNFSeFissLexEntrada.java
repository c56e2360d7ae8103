/*
 * Runs the same RPS lookup as its parent for incoming documents, taking the emitter from a
 * ParametroEmitenteEntrada. The body, operation name, module and reply unwrapping match the
 * parent's sendData.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeFissLexEntrada extends WsConsultaDocumentoNFSeFissLex {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeFissLexEntrada.class);

	public WsConsultaDocumentoNFSeFissLexEntrada(final String url, final Emitente emitente) {
		super(url, emitente);

	}

	/**
	 * validarEstrutura is not read anywhere in this method.
	 */
	public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura)
			throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());
		// The emitter passed to call comes from getEmitenteParametroEntrada, not from getEmitente
		// as in the parent.
		String ret = call(parametro.getEmitenteParametroEntrada(), null, body, "WS_ConsultaNfsePorRps.Execute",
				Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		final Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// The root's text content is the inner reply XML; a null second parse makes this return
		// null.
		ret = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + ret);
		final Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		return document != null ? extrairRetorno(document) : null;
	}
}
