/*
 * Submits an RPS batch to this city's NFS-e reception service and returns the raw reply. The
 * constructor fixes the service name, operation name and NFS-e module. sendDocumento sends only
 * the full body, with no header, and then replaces the reply's empty-date placeholder with the
 * current time.
 */
package com.evbenix.nfse.ssa.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Classe de serviço {@link WSRecepcaoLote } referente ao webservice de
 * recepção de lote de NFS-e.
 *
 */
public final class WsRecepcaoLoteNFSeSSA extends WSRecepcaoLote {

    private static final Logger logger = Logger.getLogger(WsRecepcaoLoteNFSeSSA.class);

    @Override
    public String sendDocumento(ParametroEmitente param, String corpoCompacto, String corpo, Number numLote) throws ServiceException, IOException {
        // este webservice nao usa cabecalho
        corpoCompacto = null;

        String retorno = call(param.getEmitente(), corpoCompacto, corpo, getOperationName(), getModuleName(), false, MessageType.RECEPCAO, numLote.toString());
        // substitui a data vazia do retorno pela data atual
        if (retorno.contains("0001-01-01T00:00:00")) {
            // The timestamp uses the JVM default time zone and has no fractional seconds. For
            // example, a reply received at 14:05:09 gets that day's date with T14:05:09 in place
            // of every occurrence of the placeholder.
            retorno = retorno.replace("0001-01-01T00:00:00", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        }
        logger.info("Retorno do webService de recepção de lote Lote " + numLote + " : " + retorno);
        return retorno;
    }

    public WsRecepcaoLoteNFSeSSA(String urlServer, Emitente mainEmitente) {
        // The document type is fixed to EnNFSeDocumentType.ALL and the operation to EnviarLoteRPS
        // for every batch sent through this class.
        super(urlServer, mainEmitente, EnNFSeDocumentType.ALL, "NfseWSService", "EnviarLoteRPS", Produto.NFSe.getModuleName());
    }

    @Override
    protected String getSoapAction() {
        return "IEnvioLoteRPS/";
    }

}
