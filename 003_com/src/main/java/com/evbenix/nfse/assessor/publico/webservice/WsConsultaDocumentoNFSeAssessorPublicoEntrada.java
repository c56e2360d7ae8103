/*
 * Sends a document query for an entry issuer through the inherited call with operation "4" and
 * reads back a wrapped response. The root element's text in that response is itself an XML
 * document, so it is parsed a second time. The inner document is then passed to the inherited
 * extrairRetorno, which produces the returned map.
 */
package com.evbenix.nfse.assessor.publico.webservice;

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

public class WsConsultaDocumentoNFSeAssessorPublicoEntrada extends WsConsultaDocumentoNFSeAssessorPublico {
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeAssessorPublicoEntrada.class);

	public WsConsultaDocumentoNFSeAssessorPublicoEntrada(String endpoint, Emitente emitente) {
		super(endpoint, emitente);
	}

	@Override
	public Map<String, Object> sendData(ParametroEmitenteEntrada pe, String signature, Boolean desabilitado)
			throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		// The environment type fills the format specifier in the body template from getBody, so
		// the template must expect exactly that argument.
		String outroXml = String.format(getBody(signature), pe.getTipoAmbiente());
		String retornoEntrada = call(pe.getEmitenteParametroEntrada(), null, outroXml, "4",
				Produto.NFSe.getModuleName(), false);
		// The response carries the actual XML as the text content of its root element
		String xmlInterno = StringUtil.StringToXmlDocumentISO_8859_1(retornoEntrada).getDocumentElement()
				.getTextContent();
		logger.info("Retorno do webService NfseWSService: " + xmlInterno);
		Document documentInterno = StringUtil.StringToXmlDocumentISO_8859_1(xmlInterno);
		// Stays null when the inner parse yields no document, so callers must handle a null map.
		Map<String, Object> dados = null;
		if (documentInterno != null)
			dados = extrairRetorno(documentInterno);
		return dados;
	}
}
