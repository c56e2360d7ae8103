package com.evbenix.nfse.notafiscalinteligente.monitor;

import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;

/**
 * Lot builder of Nota Fiscal Inteligente: the ABRASF 2.01 EnviarLoteRpsEnvio lot, built and signed
 * by the ABRASF 2 builder as it is (the call factory adds the 2.01 header).
 */
public class MontarLoteNFSeNotaFiscalInteligenteMonitor extends MontarLoteNFSeAbrasf2Monitor {
}
