/*
 * Wraps the inherited send. The raw reply string is parsed as ISO-8859-1 XML and reduced to the
 * text of its root element, so callers get the inner answer instead of the envelope. That answer
 * is logged with the lot number.
 */
package com.evbenix.nfse.directa.webservice;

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
 * Sends a lot to the Directa service (operation RecepcionarLoteRps). Like the other Directa
 * clients, the reply's root element carries the answer as text, and that text is returned.
 */
public class WsRecepcaoLoteNFSeDirecta extends WSRecepcaoLote {

	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeDirecta.class);

	public WsRecepcaoLoteNFSeDirecta(String url, Emitente emitente) {
		// The same operation name fills two consecutive constructor arguments. ALL is the document
		// type given to the base client.
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps",
				Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number)
			throws ServiceException, IOException {
		String ret = super.sendDocumento(parametro, header, body, number);
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// getTextContent joins all descendant text, so an answer sent as escaped markup comes back
		// as one string, while any child elements would be flattened.
		ret = doc.getDocumentElement().getTextContent();
		// The log shows the unwrapped answer, not the raw reply.
		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
		return ret;
	}
}
