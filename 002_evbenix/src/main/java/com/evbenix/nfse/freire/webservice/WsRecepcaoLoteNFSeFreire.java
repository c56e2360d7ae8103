/*
 * Sends a lot through the inherited send, then unwraps the reply: the raw string is parsed as
 * ISO-8859-1 XML and only its root element's text is kept. That text is logged with the lot number
 * and returned as a plain string, not as a parsed document.
 */
package com.evbenix.nfse.freire.webservice;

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

/**
 * Sends a lot to the Freire service (operation RecepcionarLoteRps). The reply element carries the
 * ABRASF answer as text, and that text is returned.
 */
public class WsRecepcaoLoteNFSeFreire extends WSRecepcaoLote {

	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeFreire.class);

	public WsRecepcaoLoteNFSeFreire(String url, Emitente emitente) {
		// The arguments NfseWSService and RecepcionarLoteRps fill the base constructor's two name
		// slots, and ALL is the document type.
		super(url, emitente, EnNFSeDocumentType.ALL, "NfseWSService", "RecepcionarLoteRps",
				Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number)
			throws ServiceException, IOException {
		String ret = super.sendDocumento(parametro, header, body, number);
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// getTextContent joins all descendant text, so the answer must arrive as text inside the
		// root element.
		ret = doc.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
		return ret;
	}
}
