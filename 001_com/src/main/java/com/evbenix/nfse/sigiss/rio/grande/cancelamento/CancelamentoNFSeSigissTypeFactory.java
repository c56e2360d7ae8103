/*
 * Resolves record identifiers to their cancellation type for Rio Grande; a static block registers
 * only "CANCELAMENTO", and it maps to a CancelamentoSigiss.
 */
package com.evbenix.nfse.sigiss.rio.grande.cancelamento;

import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

public class CancelamentoNFSeSigissTypeFactory extends com.evbenix.nfse.sigiss.cancelamento.CancelamentoNFSeSigissTypeFactory{
	protected final static Map<String, Type> MAP_CANCELAMENTO_SIGISS_RIO_GRANDE = new HashMap<String, Type>();
	
	static{
		((Map) MAP_CANCELAMENTO_SIGISS_RIO_GRANDE).put("CANCELAMENTO", new CancelamentoSigiss());
	}
	
	@Override
	public Type getTypeFor(String id) {
		// Any other identifier gets null, because the map holds just one entry.
		return MAP_CANCELAMENTO_SIGISS_RIO_GRANDE.get(id);
	}
}
