package com.evbenix.nfse.dbseller.monitor;

import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;

/**
 * Builds the DBSeller lot: the ABRASF 1.00 EnviarLoteRpsEnvio in the http://www.abrasf.org.br/nfse.xsd
 * namespace, the one DBSeller's replies and situation queries use.
 */
public class MontarLoteNFSeDbSellerMonitor extends MontarLoteNFSeMonitor {
}
