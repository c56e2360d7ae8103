/*
 * Resolves text-file record codes to the Type objects that build Ponta Grossa NFSe XML. A single
 * static map is filled once when the class loads and is shared by all instances, so a given code
 * always yields the same Type object. getTypeFor looks codes up case-insensitively and does not
 * consult the superclass. The entries cover the RPS header and body codes, the auxiliary document
 * and e-mail codes, and the BL-prefixed boleto codes.
 */
package com.evbenix.nfse.fintel.typefactory;

import com.evbenix.nfse.fintel.input.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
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

public class NFSeFintelTypeFactory extends NFSeAbrasf2TypeFactory {

    /**
     * Keys are stored in upper case. The map is private and written only in the static block, so
     * every lookup sees it fully filled.
     */
    private static final Map<String, Type> LOCAL_MAP_FINTEL = new HashMap<>();

    static {
        LOCAL_MAP_FINTEL.put("RPS", new TcRps());
        // The namespace passed here is the same one MontarLoteNFSeFintelMonitor sets as xmlns on
        // the batch root.
        LOCAL_MAP_FINTEL.put("A", new TcInfDeclaracaoPrestacaoServico("http://iss.pontagrossa.pr.gov.br/Arquivos/nfse.xsd"));
        LOCAL_MAP_FINTEL.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
        LOCAL_MAP_FINTEL.put("C", new TcDataEmissaoCompetencia());
        LOCAL_MAP_FINTEL.put("E", new SingleType("InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));
        LOCAL_MAP_FINTEL.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
        LOCAL_MAP_FINTEL.put("G", new TcIncentivoFiscal());
        LOCAL_MAP_FINTEL.put("H", new TcStatus());
        LOCAL_MAP_FINTEL.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
        LOCAL_MAP_FINTEL.put("J", new TcDadosServico());
        // Code K uses the Fintel TcValoresServicos from this module instead of an abrasf2 type.
        LOCAL_MAP_FINTEL.put("K", new TcValoresServicos());
        LOCAL_MAP_FINTEL.put("L", new TcPrestador());
        LOCAL_MAP_FINTEL.put("M", new TcIdentificacaoTomador());
        LOCAL_MAP_FINTEL.put("N", new TcEnderecoTomador());
        LOCAL_MAP_FINTEL.put("O", new TcContatoTomador());
        LOCAL_MAP_FINTEL.put("P", new TcIntermediario());
        LOCAL_MAP_FINTEL.put("Q", new TcConstrucaoCivil());
        LOCAL_MAP_FINTEL.put("X1", new TcDadosAuxiliares());
        LOCAL_MAP_FINTEL.put("Z", new TcOutrasInformacoes());
        LOCAL_MAP_FINTEL.put("B2B", new B2B());
        LOCAL_MAP_FINTEL.put("EMAIL", new Email());
        LOCAL_MAP_FINTEL.put("DA", new DocumentoAuxiliar());
        LOCAL_MAP_FINTEL.put("BL", new Boleto());
        LOCAL_MAP_FINTEL.put("BL5", new Titulo());
        LOCAL_MAP_FINTEL.put("BL23", new Moeda());
        LOCAL_MAP_FINTEL.put("BL27", new Instrucao());
        // BL28 and BL46 share the Linha class and are told apart only by the name passed in,
        // instrucao or marketing.
        LOCAL_MAP_FINTEL.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_FINTEL.put("BL29", new Cedente());
        LOCAL_MAP_FINTEL.put("BL35", new Sacado());
        LOCAL_MAP_FINTEL.put("BL44", new Marketing());
        LOCAL_MAP_FINTEL.put("BL46", new Linha("marketing"));
    }

    @Override
    public Type getTypeFor(String tipo) {
        // Upper-casing makes "k" and "K" find the same entry. An unknown code returns null, and a
        // null tipo throws NullPointerException.
        return LOCAL_MAP_FINTEL.get(tipo.toUpperCase());
    }

}
