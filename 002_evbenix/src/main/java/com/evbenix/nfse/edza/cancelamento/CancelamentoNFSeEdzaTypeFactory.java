/*
 * Resolves cancellation record codes through a static map filled once when the class loads. Only
 * CANCELAMENTO has a builder, and every other code gives null.
 */
package com.evbenix.nfse.edza.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.thema.input.text.cancelamento.CancelamentoThema;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * Cancellation factory of the Edza layout: the CANCELAMENTO record builds the ABRASF 1.00
 * CancelarNfseEnvio in the namespace of the Edza lot.
 */
public class CancelamentoNFSeEdzaTypeFactory extends CancelamentoNFSeTypeFactory {

	private static final Map<String, Type> MAP_CANCELAMENTO_EDZA = new HashMap<String, Type>();

	static {
		// Every instance of this factory shares this one builder through the static map, so it
		// serves all cancellation files.
		MAP_CANCELAMENTO_EDZA.put("CANCELAMENTO", new CancelamentoThema("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd"));
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_EDZA.get(type);
	}
}
