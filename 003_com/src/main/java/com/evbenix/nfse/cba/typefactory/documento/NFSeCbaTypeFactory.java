/*
 * Maps the record keys of Curitiba input lines to the Type objects that parse each record and
 * generate its XML elements. The table is built once in a static block and shared by every
 * instance, so a key always yields the same Type object. getTypeFor reads only this table.
 */
package com.evbenix.nfse.cba.typefactory.documento;

import com.evbenix.nfse.cba.typefactory.documento.types.rps.TcIdentificacaoPrestadorCba;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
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

/**
 * 
 * Esta é a classe responsasvel fabricar as instancias do NFSe pelas regras
 * especificas de Curitiba.
 * 
 */
public class NFSeCbaTypeFactory extends NFSeTypeFactory {
	/**
	 * A HashMap without synchronization. It is filled only in the static initializer and only read
	 * after that.
	 */
	private static final Map<String, Type> LOCAL_MAP_CBA = new HashMap<String, Type>();
	static {
		// Lote RPS
		LOCAL_MAP_CBA.put("RPS", new TcRPS());
		LOCAL_MAP_CBA.put("A", new TcInfRps());
		// TcIdentificacaoRPS is registered twice, each time with its own key and element name. The
		// same class therefore serves IdentificacaoRps under B and RpsSubstituido under I.
		LOCAL_MAP_CBA.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		// Keys C through H each map to a single InfRps field through SingleType, with the field
		// name given as the second argument.
		LOCAL_MAP_CBA.put("C", new SingleType("InfRps", "DataEmissao"));
		LOCAL_MAP_CBA.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		LOCAL_MAP_CBA.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
		LOCAL_MAP_CBA.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		LOCAL_MAP_CBA.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		LOCAL_MAP_CBA.put("H", new SingleType("InfRps", "Status"));
		LOCAL_MAP_CBA.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_CBA.put("J", new TcDadosServico());
		LOCAL_MAP_CBA.put("K", new TcValores());
		// Key L uses the Curitiba variant of the provider identification. It forces the municipal
		// registration in line[1] to 7 digits and then delegates to the base generation.
		LOCAL_MAP_CBA.put("L", new TcIdentificacaoPrestadorCba());
		LOCAL_MAP_CBA.put("M", new TcDadosTomador());
		LOCAL_MAP_CBA.put("N", new TcEndereco());
		LOCAL_MAP_CBA.put("O", new TcContato());
		LOCAL_MAP_CBA.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_CBA.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_CBA.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_CBA.put("Z", new TcOutrasInformacoes());
		LOCAL_MAP_CBA.put("B2B", new B2B());
		LOCAL_MAP_CBA.put("EMAIL", new Email());
		LOCAL_MAP_CBA.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_CBA.put("BL", new Boleto());
		LOCAL_MAP_CBA.put("BL5", new Titulo());
		LOCAL_MAP_CBA.put("BL23", new Moeda());
		LOCAL_MAP_CBA.put("BL27", new Instrucao());
		// Linha is registered twice: with instrucao under BL28 and with marketing under BL46.
		LOCAL_MAP_CBA.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_CBA.put("BL29", new Cedente());
		LOCAL_MAP_CBA.put("BL35", new Sacado());
		LOCAL_MAP_CBA.put("BL44", new Marketing());
		LOCAL_MAP_CBA.put("BL46", new Linha("marketing"));
	}

	/**
	 * Plain HashMap lookup, so an unregistered key or null returns null. This override does not
	 * fall back to the parent class.
	 */
	@Override
	public Type getTypeFor(String key) {
		return LOCAL_MAP_CBA.get(key);
	}
}
