/*
 * Holds one static table from record code to type, shared by every instance and filled once when
 * the class loads. getTypeFor is a plain map lookup, so the text reader's only path to a type is
 * the code in the first column of the line. Most codes reuse the common ABRASF types from the base
 * package. J, L and P use Portal Facil's own types. Every type object is a single instance shared
 * by all documents read.
 */
package com.evbenix.nfse.portalfacil.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.portalfacil.input.text.TcDadosServico;
import com.evbenix.nfse.portalfacil.input.text.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.portalfacil.input.text.TcIdentificacaoPrestador;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * Portal Facil layout: maps the record codes of the text input to their types. The RPS is the
 * ABRASF InfRps tree; the service (J), provider (L) and intermediary (P) records are Portal
 * Facil's own (item code formatted, CpfCnpj of the provider).
 */
public class NFSePortalFacilTypeFactory extends NFSeTypeFactory {

	/**
	 * Filled once in the static block; getTypeFor returns null for a code not listed.
	 */
	private static final Map<String, Type> MAP_PORTAL_FACIL = new HashMap<String, Type>();

	/**
	 * Parent name passed to the types that attach straight under InfRps.
	 */
	private static final String TAG_RAIZ = "InfRps";

	static {
		// Codes are exact, case-sensitive keys: "rps" or "a" would not be found.
		MAP_PORTAL_FACIL.put("RPS", new TcRPS());
		MAP_PORTAL_FACIL.put("A", new TcInfRps());
		MAP_PORTAL_FACIL.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		MAP_PORTAL_FACIL.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
		MAP_PORTAL_FACIL.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao"));
		MAP_PORTAL_FACIL.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		MAP_PORTAL_FACIL.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		MAP_PORTAL_FACIL.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
		MAP_PORTAL_FACIL.put("H", new SingleType(TAG_RAIZ, "Status"));
		MAP_PORTAL_FACIL.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		MAP_PORTAL_FACIL.put("J", new TcDadosServico());
		MAP_PORTAL_FACIL.put("K", new TcValores());
		MAP_PORTAL_FACIL.put("L", new TcIdentificacaoPrestador());
		MAP_PORTAL_FACIL.put("M", new TcIdentificacaoTomador());
		MAP_PORTAL_FACIL.put("N", new TcEndereco());
		MAP_PORTAL_FACIL.put("O", new TcContato());
		MAP_PORTAL_FACIL.put("P", new TcIdentificacaoIntermediarioServico(TAG_RAIZ));
		MAP_PORTAL_FACIL.put("Q", new TcDadosConstrucaoCivil());
		MAP_PORTAL_FACIL.put("X1", new TcDadosAuxiliares());
		MAP_PORTAL_FACIL.put("Z", new TcOutrasInformacoes());
		// Runs after the layout's own entries, so any entry it puts under a code already listed
		// replaces that one.
		criarTagsComplementares(MAP_PORTAL_FACIL, TAG_RAIZ);
	}

	@Override
	public Type getTypeFor(String type) {
		// Only reads the map, which is never changed after the static block, so concurrent calls
		// need no lock.
		return MAP_PORTAL_FACIL.get(type);
	}
}
