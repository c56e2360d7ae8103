/*
 * Maps each record code of a CETIL RPS text line to the Type that handles that record, replacing
 * the lookup of the NFSeTypeFactory base class. The Type objects are created once when the class
 * loads. The same instance is returned for a code on every call, so it is shared by all users of
 * the class.
 */
package com.evbenix.nfse.cetil.typefactory;

import com.evbenix.nfse.cetil.input.text.nfse.rps.TcValores;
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
 * Mapa dos tipos de registro do parser de RPS no padrão CETIL.
 */
public final class NFSeCetilTypeFactory extends NFSeTypeFactory {
    /**
     * Filled only in the static block and afterwards only read by getTypeFor.
     */
    private static final Map<String, Type> LOCAL_MAP_CETIL = new HashMap<>();

    static {
        LOCAL_MAP_CETIL.put("RPS", new TcRPS());
        LOCAL_MAP_CETIL.put("A", new TcInfRps(null));
        LOCAL_MAP_CETIL.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
        // Each SingleType pairs InfRps with one element name, so C through H each carry one value.
        LOCAL_MAP_CETIL.put("C", new SingleType("InfRps", "DataEmissao"));
        LOCAL_MAP_CETIL.put("D", new SingleType("InfRps", "NaturezaOperacao"));
        LOCAL_MAP_CETIL.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
        LOCAL_MAP_CETIL.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
        LOCAL_MAP_CETIL.put("G", new SingleType("InfRps", "IncentivadorCultural"));
        LOCAL_MAP_CETIL.put("H", new SingleType("InfRps", "Status"));
        LOCAL_MAP_CETIL.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
        LOCAL_MAP_CETIL.put("J", new TcDadosServico());
        // K is the CETIL TcValores of this module, which drops ValorIssRetido when IssRetido is 2.
        // The other RPS types from J to Z come from the shared NFSe package.
        LOCAL_MAP_CETIL.put("K", new TcValores());
        LOCAL_MAP_CETIL.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_CETIL.put("M", new TcDadosTomador());
        LOCAL_MAP_CETIL.put("N", new TcEndereco());
        LOCAL_MAP_CETIL.put("O", new TcContato());
        LOCAL_MAP_CETIL.put("P", new TcIdentificacaoIntermediarioServico());
        LOCAL_MAP_CETIL.put("Q", new TcDadosConstrucaoCivil());
        LOCAL_MAP_CETIL.put("X1", new TcDadosAuxiliares());
        LOCAL_MAP_CETIL.put("Z", new TcOutrasInformacoes());
        // Codes from B2B onward cover integration, e-mail, auxiliary document and boleto records.
        // Linha is registered twice, under BL28 with instrucao and under BL46 with marketing.
        LOCAL_MAP_CETIL.put("B2B", new B2B());
        LOCAL_MAP_CETIL.put("EMAIL", new Email());
        LOCAL_MAP_CETIL.put("DA", new DocumentoAuxiliar());
        LOCAL_MAP_CETIL.put("BL", new Boleto());
        LOCAL_MAP_CETIL.put("BL5", new Titulo());
        LOCAL_MAP_CETIL.put("BL23", new Moeda());
        LOCAL_MAP_CETIL.put("BL27", new Instrucao());
        LOCAL_MAP_CETIL.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_CETIL.put("BL29", new Cedente());
        LOCAL_MAP_CETIL.put("BL35", new Sacado());
        LOCAL_MAP_CETIL.put("BL44", new Marketing());
        LOCAL_MAP_CETIL.put("BL46", new Linha("marketing"));
    }

    @Override
    public Type getTypeFor(String tipo) {
        // HashMap.get returns null for an unknown code. Codes known only to the base factory are
        // not found here, since super is never consulted.
        return LOCAL_MAP_CETIL.get(tipo);
    }
}
