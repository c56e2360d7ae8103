/*
 * Maps the record keys of NFS-e text input to the Type objects that handle them in the Abaco
 * layout, along with the auxiliary-document and boleto keys. The map is filled once in a static
 * block and getTypeFor only reads it. Every instance therefore resolves keys the same way, whether
 * it is the singleton or one created elsewhere.
 */
package com.evbenix.nfse.abaco.typefactory;

import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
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

public final class NFSeAbacoTypeFactory extends NFSeTypeFactory {

	private static final NFSeAbacoTypeFactory INSTANCE = new NFSeAbacoTypeFactory();
	/**
	 * Keys are case-sensitive strings. Each Type object is created once and shared by every lookup
	 * of its key.
	 */
	private static final Map<String, Type> LOCAL_MAP_ABACO = new HashMap<String, Type>();

	static {

		LOCAL_MAP_ABACO.put("RPS", new TcRPS());
		((Map) LOCAL_MAP_ABACO).put("A", new TcInfRps());
		LOCAL_MAP_ABACO.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		// Keys C through H each map to a SingleType that carries one named field under InfRps,
		// such as DataEmissao for C.
		LOCAL_MAP_ABACO.put("C", new SingleType("InfRps", "DataEmissao"));
		LOCAL_MAP_ABACO.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		LOCAL_MAP_ABACO.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
		LOCAL_MAP_ABACO.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		LOCAL_MAP_ABACO.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		LOCAL_MAP_ABACO.put("H", new SingleType("InfRps", "Status"));
		LOCAL_MAP_ABACO.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_ABACO.put("J", new TcDadosServico());
		LOCAL_MAP_ABACO.put("K", new TcValores());
		LOCAL_MAP_ABACO.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_ABACO.put("M", new TcDadosTomador());
		LOCAL_MAP_ABACO.put("N", new TcEndereco());
		LOCAL_MAP_ABACO.put("O", new TcContato());
		LOCAL_MAP_ABACO.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_ABACO.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_ABACO.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_ABACO.put("Z", new TcOutrasInformacoes());
		
		// documentos auxiliares e boleto
		LOCAL_MAP_ABACO.put("B2B", new B2B());
		LOCAL_MAP_ABACO.put("EMAIL", new Email());
		LOCAL_MAP_ABACO.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_ABACO.put("BL", new Boleto());
		LOCAL_MAP_ABACO.put("BL5", new Titulo());
		LOCAL_MAP_ABACO.put("BL23", new Moeda());
		LOCAL_MAP_ABACO.put("BL27", new Instrucao());
		LOCAL_MAP_ABACO.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_ABACO.put("BL29", new Cedente());
		LOCAL_MAP_ABACO.put("BL35", new Sacado());
		LOCAL_MAP_ABACO.put("BL44", new Marketing());
		LOCAL_MAP_ABACO.put("BL46", new Linha("marketing"));
	}

	public static NFSeAbacoTypeFactory getInstance() {
		return NFSeAbacoTypeFactory.INSTANCE;
	}

	/**
	 * Any key not put in the static block yields null.
	 */
	@Override
	public Type getTypeFor(final String chave) {
		return NFSeAbacoTypeFactory.LOCAL_MAP_ABACO.get(chave);
	}

	/**
	 * Returns the same singleton as getInstance, typed as the NFSeTypeFactory base class.
	 */
	public static NFSeTypeFactory getNFSeTypeFactoryInstance() {
		return getInstance();
	}
}
