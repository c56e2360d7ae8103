/*
 * Changes only the root element name. Namespace, LoteRps content, signing and the schema check are
 * those of the ABRASF 2.02 lot builder it extends.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.nfse.abrasf202.monitor.MontarLoteNFSeAbrasf202Monitor;

/**
 * ABRASF 2.02 lot sent synchronously: the same lot as the asynchronous one, under the
 * EnviarLoteRpsSincronoEnvio root.
 */
public class MontarLoteNFSeAbrasf202SincMonitor extends MontarLoteNFSeAbrasf202Monitor {

	@Override
	protected String getElementNodeName() {
		return "EnviarLoteRpsSincronoEnvio";
	}
}
