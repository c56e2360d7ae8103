/*
 * Maps record tags of the NFSe text integration input to the Type objects that read them, covering
 * RPS fields, auxiliary documents, e-mail and boleto records. The map is filled once in a static
 * block and shared, so every factory instance hands back the same Type instances. Before the
 * parent init runs, init rewrites both incoming XML documents when the issuer's municipality code
 * is 2611606. It cuts the address municipality code to six characters and zeroes the time of
 * DataEmissao, so the parent works on the adjusted values.
 */
package com.evbenix.nfse.tiplan.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.tiplan.input.text.nfse.rps._TcIdentificacaoIntermediarioServico;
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
import com.evbenix.sped.model.Emitente;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class NFSeTiplanTypeFactory extends NFSeTypeFactory
{
    private static final Logger LOGGER = Logger.getLogger(NFSeTiplanTypeFactory.class);
    /**
     * Keyed by input tag; keys are case-sensitive, and an unknown tag gives null from getTypeFor.
     */
    private static final Map<String, Type> LOCAL_MAP_TIPLAN = new HashMap<String, Type>();

    static {
        // RPS
        LOCAL_MAP_TIPLAN.put("RPS", new TcRPS());
        LOCAL_MAP_TIPLAN.put("A", new TcInfRps(null));
        LOCAL_MAP_TIPLAN.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
        LOCAL_MAP_TIPLAN.put("C", new SingleType("InfRps", "DataEmissao"));
        LOCAL_MAP_TIPLAN.put("D", new SingleType("InfRps", "NaturezaOperacao"));
        LOCAL_MAP_TIPLAN.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
        LOCAL_MAP_TIPLAN.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
        LOCAL_MAP_TIPLAN.put("G", new SingleType("InfRps", "IncentivadorCultural"));
        LOCAL_MAP_TIPLAN.put("H", new SingleType("InfRps", "Status"));
        LOCAL_MAP_TIPLAN.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
        LOCAL_MAP_TIPLAN.put("J", new TcDadosServico());
        LOCAL_MAP_TIPLAN.put("K", new TcValores());
        LOCAL_MAP_TIPLAN.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_TIPLAN.put("M", new TcDadosTomador());
        LOCAL_MAP_TIPLAN.put("N", new TcEndereco());
        LOCAL_MAP_TIPLAN.put("O", new TcContato());
        ((Map) LOCAL_MAP_TIPLAN).put("P", new _TcIdentificacaoIntermediarioServico());
        LOCAL_MAP_TIPLAN.put("Q", new TcDadosConstrucaoCivil());
        LOCAL_MAP_TIPLAN.put("X1", new TcDadosAuxiliares());
        LOCAL_MAP_TIPLAN.put("Z", new TcOutrasInformacoes());
        LOCAL_MAP_TIPLAN.put("B2B", new B2B());
        LOCAL_MAP_TIPLAN.put("EMAIL", new Email());
        LOCAL_MAP_TIPLAN.put("DA", new DocumentoAuxiliar());
        // BL-prefixed tags read boleto records; BL28 and BL46 both use Linha and differ only by
        // the constructor argument instrucao or marketing.
        LOCAL_MAP_TIPLAN.put("BL", new Boleto());
        LOCAL_MAP_TIPLAN.put("BL5", new Titulo());
        LOCAL_MAP_TIPLAN.put("BL23", new Moeda());
        LOCAL_MAP_TIPLAN.put("BL27", new Instrucao());
        LOCAL_MAP_TIPLAN.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_TIPLAN.put("BL29", new Cedente());
        LOCAL_MAP_TIPLAN.put("BL35", new Sacado());
        LOCAL_MAP_TIPLAN.put("BL44", new Marketing());
        LOCAL_MAP_TIPLAN.put("BL46", new Linha("marketing"));
    }

    /**
     * Looks up only this class's map, so a tag absent here returns null.
     */
    public Type getTypeFor(String tag)
    {
        return (Type) LOCAL_MAP_TIPLAN.get(tag);
    }

    /**
     * The integration document is adjusted before the eft document, and both before super.init, so
     * the parent builds its result from the rewritten XML.
     */
    @Override
    public Document[] init(Document integracao, Document eft)
    {
        setRestricoesMunicipio(integracao);
        setRestricoesMunicipio(eft);
        return super.init(integracao, eft);
    }

    /**
     * Edits the DOM in place. Any exception is logged and swallowed, so init still goes on to the
     * parent.
     */
    private void setRestricoesMunicipio(Document xml)
    {
        try {
            Emitente emitente = getEmitente(xml, null);

            // A null emitente skips the rewrite. The code is compared as an Integer, so a null
            // municipality code throws and is caught below.
            if ((emitente != null) && (emitente.getCodigoMunicipio().equals(Integer.valueOf(2611606)))) {
                // selectSingleNode returns only the first matching node, so other addresses keep
                // their full code; 1234567 becomes 123456.
                Element enderecoMunicipioNTE = (Element)XPathAPI.selectSingleNode(xml, "*//Endereco/CodigoMunicipio");
                if ((enderecoMunicipioNTE != null) && (enderecoMunicipioNTE.getTextContent().length() > 6)) {
                    enderecoMunicipioNTE.setTextContent(enderecoMunicipioNTE.getTextContent().substring(0, 6));
                }
                Element emissaoNFSeNTE = (Element)XPathAPI.selectSingleNode(xml, "*//DataEmissao");
                // Values over 15 characters are split on T and the time is replaced, so
                // yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-ddT00:00:00. Text with no T puts
                // substrings[1] out of range, and the catch logs that.
                if ((emissaoNFSeNTE != null) && (emissaoNFSeNTE.getTextContent().length() > 15)) {
                    String[] substrings = emissaoNFSeNTE.getTextContent().split("T");
                    substrings[1] = "00:00:00";
                    emissaoNFSeNTE.setTextContent(substrings[0] + "T" + substrings[1]);
                }
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }
}
