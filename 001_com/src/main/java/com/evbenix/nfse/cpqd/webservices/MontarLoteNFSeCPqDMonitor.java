package com.evbenix.nfse.cpqd.webservices;

import com.evbenix.nfse.abrasf202.monitor.MontarLoteNFSeAbrasf202Monitor;

/**
 * Lot building for CPqD: its RPS are ABRASF 2 declarations (InfDeclaracaoPrestacaoServico), so the
 * lot is the ABRASF 2 EnviarLoteRpsEnvio in the ABRASF namespace, signed on LoteRps.
 */
public class MontarLoteNFSeCPqDMonitor extends MontarLoteNFSeAbrasf202Monitor {
}
