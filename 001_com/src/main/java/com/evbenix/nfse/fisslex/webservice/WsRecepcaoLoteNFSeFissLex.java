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

    public WsRecepcaoLoteNFSeFissLex(final String endereco, final Emitente emitente) {
        super(endereco, emitente, EnNFSeDocumentType.ALL,
              "RecepcionarLoteRps",
              "WS_RECEPCIONARLOTERPS.Execute",
              Produto.NFSe.getModuleName());
    }

    /**
     * Wraps the lot in Enviarloterpsenvio, sends it and returns the reply's root text. Escaping &
     * first matters: "a<b&c" becomes "a&lt;b&amp;c", whereas replacing & last would turn &lt; into
     * &amp;lt;.
     */
    @Override
    public String sendDocumento(ParametroEmitente parametro,
                                final String uf,
                                final String xml,
                                final Number numLote)
            throws ServiceException, IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("<fiss:Enviarloterpsenvio xmlns:fiss=\"FISS-LEX\">");
        // The lot XML is sent escaped as the text content of the wrapper element
        sb.append(xml.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        sb.append("</fiss:Enviarloterpsenvio>");
        String xmlRet = super.sendDocumento(parametro, uf, sb.toString(), numLote);
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(xmlRet);
        // getTextContent unescapes the root element's text, so callers receive the inner reply XML
        // rather than the envelope.
        xmlRet = doc.getDocumentElement().getTextContent();
        LOGGER.info("Retorno do webService de recepção de lote Lote " + numLote + " : " + xmlRet);

        return xmlRet;
    }

    /**
     * Differs from the operation name given to super: FISS-LEXaction/ plus an AWS_ prefix.
     */
    protected String getSoapAction() {
        return "FISS-LEXaction/AWS_RECEPCIONARLOTERPS.Execute";
    }
}
