/*
 * Submits an RPS batch to FISS-LEX. sendDocumento escapes the batch XML and wraps it as text
 * inside an Enviarloterpsenvio element. The inherited WSRecepcaoLote then sends it, and the raw
 * reply is parsed so that the text of its root element can be returned.
 */
package com.evbenix.nfse.fisslex.webservice;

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

public final class WsRecepcaoLoteNFSeFissLex extends WSRecepcaoLote {
    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeFissLex.class);

    public WsRecepcaoLoteNFSeFissLex(String urlKeyBase, Emitente emitente) {
        // Passes this service's fixed document type, operation names and module to the parent, so
        // only the URL key and emitter vary.
        super(urlKeyBase, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "WS_RECEPCIONARLOTERPS.Execute", Produto.NFSe.getModuleName());
    }

	@Override
	public String sendDocumento(final ParametroEmitente parametroEmitente, final String urlKeyBase, final String lote, final Number numeroLote)
			throws ServiceException, IOException {
		final StringBuilder xml = new StringBuilder();
		xml.append("<fiss:Enviarloterpsenvio xmlns:fiss=\"FISS-LEX\">");
		// the batch XML is sent escaped as text content
		String stringSoap = lote.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		xml.append(stringSoap);
		xml.append("</fiss:Enviarloterpsenvio>");
		String s = super.sendDocumento(parametroEmitente, urlKeyBase, xml.toString(), numeroLote);
        // The string from the parent is itself XML whose root text holds the service's answer, so
        // it is parsed here and only that text is kept.
        Document response = StringUtil.StringToXmlDocumentISO_8859_1(s);
        s = response.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de recepção de lote Lote " + numeroLote + " : " + s);
		return s;
	}

    @Override
	protected String getSoapAction() {
		return "FISS-LEXaction/AWS_RECEPCIONARLOTERPS.Execute";
	}
    
}
