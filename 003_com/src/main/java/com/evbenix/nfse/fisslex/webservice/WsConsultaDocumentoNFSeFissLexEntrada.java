/*
 * Handles the RPS lookup for incoming documents. It reuses the parent's getBody, so the same
 * envelope and CNPJ fallback apply, and it keeps the parent's SOAP action. It differs in taking
 * the emitter from a ParametroEmitenteEntrada.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeFissLexEntrada extends WsConsultaDocumentoNFSeFissLex {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeFissLexEntrada.class);

    public WsConsultaDocumentoNFSeFissLexEntrada(String urlBase, Emitente emitente) {
    	super(urlBase, emitente);
    }

	/**
	 * Follows the same steps as the parent's sendData: it builds the body, calls the service,
	 * parses the root element's text as a second XML document, and returns extrairRetorno's map,
	 * or null when that parse gives no document.
	 */
	@Override
	public Map<String, Object> sendData(final ParametroEmitenteEntrada parametroEmitenteEntrada, String xml, final Boolean producao)
			throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		final String body = String.format(getBody(xml), parametroEmitenteEntrada.getTipoAmbiente());
		final Document response = StringUtil.StringToXmlDocumentISO_8859_1(call(parametroEmitenteEntrada.getEmitenteParametroEntrada(), null, body, "WS_ConsultaNfsePorRps.Execute",
				Produto.NFSe.getModuleName(), false));
		String s = response.getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + s);
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(s);
		if (doc != null) {
			return extrairRetorno(doc);
		}
		return null;
	}
    
}
