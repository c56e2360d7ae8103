/*
 * Queries one NFS-e document and turns the reply into a map. The request body comes from the
 * inherited template for the key, with the environment type filled in. The body is sent as
 * operation "4" through the inherited call. The reply's root text is parsed again as XML and
 * passed to the inherited extractor.
 */
package com.evbenix.nfse.assessor.publico.webservice;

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

public class WsConsultaDocumentoNFSeAssessorPublicoEntrada extends
		WsConsultaDocumentoNFSeAssessorPublico {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeAssessorPublicoEntrada.class);
	
	
	
	public WsConsultaDocumentoNFSeAssessorPublicoEntrada(String url,
			Emitente emitente) {
		super(url, emitente);
		
	}

	@Override
	public Map<String, Object> sendData(ParametroEmitenteEntrada parametro, String chave, Boolean validarEstrutura) throws ServiceException, SAXException, IOException {

		logger.info("Iniciando solicitação de webservice NfseWSService ");

		// getBody(chave) must hold a format placeholder, because the environment type from the
		// parameter is substituted into it here.
		String body = String.format(getBody(chave), parametro.getTipoAmbiente());

		String ret = call(parametro.getEmitenteParametroEntrada(), null, body,
				"4",
				Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);

		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		// The server nests its real answer as text inside the root element, so only that text is
		// kept and logged.
		ret = doc.getDocumentElement().getTextContent();

		logger.info("Retorno do webService NfseWSService: " + ret);

		// The unwrapped text is parsed a second time; if that yields no document, null is returned
		// instead of a map.
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		if (document != null) {
			return extrairRetorno(document);
		}
		return null;
	}
		
}
