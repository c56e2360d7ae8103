/*
 * Maps record codes of the RPS text input to the Type objects that handle them, and adjusts
 * tomador elements when the tomador is foreign. The map is filled once in the static initializer
 * and only read afterwards, so getTypeFor returns the same shared instance for a code on every
 * call. alteraDocumentosTomadorEstrangeiro edits two documents in place: a plain document and an
 * extended one. It reads the foreign-tomador flag only from the extended one, applies matching
 * edits to both, and then hands them to alterarDocumentosTomadorNaoIdentificado.
 */
package com.evbenix.nfse.rps.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.rps.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.rps.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.rps.input.text.nfse.rps.TcValores;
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

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeRPSTypeFactory extends NFSeTypeFactory {

    /**
     * Static and shared by every instance; any state kept inside a Type is shared across all
     * lookups of its code.
     */
    private static final Map<String, Type> LOCAL_MAP_RPS = new HashMap<String, Type>();
    private static final Logger LOGGER = Logger.getLogger(NFSeTypeFactory.class);


    static {

        LOCAL_MAP_RPS.put("RPS"                            , new TcRps());
        LOCAL_MAP_RPS.put("A"                              , new TcInfRps("http://betim.rps.com.br/sgm/zend/default/xsd/nfse?format=xml"));
        LOCAL_MAP_RPS.put("B"                              , new TcIdentificacaoRPS("B", "IdentificacaoRps"));
        // C, D, F, G and H each use a SingleType under the InfRps parent with a different element
        // name.
        LOCAL_MAP_RPS.put("C"                              , new SingleType("InfRps", "DataEmissao"));
        LOCAL_MAP_RPS.put("D"                              , new SingleType("InfRps", "NaturezaOperacao"));
        LOCAL_MAP_RPS.put("E"                              , new TcRegimeEspecialTributacao("InfRps", "RegimeEspecialTributacao"));
        LOCAL_MAP_RPS.put("F"                              , new SingleType("InfRps", "OptanteSimplesNacional"));
        LOCAL_MAP_RPS.put("G"                              , new SingleType("InfRps", "IncentivadorCultural"));
        LOCAL_MAP_RPS.put("H"                              , new SingleType("InfRps", "Status"));
        LOCAL_MAP_RPS.put("I"                              , new TcIdentificacaoRPS("I", "RpsSubstituido"));
        LOCAL_MAP_RPS.put("J"                              , new TcDadosServico());
        LOCAL_MAP_RPS.put("K"                              , new TcValores());
        LOCAL_MAP_RPS.put("L"                              , new TcIdentificacaoPrestador());
        LOCAL_MAP_RPS.put("M"                              , new TcIdentificacaoTomador());
        LOCAL_MAP_RPS.put("N"                              , new TcEnderecoTomador());
        LOCAL_MAP_RPS.put("O"                              , new TcContato());
        LOCAL_MAP_RPS.put("P"                              , new TcIdentificacaoIntermediarioServico());
        LOCAL_MAP_RPS.put("Q"                              , new TcDadosConstrucaoCivil());
        LOCAL_MAP_RPS.put("X1"                             , new TcDadosAuxiliares());
        LOCAL_MAP_RPS.put("Z"                              , new TcOutrasInformacoes());

        // The entries from here down are keyed by longer codes rather than single letters; each
        // still maps to exactly one Type.
        LOCAL_MAP_RPS.put("ERP"                            , new TcERP("InfRps"));
        LOCAL_MAP_RPS.put("B2B"                            , new B2B());
        
        LOCAL_MAP_RPS.put("EMAIL"                          , new Email());
        LOCAL_MAP_RPS.put("DA"                           , new DocumentoAuxiliar());
        LOCAL_MAP_RPS.put("BL"                             , new Boleto());
        LOCAL_MAP_RPS.put("BL5"                            , new Titulo());
        LOCAL_MAP_RPS.put("BL23"                           , new Moeda());
        LOCAL_MAP_RPS.put("BL27"                           , new Instrucao());
        // BL28 and BL46 share the Linha class, built with different arguments, so each code gets
        // its own instance.
        LOCAL_MAP_RPS.put("BL28"                           , new Linha("instrucao"));
        LOCAL_MAP_RPS.put("BL29"                           , new Cedente());
        LOCAL_MAP_RPS.put("BL35"                           , new Sacado());
        LOCAL_MAP_RPS.put("BL44"                           , new Marketing());
        LOCAL_MAP_RPS.put("BL46"                           , new Linha("marketing"));
    }

    /**
     * Exact, case-sensitive lookup; a code not put into the map in the static block yields null,
     * and the caller must handle that.
     */
    public Type getTypeFor(String type) {
        return LOCAL_MAP_RPS.get(type);
    }

    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {

        try {

            Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
            // Only the exact text 1 counts as foreign: a missing element, 0 or 1 with surrounding
            // spaces all take the else branch.
            if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {

                // Each removal is done separately in both documents, and only the first matching
                // node in each is removed.
                Node elCpfCnpjTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador/CpfCnpj");
                if (elCpfCnpjTomador != null) {

                    elCpfCnpjTomador.getParentNode().removeChild(elCpfCnpjTomador);
                }

                elCpfCnpjTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador/CpfCnpj");
                if (elCpfCnpjTomador != null) {

                    elCpfCnpjTomador.getParentNode().removeChild(elCpfCnpjTomador);
                }

                Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
                if (elCep != null) {

                    elCep.getParentNode().removeChild(elCep);
                }

                elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
                if (elCep != null) {

                    elCep.getParentNode().removeChild(elCep);
                }

                Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
                if (elCodigoMunicipio != null) {

                    elCodigoMunicipio.getParentNode().removeChild(elCodigoMunicipio);
                }

                Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
                if (elCodigoMunicipioEx != null) {

                    elCodigoMunicipioEx.getParentNode().removeChild(elCodigoMunicipioEx);
                }

                // Uf is overwritten with EX rather than removed, while CpfCnpj, Cep and
                // CodigoMunicipio are deleted from both documents.
                Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
                if (elUf != null) {

                    elUf.setTextContent("EX");
                }

                elUf = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
                if (elUf != null) {

                    elUf.setTextContent("EX");
                }

            } else {

                // For a domestic tomador, only CodigoPais is removed from both documents and the
                // other address fields stay as they are.
                Node elCodigoPais = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoPais");
                if (elCodigoPais != null) {

                    elCodigoPais.getParentNode().removeChild(elCodigoPais);
                }

                elCodigoPais = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoPais");
                if (elCodigoPais != null) {

                    elCodigoPais.getParentNode().removeChild(elCodigoPais);
                }
            }
        } catch (TransformerException e) {

            // An XPath failure is only logged. Any removals done before it stay in place and the
            // method continues to the next step.
            LOGGER.error(e);
        }

        // Both documents, edited in place, are passed on, and whatever that call returns becomes
        // the result.
        return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
    }

}
