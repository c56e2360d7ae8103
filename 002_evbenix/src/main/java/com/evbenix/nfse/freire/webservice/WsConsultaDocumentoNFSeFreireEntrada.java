/*
 * Runs the RPS query for incoming documents. The body comes from the inherited getBody, the call
 * is made directly under the fixed operation ConsultarNfsePorRps, and the reply is unwrapped by
 * obterRetDocument and turned into a map by extrairRetorno. The emitente used for the call comes
 * from the parameter object, not from the constructor.
 */
package com.evbenix.nfse.freire.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * The same RPS query for incoming documents: the call goes through the emitente of the
 * ParametroEmitenteEntrada.
 */
public class WsConsultaDocumentoNFSeFreireEntrada extends WsConsultaDocumentoNFSeFreire {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeFreireEntrada.class);

	public WsConsultaDocumentoNFSeFreireEntrada(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura)
			throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice NfseWSService ");
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());
		// chave is also the message reference passed to call, next to the fixed operation name.
		String ret = call(parametro.getEmitenteParametroEntrada(), null, body, "ConsultarNfsePorRps",
				Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		// The log shows the raw reply, before any unwrapping.
		LOGGER.info("Retorno do webService NfseWSService: " + ret);
		Document document = obterRetDocument(ret);
		// When the reply cannot be unwrapped, the result is null rather than an empty map, so
		// callers must check for null before reading fields.
		return document != null ? extrairRetorno(document) : null;
	}
}
