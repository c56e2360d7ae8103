/*
 * Resolves record codes to this layout's builders through one static map and reports infNFSe as
 * the info node name. There is no fallback to another factory, so a code missing from the map is
 * unknown to this layout. Each code is bound to exactly one builder instance, which every document
 * read through this factory shares.
 */
package com.evbenix.nfse.infisc.typefactory;

import com.evbenix.nfse.infisc.input.text.nfse.rps.TcConstrucaoCivil;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcEnderecoPrestador;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcFatura;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcIdNfse;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcInfNfse;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcItemServico;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcItensServico;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcNfse;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.infisc.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * Infisc layout: maps the record codes of the text input (the same codes as the other layouts: A
 * the info node, B the identification, C the issue date, J/K/KI/K2 service, values and items, L/L1
 * provider and address, M/N/O taker, address and contact, Q construction, Y invoices, Z other
 * information) to the Infisc records, which build the NFS-e/infNFSe document.
 */
public class NFSeInfiscTypeFactory extends NFSeTypeFactory {

	/**
	 * Filled once in the static block; getTypeFor returns null for a code not listed.
	 */
	private static final Map<String, Type> MAP_INFISC = new HashMap<String, Type>();

	static {
		// Each builder is created once here and reused for every line carrying its code, in every
		// document and every instance of this factory.
		MAP_INFISC.put("RPS", new TcNfse());
		MAP_INFISC.put("A", new TcInfNfse());
		MAP_INFISC.put("B", new TcIdNfse());
		MAP_INFISC.put("C", new TcDataEmissaoCompetencia());
		MAP_INFISC.put("J", new TcDadosServico());
		MAP_INFISC.put("K", new TcValores());
		// KI and K2 are separate keys with separate builders, so each must be listed on its own.
		MAP_INFISC.put("KI", new TcItensServico());
		MAP_INFISC.put("K2", new TcItemServico());
		MAP_INFISC.put("L", new TcIdentificacaoPrestador());
		MAP_INFISC.put("L1", new TcEnderecoPrestador());
		MAP_INFISC.put("M", new TcIdentificacaoTomador());
		MAP_INFISC.put("N", new TcEnderecoTomador());
		MAP_INFISC.put("O", new TcContato());
		MAP_INFISC.put("Q", new TcConstrucaoCivil());
		MAP_INFISC.put("Y", new TcFatura());
		MAP_INFISC.put("Z", new TcOutrasInformacoes());
	}

	@Override
	public Type getTypeFor(String type) {
		// The lookup is exact and case-sensitive: "a", or "K2" with a trailing space, gives null
		// just like an unlisted code.
		return MAP_INFISC.get(type);
	}

	@Override
	protected String getInfNodeName() {
		// Overrides the base class's info node name. The casing matters because DOM element names
		// are compared exactly.
		return "infNFSe";
	}
}
