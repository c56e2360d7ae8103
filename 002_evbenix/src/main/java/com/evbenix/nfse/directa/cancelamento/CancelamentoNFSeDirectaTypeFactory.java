/*
 * Maps the record codes of a cancellation file to their builders, and only CANCELAMENTO is known,
 * so getTypeFor returns null for any other code. A single instance is created when the class loads
 * and is handed out by getInstance.
 */
package com.evbenix.nfse.directa.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.thema.input.text.cancelamento.CancelamentoThema;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * Cancellation factory of the Directa layout, used as a singleton: the CANCELAMENTO record builds
 * the ABRASF 1.00 CancelarNfseEnvio in the namespace of the Directa service.
 */
public class CancelamentoNFSeDirectaTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Created eagerly, so all callers of getInstance share this object and the static map below.
	 */
	private static final CancelamentoNFSeDirectaTypeFactory INSTANCE = new CancelamentoNFSeDirectaTypeFactory();

	private static final Map<String, Type> MAP_CANCELAMENTO_DIRECTA = new HashMap<String, Type>();

	static {
		MAP_CANCELAMENTO_DIRECTA.put("CANCELAMENTO", new CancelamentoThema("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd"));
	}

	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String type) {
		// The lookup is exact and case-sensitive, so a line coded "cancelamento" finds no builder.
		return MAP_CANCELAMENTO_DIRECTA.get(type);
	}
}
