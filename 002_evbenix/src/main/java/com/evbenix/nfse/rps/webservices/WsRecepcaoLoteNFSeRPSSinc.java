/*
 * Submits NFS-e RPS content through the GerarNfse operation and returns the raw reply. It matches
 * WsRecepcaoLoteNFSeRPS line for line and differs only in the operation names given to the parent
 * and in the SOAP action.
 */
package com.evbenix.nfse.rps.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeRPSSinc extends WSRecepcaoLote {

    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeRPSSinc.class);

    public WsRecepcaoLoteNFSeRPSSinc(String url, Emitente emitente) {
        super(url, emitente, EnNFSeDocumentType.ALL, "GerarNfse", "GerarNfse", Produto.NFSe.getModuleName());
    }

    public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number)
            throws ServiceException, IOException {
        // o cabeçalho recebido não é enviado
        header = null;
        // The batch number, as a string, is the identifier sent with the RECEPCAO message type,
        // and a null number throws NullPointerException here.
        String ret = this.call(parametro.getEmitente(), header, body, this.getOperationName(), this.getModuleName(),
                false, MessageType.RECEPCAO, number.toString());
        LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
        return ret;
    }

    protected String getSoapAction() {
        // Differs from the GerarNfse operation name that the constructor passes to the parent.
        return "GerarNfseEnvio";
    }
}
