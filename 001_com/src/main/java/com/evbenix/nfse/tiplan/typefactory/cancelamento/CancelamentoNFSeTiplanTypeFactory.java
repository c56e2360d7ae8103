/*
 * Registers a single cancellation parser under the "CANCELAMENTO" key, built with the ABRASF
 * schema namespace. getTypeFor returns null for any other key.
 */
package com.evbenix.nfse.tiplan.typefactory.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.tiplan.input.text.cancelamento.CancelamentoTiplan;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

public class CancelamentoNFSeTiplanTypeFactory extends CancelamentoNFSeTypeFactory
{
	private static Map<String, Type> MAP_CANCELAMENTO_TIPLAN = new HashMap<String, Type>();

	static
	{
		((Map) MAP_CANCELAMENTO_TIPLAN).put("CANCELAMENTO",
				new CancelamentoTiplan("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd"));
	}

	public Type getTypeFor(String type)
	{
		return MAP_CANCELAMENTO_TIPLAN.get(type);
	}
}
