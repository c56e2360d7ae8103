/*
 * Sends an RPS batch through the synchronous batch-reception service and logs the text of the
 * reply. The reply is parsed only for logging; the caller gets the raw response string unchanged.
 */
package com.evbenix.nfse.govdigital.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.webservice.ServiceNameType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsRecepcaoLoteNFSeGovDigitalSincrono extends WSRecepcaoLote {

    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeGovDigitalSincrono.class);

    public WsRecepcaoLoteNFSeGovDigitalSincrono(String url, Emitente emitente) {
        // The RECEPCIONAR_LOTE_RPS_SINCRONO service name is passed for two constructor arguments,
        // with document type ALL and the NFS-e module name.
        super(url, emitente, EnNFSeDocumentType.ALL, ServiceNameType.RECEPCIONAR_LOTE_RPS_SINCRONO.getName(), ServiceNameType.RECEPCIONAR_LOTE_RPS_SINCRONO.getName(), Produto.NFSe.getModuleName());
    }

    @Override
    public String sendDocumento(ParametroEmitente parametro, String header, String body, Number key) throws ServiceException, IOException {
        String ret = super.sendDocumento(parametro, header, body, key );
        // The reply is parsed as ISO-8859-1 XML before its text is read.
        Document xmlResponse = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        // getTextContent joins every text node under the root with the tags removed, so the logged
        // message is the reply's text without markup.
        String mensagem = xmlResponse.getDocumentElement().getTextContent();
        LOGGER.info("Retorno do webService de recep\u00e7\u00e3o de lote sincrono " + key + " : " + mensagem);
        // Returns the unparsed response, leaving interpretation to the return processor.
        return ret;
    }

}
