/*
 * Looks each record code up first in a local static map and falls back to the parent factory. A
 * local entry therefore shadows the inherited builder for the same code, and any other code
 * behaves exactly as in the parent.
 */
package com.evbenix.nfse.freire.typefactory;

import com.evbenix.nfse.freire.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.freire.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.freire.text.nfse.rps.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.freire.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.freire.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * Type factory of the Freire layout (ABRASF 2.02): the Freire records for lines A, C, J, K and Z,
 * the ABRASF 2 records for every other line.
 */
public class NFSeFreireTypeFactory extends NFSeAbrasf2TypeFactory {

	/**
	 * Filled once when the class loads and shared by all instances, so each builder serves every
	 * document this factory reads.
	 */
	private static final Map<String, Type> LOCAL_MAP_FREIRE = new HashMap<String, Type>();

	static {
		LOCAL_MAP_FREIRE.put("A", new TcInfDeclaracaoPrestacaoServico());
		LOCAL_MAP_FREIRE.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_FREIRE.put("J", new TcDadosServico());
		LOCAL_MAP_FREIRE.put("K", new TcValoresServicos());
		LOCAL_MAP_FREIRE.put("Z", new TcOutrasInformacoes("InfDeclaracaoPrestacaoServico"));
	}

	@Override
	public Type getTypeFor(String type) {
		// A code with no local entry, such as "M", gets null here and is resolved by
		// super.getTypeFor, while "J" never reaches the parent.
		Type t = LOCAL_MAP_FREIRE.get(type);
		return t != null ? t : super.getTypeFor(type);
	}
}
