/*
 * Maps the record codes of a Directa NFSe input text file to the Type objects that parse each
 * record. A single static table is filled once, when the class loads, and getTypeFor is a plain
 * lookup into it. The table covers the RPS data (codes A to Z, X1 and ERP) and the auxiliary
 * document and boleto records (B2B, EMAIL, DA and the BL codes).
 */
package com.evbenix.nfse.directa.typefactory;

import com.evbenix.nfse.directa.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosContrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores_NEW2;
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

public class NFSeDirectaTypeFactory extends NFSeTypeFactory {

	/**
	 * Static, so every factory instance and every lookup returns the same Type objects for a given
	 * code.
	 */
	final private static Map<String, Type> MAP_DIRECTA = new HashMap<String, Type>();

	static {
		// Keys are compared exactly: "rps" or " RPS" would not match this entry.
		MAP_DIRECTA.put("RPS", new TcRPS());
		// TAGs Gerais da NFSe
		MAP_DIRECTA.put("A", new TcInfRps("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd"));
		// The same class handles both B and I; the first argument is the record code and the
		// second is the element name it produces.
		MAP_DIRECTA.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		MAP_DIRECTA.put("C", new SingleType("InfRps", "DataEmissao"));
		MAP_DIRECTA.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		MAP_DIRECTA.put("E", new TcRegimeEspecialTributacao("InfRps", "RegimeEspecialTributacao"));
		MAP_DIRECTA.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		MAP_DIRECTA.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		MAP_DIRECTA.put("H", new SingleType("InfRps", "Status"));
		MAP_DIRECTA.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		((Map) MAP_DIRECTA).put("J", new TcDadosServico());
		MAP_DIRECTA.put("K", new TcValores_NEW2(false, true, false, "Servico"));
		MAP_DIRECTA.put("L", new TcIdentificacaoPrestador());
		MAP_DIRECTA.put("M", new TcIdentificacaoTomador());
		MAP_DIRECTA.put("N", new TcEndereco());
		MAP_DIRECTA.put("O", new TcContato());
		MAP_DIRECTA.put("P", new TcIdentificacaoIntermediarioServico());
		MAP_DIRECTA.put("Q", new TcDadosContrucaoCivil());
		MAP_DIRECTA.put("X1", new TcDadosAuxiliares());
		MAP_DIRECTA.put("Z", new TcOutrasInformacoes());
		MAP_DIRECTA.put("ERP", new TcERP("InfRps"));
		MAP_DIRECTA.put("B2B", new B2B());
		MAP_DIRECTA.put("EMAIL", new Email());
		MAP_DIRECTA.put("DA", new DocumentoAuxiliar());
		MAP_DIRECTA.put("BL", new Boleto());
		MAP_DIRECTA.put("BL5", new Titulo());
		MAP_DIRECTA.put("BL23", new Moeda());
		MAP_DIRECTA.put("BL27", new Instrucao());
		// The Linha class is registered twice, under BL28 for instruction lines and under BL46 for
		// marketing lines; only the constructor argument tells them apart.
		MAP_DIRECTA.put("BL28", new Linha("instrucao"));
		MAP_DIRECTA.put("BL29", new Cedente());
		MAP_DIRECTA.put("BL35", new Sacado());
		MAP_DIRECTA.put("BL44", new Marketing());
		MAP_DIRECTA.put("BL46", new Linha("marketing"));
	}


	/**
	 * Overrides without calling super, so only the codes above are known. Any other code,
	 * including null, returns null and leaves the caller to handle it.
	 */
	@Override
	public Type getTypeFor(String type) {
		return MAP_DIRECTA.get(type);
	}


}
