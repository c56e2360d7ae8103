/*
 * Maps each record tag of the text input to the Type handler used for the Publica layout. Most
 * handlers are the shared NFSe ones, while tags D, F and J use the Publica classes for
 * NaturezaOperacao, OptanteSimplesNacional and Servico. The map is filled once in the static block
 * and only read after that, so a single handler instance per tag serves every lookup.
 */
package com.evbenix.nfse.publica.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.publica.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.publica.input.text.nfse.rps.TcNaturezaOperacao;
import com.evbenix.nfse.publica.input.text.nfse.rps.TcOptanteSimplesNacional;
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

public final class NFSePublicaTypeFactory extends NFSeTypeFactory{
	
	/**
	 * Handlers in this map are reused for every record with their tag, so any state they keep
	 * carries over from one document to the next.
	 */
	private static final Map<String, Type> LOCAL_MAP_PUBLICA = new HashMap<String, Type>();
	static {
		LOCAL_MAP_PUBLICA.put("RPS", new TcRPS());
		LOCAL_MAP_PUBLICA.put("A", new TcInfRps());
		LOCAL_MAP_PUBLICA.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		LOCAL_MAP_PUBLICA.put("C", new SingleType("InfRps", "DataEmissao"));
		// A D record has to be handled before the F record of the same RPS, because the F handler
		// rewrites the NaturezaOperacao code that the D handler placed in the tree.
		LOCAL_MAP_PUBLICA.put("D", new TcNaturezaOperacao());
		LOCAL_MAP_PUBLICA.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
		LOCAL_MAP_PUBLICA.put("F", new TcOptanteSimplesNacional());
		LOCAL_MAP_PUBLICA.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		LOCAL_MAP_PUBLICA.put("H", new SingleType("InfRps", "Status"));
		LOCAL_MAP_PUBLICA.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_PUBLICA.put("J", new TcDadosServico());
		LOCAL_MAP_PUBLICA.put("K", new TcValores());
		LOCAL_MAP_PUBLICA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_PUBLICA.put("M", new TcDadosTomador());
		LOCAL_MAP_PUBLICA.put("N", new TcEndereco());
		LOCAL_MAP_PUBLICA.put("O", new TcContato());
		LOCAL_MAP_PUBLICA.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_PUBLICA.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_PUBLICA.put("Z", new TcOutrasInformacoes());
		LOCAL_MAP_PUBLICA.put("B2B", new B2B());
		LOCAL_MAP_PUBLICA.put("EMAIL", new Email());
		LOCAL_MAP_PUBLICA.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_PUBLICA.put("BL", new Boleto());
		LOCAL_MAP_PUBLICA.put("BL5", new Titulo());
		LOCAL_MAP_PUBLICA.put("BL23", new Moeda());
		LOCAL_MAP_PUBLICA.put("BL27", new Instrucao());
		// BL28 and BL46 reuse Linha, built with the arguments instrucao and marketing.
		LOCAL_MAP_PUBLICA.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_PUBLICA.put("BL29", new Cedente());
		LOCAL_MAP_PUBLICA.put("BL35", new Sacado());
		LOCAL_MAP_PUBLICA.put("BL44", new Marketing());
		LOCAL_MAP_PUBLICA.put("BL46", new Linha("marketing"));
	}

	@Override
	public Type getTypeFor(String tag) {
		return LOCAL_MAP_PUBLICA.get(tag);
	}

}
