/*
 * Sends RPS lots to this provider under the operation name EnviarLoteRpsEnvio with the NFSe
 * module. sendDocumento delegates the send, parses the reply as ISO-8859-1 XML only to log its
 * root text, and returns the reply unchanged.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsRecepcaoLoteNFSeMicroMap extends WSRecepcaoLote {

	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeMicroMap.class);

	public WsRecepcaoLoteNFSeMicroMap(final String url, final Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "EnviarLoteRpsEnvio", "EnviarLoteRpsEnvio", Produto.NFSe.getModuleName());
	}
	
	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {
		final String retorno = super.sendDocumento(parametro, header, body, number);
		Document doc=StringUtil.StringToXmlDocumentISO_8859_1(retorno);
		String mensagem=doc.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + mensagem);
		return retorno;
	}

	@Override
	protected String getXmlNs() {
		return "http://www.agili.com.br/nfse.xsd";
	}

	@Override
	protected String getSoapAction() {
		// Returns the service URL, so the SOAP action and the endpoint are the same string.
		return this.getURL();
	}

}
