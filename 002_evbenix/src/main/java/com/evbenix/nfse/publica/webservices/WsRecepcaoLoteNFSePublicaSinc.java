/*
 * Same wrapper as the RecepcionarLoteRps reception class, but bound to the GerarNfse operation.
 * The constructor fixes the document type to ALL and the NFSe module name; sendDocumento lets the
 * parent send the body, parses the reply and returns only the text content of its root element,
 * logged with the batch number.
 */
package com.evbenix.nfse.publica.webservices;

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

public final class WsRecepcaoLoteNFSePublicaSinc extends WSRecepcaoLote {

    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSePublicaSinc.class);

    public WsRecepcaoLoteNFSePublicaSinc(String url, Emitente emitente) {
        super(url, emitente, EnNFSeDocumentType.ALL, "GerarNfse", "GerarNfse", Produto.NFSe.getModuleName());
    }

    @Override
    public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {
        // The envelope returned by the parent is parsed here only to pull out the result XML held
        // as its root text.
        String ret = super.sendDocumento(parametro, header, body, number);
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        ret = doc.getDocumentElement().getTextContent();
        LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
        return ret;
    }
}
