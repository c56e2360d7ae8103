/*
 * Sends an NFS-e batch to this provider's reception web service. The constructor fixes the
 * document type to ALL, the operation names to EnviarLoteRpsEnvio and the module to the NFS-e
 * product. sendDocumento strips the first lote wrapper tags, posts the XML through the inherited
 * call and logs the raw reply.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeIPM extends WSRecepcaoLote {
    private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeIPM.class);

    public WsRecepcaoLoteNFSeIPM(String actor, Emitente company) {
        super(actor, company, EnNFSeDocumentType.ALL, "EnviarLoteRpsEnvio", "EnviarLoteRpsEnvio", Produto.NFSe.getModuleName());
    }

    public String sendDocumento(ParametroEmitente parametroEmitente, String nomePrestador, String xml, Number idLote) throws ServiceException, IOException {
        // Only the first opening and first closing lote tags are removed, so nested lote tags
        // would remain.
        xml = xml.replaceFirst("<lote>","").replaceFirst("</lote>","");
        // The batch id is sent in its string form, and the final false is passed unchanged to
        // call.
        String retorno = call(parametroEmitente.getEmitente(), idLote.toString(), xml, getOperationName(), getModuleName(), false);
        LOGGER.info(new StringBuilder("Retorno do webService de recepção de lote Lote ").append(idLote).append(" : ").append(retorno).toString());
        return retorno;
    }
}
