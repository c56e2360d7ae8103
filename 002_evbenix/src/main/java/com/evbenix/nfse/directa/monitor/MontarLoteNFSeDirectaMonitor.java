/*
 * Changes only the namespace that the inherited lot builder writes, and returns one fixed value
 * whatever the emitente. The rest of lot assembly stays in the base class.
 */
package com.evbenix.nfse.directa.monitor;

import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

/**
 * Builds the Directa lot: the ABRASF 1.00 EnviarLoteRpsEnvio in the namespace that the Directa
 * requests and RPS records use.
 */
public class MontarLoteNFSeDirectaMonitor extends MontarLoteNFSeMonitor {

	@Override
	protected String getXmlNs(Emitente emitente) {
		return "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
	}
}
