package com.evbenix.nfse.fisslex.monitor;

import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;

/**
 * Builds the FISS-LEX lot: the ABRASF 1.00 EnviarLoteRpsEnvio, which WsRecepcaoLoteNFSeFissLex
 * then sends escaped inside fiss:Enviarloterpsenvio.
 */
public class MontarLoteNFSeFissLexMonitor extends MontarLoteNFSeMonitor {
}
