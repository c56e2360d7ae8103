package com.evbenix.nfse.ereceita.monitor;

import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;

/**
 * Concretiza {@link MontarLoteNFSeAbrasf2Monitor}
 *
 * <p>Processor responsável pela montagem do lote do serviço ABRASFV2 Sincrono</p>
 *
 *
 * @see MontarLoteNFSeAbrasf2Monitor
 *
 */
public class MontarLoteNFSeEReceitaMonitorSinc extends MontarLoteNFSeAbrasf2Monitor {

}
