/*
 * Variant of the RPS lookup for incoming documents. It reuses the inherited getBody, sends the
 * request with the emitter taken from a ParametroEmitenteEntrada, and returns the map
 * extrairRetorno builds from the unwrapped response.
 */
package com.evbenix.nfse.thema.webservice;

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

/**
 * Executar solicitacao do servico a partir da chave.
 *
 */
public class WsConsultaDocumentoNFSeThemaEntrada extends WsConsultaDocumentoNFSeThema {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeThemaEntrada.class);

	public WsConsultaDocumentoNFSeThemaEntrada(String url, Emitente emitente) {
		super(url, emitente);
	}

	/**
	 * Does not override the parent's sendData, since the parameter types differ, and
	 * validarEstrutura is not read here. The steps match the parent: build the body, call
	 * ConsultarNfsePorRps, take the root text, then parse it again.
	 */
	public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		String body = String.format(this.getBody(chave), parametro.getTipoAmbiente());
		String ret = this.call(parametro.getEmitenteParametroEntrada(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		// Remover formatacoes
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + ret);
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		if (document != null) {
			return extrairRetorno(document);
		}
		// Returns null when the inner text does not parse to a document.
		return null;
	}

}
