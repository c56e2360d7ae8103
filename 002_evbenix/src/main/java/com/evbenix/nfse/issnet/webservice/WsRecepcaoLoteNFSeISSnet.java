package com.evbenix.nfse.issnet.webservice;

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
 * Recepção do lote de NFSes.
 * 
 */
public final class WsRecepcaoLoteNFSeISSnet extends WSRecepcaoLote {

    private final static Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeISSnet.class);

    /**
     * Cria uma instância de <code>WsRecepcaoLoteNFSeISSnet</code>.
     */
    public WsRecepcaoLoteNFSeISSnet(String url, Emitente emitente) {
         // RecepcionarLoteRps fills both operation-name arguments. The document type is
         // EnNFSeDocumentType.ALL, under the NFSe module.
         super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
    }

    /**
     * Envia o lote para a prefeitura.
     * @param parametro
     * @param header
     * @param body
     * @param number
     * @return 
     * @throws ServiceException
     * @throws IOException
     */
    public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {

        // Any header the caller passes is discarded and call receives null, so body must hold the
        // whole request.
        header = null; //Irá utilizar o parâmetro body para enviar como SOAP
        // number.toString() throws NullPointerException when number is null, before anything is
        // sent.
        String ret = call(parametro.getEmitente(), header, body, getOperationName(), getModuleName(), false, MessageType.RECEPCAO, number.toString());

        LOGGER.info("Retorno do webService de recepção de lote " + "Lote " + number
                + " : " + ret);
        return ret;
    }

}
