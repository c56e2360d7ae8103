/*
 * Handles replies to batch submissions for this provider. It treats two provider status codes as
 * received with errors and defers every other code to the base class. Each document is
 * synchronized through the factory chosen for its emitente, and a failed synchronization is logged
 * instead of propagated.
 */
package com.evbenix.nfse.saojose.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class RetornoEnvioLoteRPsProcessorSaojose extends RetornoEnvioLoteRPsProcessor {

    private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteRPsProcessorSaojose.class);

    @Override
    protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {
        // The codes are checked before the base mapping. A null or any other code, such as "E92",
        // falls through to super.
        if ("A02".equals(statusSefaz) || "E10".equals(statusSefaz)) {
            return LoteStatus.RECEBIDO_COM_ERRO;
        }

        return super.retornarStatusLote(lote, statusSefaz);
    }

    @Override
    protected void sincronizarDocumento(NFSe documento) {
        // The document's emitente is passed under the "emitente" key so getFactory can pick the
        // factory that provides the synchronizer.
        Map<String, Object> contexto = new HashMap<String, Object>();
        contexto.put("emitente", documento.getEmitente());

        SincronizarDocumento sincronizarDocumento = AbstractWsFactory.getFactory(contexto).getSincronizador();
        try {
            sincronizarDocumento.sincronizar(documento);
        } catch (SincronizacaoException e) {
            LOGGER.error("Erro ao sincronizar documento " + documento.getChave(), e);
        }
    }
}
