/*
 * Provides the IMAP implementations used by the NFSe web service flow. Each getter returns a new
 * instance: the send-reply processor, the return task built from environment type and scan flag,
 * the batch assembly task, the reception client and the batch query client. The reception and
 * query getters log which one was requested.
 */
package com.evbenix.nfse.imap.webservice;

import com.evbenix.nfse.imap.monitor.MontarLoteNFSeImapMonitor;
import com.evbenix.nfse.imap.monitor.RetornoRpsNFSeImapTask;
import com.evbenix.nfse.imap.webservice.recepcao.WSRecepcaoLoteNFSeImapSinc;
import com.evbenix.nfse.imap.webservice.recepcao.WsConsultaLoteRpsNFSeImap;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import org.apache.log4j.Logger;

public class NFSeImapWsFactory extends NFSeWsFactory {

    private static final Logger LOGGER = Logger.getLogger(NFSeImapWsFactory.class);
    /**
     * For example, the reception getter logs "NFSeImapWsFactory: Chamando o processo
     * getWsRecepcaoLote".
     */
    private static final String LOG_MESSAGE = NFSeImapWsFactory.class.getSimpleName() + ": Chamando o processo %s";

    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new NFSeImapRetornoEnvioLoteRpsProcessor();
    }

    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
        return new RetornoRpsNFSeImapTask(tipoAmbiente, scan);
    }

    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeImapMonitor();
    }

    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        LOGGER.info(String.format(LOG_MESSAGE, "getWsRecepcaoLote"));
        // Even in this factory, reception always goes through the synchronous send client.
        return new WSRecepcaoLoteNFSeImapSinc(url, emitente);
    }

    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
       LOGGER.info(String.format(LOG_MESSAGE, "getWsConsultaLote"));
       return new WsConsultaLoteRpsNFSeImap(url, emitente);
    }
}
