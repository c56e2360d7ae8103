/*
 * Supplies the record type used to read cancellation records for this layout. A static table maps
 * only the key "CANCELAMENTO" to a CancelamentoThema built with the schema namespace URI, and one
 * shared instance serves every lookup.
 */
package com.evbenix.nfse.thema.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.thema.input.text.cancelamento.CancelamentoThema;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

public class CancelamentoNFSeThemaTypeFactory extends CancelamentoNFSeTypeFactory {

	private static CancelamentoNFSeThemaTypeFactory INSTANCE = new CancelamentoNFSeThemaTypeFactory();

	protected static final Map<String, Type> MAP_CANCELAMENTO_THEMA = new HashMap<String, Type>();

	static {
		MAP_CANCELAMENTO_THEMA.put("CANCELAMENTO", new CancelamentoThema("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd"));
	}

	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Consults only MAP_CANCELAMENTO_THEMA, so any key other than exactly "CANCELAMENTO",
	 * including null or a different letter case, yields null.
	 */
	@Override
	public Type getTypeFor(final String type) {
		return MAP_CANCELAMENTO_THEMA.get(type);
	}

}
