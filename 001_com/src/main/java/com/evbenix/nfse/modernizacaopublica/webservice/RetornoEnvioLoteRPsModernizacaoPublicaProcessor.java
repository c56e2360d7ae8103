package com.evbenix.nfse.modernizacaopublica.webservice;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

/**
 * Reply to a lot sent to Modernizacao Publica: the ABRASF EnviarLoteRpsResposta (Protocolo,
 * DataRecebimento, or ListaMensagemRetorno), read as the ABRASF processor reads it.
 */
public class RetornoEnvioLoteRPsModernizacaoPublicaProcessor extends RetornoEnvioLoteRPsProcessor {
}
