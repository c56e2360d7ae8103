/*
 * Sends an NFSe RPS batch to the Ginfes reception service through the inherited WSRecepcaoLote
 * call, always with a fixed version 3 cabecalho header, and logs the raw reply.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeGinfes extends WSRecepcaoLote {

    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeGinfes.class);

    /**
     * Fixes the service name, operation and NFSe module name, so callers supply only the endpoint
     * URL and emitter.
     */
    public WsRecepcaoLoteNFSeGinfes(String url, Emitente emitente) {
        super(url, emitente, EnNFSeDocumentType.ALL, "ServiceGinfesImplService", "RecepcionarLoteRpsV3", Produto.NFSe.getModuleName());
    }

    @Override
    public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {
        // Whatever header the caller passes is replaced, so every request carries version 3.
        header = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\">" +
                "<versaoDados>3</versaoDados></ns2:cabecalho>";
        // The number must not be null, since its text form is passed to the call.
        String ret = call(parametro.getEmitente(), header, body, getOperationName(), getModuleName(), false, MessageType.RECEPCAO, number.toString());
        LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
        return ret;
    }
}
