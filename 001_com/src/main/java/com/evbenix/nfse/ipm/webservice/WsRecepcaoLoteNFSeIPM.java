/*
 * Sends a lot of RPS to the municipal web service. The constructor gives the base class the
 * document type, the operation and the NFS-e module name. sendDocumento removes the first lote
 * tags from the body, calls the service with the lot number, logs the reply and strips a " \r "
 * prefix that comes before an XML declaration.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Web Service de recepção de lote de RPS da NFS-e.
 */
public final class WsRecepcaoLoteNFSeIPM extends WSRecepcaoLote {

    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeIPM.class);

    public WsRecepcaoLoteNFSeIPM(String url, Emitente emitente) {
        super(url, emitente, EnNFSeDocumentType.ALL, "EnviarLoteRpsEnvio", "EnviarLoteRpsEnvio", Produto.NFSe.getModuleName());
    }

    public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {
        // replaceFirst reads its pattern as a regex, and these tags have no special characters, so
        // only the first opening and closing tags go while their content stays.
        body = body.replaceFirst("<lote>", "");
        body = body.replaceFirst("</lote>", "");
        // The lot number's text fills two arguments of call.
        String ret = call(parametro.getEmitente(), number.toString(), body, getOperationName(), getModuleName(), false, MessageType.RECEPCAO, number.toString());
        LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);

        // Only this exact prefix triggers the cleanup, but replace then removes every " \r " in
        // the reply, not just the leading one.
        if (ret.startsWith(" \r <?xml version")) {
            ret = ret.replace(" \r ", "");
        }
        return ret;
    }

}
