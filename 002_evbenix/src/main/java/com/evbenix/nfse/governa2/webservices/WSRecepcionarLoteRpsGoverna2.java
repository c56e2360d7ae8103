/*
 * SOAP client that sends an RPS lot to the Governa service. It fixes the operation, module and
 * namespace, and it forwards each lot through the inherited call, logging the raw reply.
 */
package com.evbenix.nfse.governa2.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class WSRecepcionarLoteRpsGoverna2 extends WSRecepcaoLote {

    private static final Logger LOGGER = Logger.getLogger(WSRecepcionarLoteRpsGoverna2.class);

    public WSRecepcionarLoteRpsGoverna2(String url, Emitente emitente,
        EnDocumentType documentType, final String serviceName, final String operationName, String moduleName)
    {
        // The documentType, serviceName, operationName and moduleName arguments are ignored. The
        // operation is always RecepcionarLoteRps, for the NFSe module, with an empty service name.
        super(url, emitente, EnNFSeDocumentType.ALL, "", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
    }

    @Override
    public String sendDocumento(ParametroEmitente parametro, final String header,
        final String body, final Number number)
        throws ServiceException, IOException
    {
        // Sends under the RECEPCAO message type, with the lot number's string form as identifier,
        // and returns the response unchanged.
        final String ret = call(parametro.getEmitente(), header, body, getOperationName(),
            getModuleName(), false, MessageType.RECEPCAO, number.toString());
        LOGGER.info("Retorno do webService de recepção de lote " + "Lote " + number + " : " + ret);
        return ret;
    }

    @Override
    protected String getXmlNs()
    {
        return "http://tempuri.org";
    }
}
