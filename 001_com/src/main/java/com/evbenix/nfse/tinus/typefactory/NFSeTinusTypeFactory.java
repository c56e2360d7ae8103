/*
 * Maps text-record codes of the RPS input layout to the Type objects that build each part of an
 * InfRps. The map is filled once in a static block and only read afterwards by getTypeFor. As a
 * result, every factory instance shares the same Type objects. Unknown codes yield null from the
 * HashMap lookup.
 */
package com.evbenix.nfse.tinus.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

public class NFSeTinusTypeFactory extends NFSeTypeFactory {

	private static final Map<String, Type> LOCAL_MAP_TINUS = new HashMap<>();
	/**
	 * Parent tag passed to the simple field types, to the special regime type and to the
	 * complementary tags.
	 */
	private static final String TAG_RAIZ = "InfRps";

	static {
		LOCAL_MAP_TINUS.put("RPS", new TcRPS());
		LOCAL_MAP_TINUS.put("A", new TcInfRps());
		// The same identification type is used for B and I, differing only in record code and
		// target tag, IdentificacaoRps versus RpsSubstituido.
		LOCAL_MAP_TINUS.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		// C, D, F, G and H use SingleType with InfRps as parent and the given tag name; E uses its
		// own type with the same parent.
		LOCAL_MAP_TINUS.put("C",  new SingleType(TAG_RAIZ, "DataEmissao"));
		LOCAL_MAP_TINUS.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao"));
		LOCAL_MAP_TINUS.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_TINUS.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_TINUS.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
		LOCAL_MAP_TINUS.put("H", new SingleType(TAG_RAIZ, "Status"));
		LOCAL_MAP_TINUS.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_TINUS.put("J", new TcDadosServico());
		LOCAL_MAP_TINUS.put("K", new TcValores());
		LOCAL_MAP_TINUS.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_TINUS.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_TINUS.put("N", new TcEndereco());
		LOCAL_MAP_TINUS.put("O", new TcContato());
		LOCAL_MAP_TINUS.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_TINUS.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_TINUS.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_TINUS.put("Z", new TcOutrasInformacoes());

		// Called last, once the explicit codes are in the map, with InfRps as the parent tag.
		criarTagsComplementares(LOCAL_MAP_TINUS, TAG_RAIZ);
	}

	@Override
	protected String getCodigoMunicipioTomadorEstrangeiro() {
		// Fixed value returned as the municipality code for a foreign service taker.
		return "99999";
	}

	@Override
	public Type getTypeFor(final String type) {
		// Only LOCAL_MAP_TINUS is consulted, so any code not put there returns null.
		return LOCAL_MAP_TINUS.get(type);
	}
}
