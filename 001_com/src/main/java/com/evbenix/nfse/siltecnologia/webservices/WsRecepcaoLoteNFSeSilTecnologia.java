/*
 * Sends a batch of documents to the service under the operation "nfdEntrada" and unwraps the
 * response, which carries the real reply as the text of its root element. A reply starting with
 * "ERRO" is escaped and wrapped in an ERRO element, so callers always get XML.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Classe para envio assincrono de NFSe.
 * 
 */
public final class WsRecepcaoLoteNFSeSilTecnologia extends WSRecepcaoLote {

    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeSilTecnologia.class);

    public WsRecepcaoLoteNFSeSilTecnologia(String url, Emitente emitente) {
        // The same name, "nfdEntrada", is passed for both operation parameters.
        super(url, emitente, EnNFSeDocumentType.ALL, "nfdEntrada", "nfdEntrada", Produto.NFSe.getModuleName());
    }

    public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException,
            IOException {
        // Any header from the caller is discarded, so the request carries only the body.
        header = null;
        String ret = call(parametro.getEmitente(), header, body, getOperationName(), getModuleName(), false, MessageType.RECEPCAO, number.toString());
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        ret = doc.getDocumentElement().getTextContent();
        LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
        // The check ignores case through toUpperCase. For example, "Erro: a<b" becomes
        // "<ERRO>Erro: a&lt;b</ERRO>".
        if (ret != null && ret.toUpperCase().startsWith("ERRO")) {
            ret = ret.replaceAll("<", "&lt;").replaceAll(">", "&gt;");
            ret = "<ERRO>" + ret + "</ERRO>";
        }

        return ret;
    }

    /**
     * Fixed SOAP action sent with requests to this service.
     */
    protected String getSoapAction() {
        return "http://webservices.sil.com/WSEntrada/nfdEntradaRequest";
    }
}
