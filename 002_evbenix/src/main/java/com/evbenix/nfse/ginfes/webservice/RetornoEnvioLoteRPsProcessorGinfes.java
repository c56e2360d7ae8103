/*
 * Maps two GINFES status codes onto lot statuses and leaves every other code to the parent
 * processor.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

public class RetornoEnvioLoteRPsProcessorGinfes extends RetornoEnvioLoteRPsProcessor {
    @Override
    protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {
        // For example, "E10" gives RECEBIDO_COM_SUCESSO, and a null or unknown code falls through
        // to the superclass.
        if ("A02".equals(statusSefaz)) {
            return LoteStatus.RECEBIDO_COM_ERRO;
        } else if ("E10".equals(statusSefaz)) {
            return LoteStatus.RECEBIDO_COM_SUCESSO;
        }
        return super.retornarStatusLote(lote, statusSefaz);
    }
}
