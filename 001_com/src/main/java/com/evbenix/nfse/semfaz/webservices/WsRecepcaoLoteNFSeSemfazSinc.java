/*
 * Sends an RPS lot to the synchronous reception operation by delegating to WSRecepcaoLote. The raw
 * reply is parsed as ISO-8859-1 XML only to log its text. The unchanged reply string is returned
 * to the caller.
 */
package com.evbenix.nfse.semfaz.webservices;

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

public final class WsRecepcaoLoteNFSeSemfazSinc extends WSRecepcaoLote {

    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeSemfazSinc.class);

    public WsRecepcaoLoteNFSeSemfazSinc(final String url, final Emitente emitente) {
        // The same operation name fills both name arguments, and all NFSe document types are
        // accepted.
        super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRpsSincrono", "RecepcionarLoteRpsSincrono", Produto.NFSe.getModuleName());
    }

    @Override
    public String sendDocumento(final ParametroEmitente parametro, final String header, final String body, final Number number) throws ServiceException, IOException{
        final String ret = super.sendDocumento(parametro, header, body, number);
        final Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        // getTextContent joins the text of every descendant node, so the log holds all message
        // texts run together without separators.
        final String mensagem = doc.getDocumentElement().getTextContent();

        // Texto do XML de retorno da execução do Webservice
        LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + mensagem);
        // The raw string is returned rather than the parsed document, so callers get exactly what
        // the service sent.
        return ret;
    }
}
