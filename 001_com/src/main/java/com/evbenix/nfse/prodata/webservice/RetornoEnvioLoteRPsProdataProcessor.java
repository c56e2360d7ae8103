package com.evbenix.nfse.prodata.webservice;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

/**
 * Reply to a lot sent to Prodata: the ABRASF EnviarLoteRpsResposta (Protocolo, DataRecebimento,
 * or ListaMensagemRetorno), read as the ABRASF processor reads it. An empty reply reaches it as the
 * E999 rejection built by the call factory.
 */
public class RetornoEnvioLoteRPsProdataProcessor extends RetornoEnvioLoteRPsProcessor {
}
