/*
 * Builds Abase NFS-e lots with the ABRASF 2.02 lot builder and changes only the XML namespace.
 */
package com.evbenix.nfse.abase.monitor;

import com.evbenix.nfse.abrasf202.monitor.MontarLoteNFSeAbrasf202Monitor;
import com.evbenix.sped.model.Emitente;

/**
 * Montagem de lotes no padrão Abase: o lote ABRASF 2 (EnviarLoteRpsEnvio) no namespace do Abase,
 * o mesmo das declarações de RPS e das consultas.
 */
public class MontarLoteNFSeAbaseMonitor extends MontarLoteNFSeAbrasf202Monitor {

	private static final String XMLNS_ABASE = "http://nfse.abase.com.br/nfse.xsd";

	/**
	 * Ignores the emitente: every emitter gets the same Abase namespace.
	 */
	@Override
	protected String getXmlNs(Emitente emitente) {
		return XMLNS_ABASE;
	}
}
