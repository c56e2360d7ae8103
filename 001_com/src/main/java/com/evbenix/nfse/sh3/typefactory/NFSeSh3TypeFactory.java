/*
 * Builds a fixed table that maps each record code of an input text line to the Type object that
 * handles it, and answers lookups from that table. The table is filled once in a static
 * initializer, so every instance of the factory shares the same Type objects. The last step of
 * that initializer hands the filled table and the root tag to criarTagsComplementares from the
 * parent factory.
 */
package com.evbenix.nfse.sh3.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeAbrasf201TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.tcRps;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

public class NFSeSh3TypeFactory extends NFSeAbrasf201TypeFactory {

    /**
     * Keyed by record code, for example "RPS" or a single letter such as "K". It is written only
     * in the static block, and getTypeFor only reads it after that.
     */
    private static final Map<String, Type> LOCAL_MAP_SH3 = new HashMap<>();

    /**
     * Element name passed as the parent tag to the types built with it, and to
     * criarTagsComplementares.
     */
    private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";


    static {
        LOCAL_MAP_SH3.put("RPS", new tcRps());
        LOCAL_MAP_SH3.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd", "Id", false, true));
        LOCAL_MAP_SH3.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
        LOCAL_MAP_SH3.put("C", new TcDataEmissaoCompetencia());
        LOCAL_MAP_SH3.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
        LOCAL_MAP_SH3.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
        LOCAL_MAP_SH3.put("G", new TcIncentivoFiscal());
        LOCAL_MAP_SH3.put("H", new TcStatus());
        LOCAL_MAP_SH3.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
        LOCAL_MAP_SH3.put("J", new TcDadosServico());
        LOCAL_MAP_SH3.put("K", new TcValoresServicos(true, true, "Servico"));
        LOCAL_MAP_SH3.put("L", new TcPrestador());
        LOCAL_MAP_SH3.put("M", new TcIdentificacaoTomador(TAG_RAIZ, "Tomador"));
        LOCAL_MAP_SH3.put("N", new TcEnderecoTomador("Tomador"));
        LOCAL_MAP_SH3.put("O", new TcContatoTomador("Tomador"));
        LOCAL_MAP_SH3.put("P", new TcIntermediario());
        LOCAL_MAP_SH3.put("Q", new TcConstrucaoCivil());
        LOCAL_MAP_SH3.put("Z", new TcOutrasInformacoes());

        // Runs after all the puts, so criarTagsComplementares receives the complete table.
        criarTagsComplementares(LOCAL_MAP_SH3, TAG_RAIZ);
    }


    /**
     * Looks only in LOCAL_MAP_SH3 and never calls the parent's lookup. A code with no entry, "D"
     * for example, gets null from HashMap.get.
     */
    @Override
    public Type getTypeFor(final String type) {
        return LOCAL_MAP_SH3.get(type);
    }

}
