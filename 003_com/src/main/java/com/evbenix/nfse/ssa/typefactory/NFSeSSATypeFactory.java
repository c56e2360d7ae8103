/*
 * Maps record identifiers from the text input file to the type objects that parse them into RPS
 * XML. A static map is filled once when the class loads, and getTypeFor looks types up in it, so
 * every factory instance hands out the same shared type objects. The keys cover the core RPS, its
 * InfRps fields and nested groups, plus B2B, email, auxiliary document and boleto records.
 */
package com.evbenix.nfse.ssa.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.ssa.input.text.nfse.rps._TcInfRps;
import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.Email;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Boleto;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Cedente;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Instrucao;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Marketing;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Moeda;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Sacado;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Titulo;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao.Linha;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * Mapeia os identificadores de registro do arquivo texto para os tipos do RPS.
 */
public class NFSeSSATypeFactory extends NFSeTypeFactory {

	/**
	 * This map is shared by all instances and is written only in the static block. Lookups are
	 * exact and case-sensitive.
	 */
	protected final static Map<String, Type> LOCAL_MAP_SSA = new HashMap<String, Type>();

	static {
		LOCAL_MAP_SSA.put("RPS", new TcRPS());

		((Map) LOCAL_MAP_SSA).put("A", new _TcInfRps());
		LOCAL_MAP_SSA.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		// Records C to H each map one value to a child of InfRps. The second argument names the
		// child element.
		LOCAL_MAP_SSA.put("C", new SingleType("InfRps", "DataEmissao"));
		LOCAL_MAP_SSA.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		LOCAL_MAP_SSA.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
		LOCAL_MAP_SSA.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		LOCAL_MAP_SSA.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		LOCAL_MAP_SSA.put("H", new SingleType("InfRps", "Status"));
		LOCAL_MAP_SSA.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));

		LOCAL_MAP_SSA.put("J", new TcDadosServico());
		LOCAL_MAP_SSA.put("K", new TcValores());
		LOCAL_MAP_SSA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SSA.put("M", new TcDadosTomador());
		LOCAL_MAP_SSA.put("N", new TcEndereco());
		LOCAL_MAP_SSA.put("O", new TcContato());

		LOCAL_MAP_SSA.put("Z", new TcOutrasInformacoes());

		LOCAL_MAP_SSA.put("B2B", new B2B());
		LOCAL_MAP_SSA.put("EMAIL", new Email());
		LOCAL_MAP_SSA.put("DA", new DocumentoAuxiliar());

		// Boleto records share the BL prefix with numeric suffixes. BL28 and BL46 both use Linha
		// and differ only by the instrucao or marketing context they are built with.
		LOCAL_MAP_SSA.put("BL", new Boleto());
		LOCAL_MAP_SSA.put("BL5", new Titulo());
		LOCAL_MAP_SSA.put("BL23", new Moeda());
		LOCAL_MAP_SSA.put("BL27", new Instrucao());
		LOCAL_MAP_SSA.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_SSA.put("BL29", new Cedente());
		LOCAL_MAP_SSA.put("BL35", new Sacado());
		LOCAL_MAP_SSA.put("BL44", new Marketing());
		LOCAL_MAP_SSA.put("BL46", new Linha("marketing"));
	}

	/**
	 * Returns null for any identifier not in the map, including keys that differ only in case.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_SSA.get(type);
	}

}
