/*
 * Synchronous Agili submission that mirrors the asynchronous service but targets GerarNfse. The
 * inherited sendDocumento sends the data, and the reply is parsed as ISO-8859-1 to log its text
 * with the batch ID, then returned unchanged.
 */
package com.evbenix.nfse.agili.webservices;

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

public final class WsRecepcaoLoteNFSeAgiliSinc extends WSRecepcaoLote {
    private final static Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeAgiliSinc.class);

    public WsRecepcaoLoteNFSeAgiliSinc(String emitenteURL, Emitente emitente) {
        // The service name and the operation name are both GerarNfse, and all NFSe document types
        // are accepted.
        super(emitenteURL, emitente, EnNFSeDocumentType.ALL, "GerarNfse" , "GerarNfse", Produto.NFSe.getModuleName());
    }

    public String sendDocumento(final ParametroEmitente parametros, final String nfeDados, final String nfeCabec, final Number loteID) throws ServiceException, IOException {
        String retorno = super.sendDocumento(parametros,nfeDados, nfeCabec, loteID);
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(retorno);
        // Only the document element's text content is logged, so the markup of the reply does not
        // appear in the log.
        String mensagem = doc.getDocumentElement().getTextContent();

        LOGGER.info("Retorno do webService de recepção de lote Lote " + loteID + " : " + mensagem);
        return retorno;
    }

    @Override
    protected String getXmlNs() {
        return "http://www.agili.com.br/nfse.xsd";
    }

    @Override
    protected String getSoapAction(){
        // The action appends /GerarNfse to the service URL, so a URL ending in /ws yields
        // .../ws/GerarNfse.
        return getURL() +"/GerarNfse";
    }
}
