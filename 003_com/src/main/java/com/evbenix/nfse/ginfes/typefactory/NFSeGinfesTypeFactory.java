/*
 * Maps record-type codes of GINFES integration text to the Type objects that handle them, and
 * adjusts the XML for foreign service takers. Every lookup and registration goes through one
 * static map, so all instances see the same entries and a setTypeFor call affects every one of
 * them. alteraDocumentosTomadorExtrangeiro reads the foreign-taker flag from the original
 * document. When the flag is set, it edits both documents in place in the same way.
 */
package com.evbenix.nfse.ginfes.typefactory;

import com.evbenix.nfse.ginfes.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.ginfes.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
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

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeGinfesTypeFactory extends NFSeTypeFactory {

    private static final Logger LOGGER =
                                          Logger.getLogger(NFSeGinfesTypeFactory.class);

    /**
     * Filled once, when the class loads. Its keys are upper-case record codes; for example, "BL28"
     * maps to a Linha built with "instrucao".
     */
    protected static final Map<String, Type> MAP_GINFES =
        new HashMap<String, Type>();

    static {
        MAP_GINFES.put("RPS", new TcRPS());
        MAP_GINFES.put("A", new TcInfRps());
        MAP_GINFES.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
        // C to H are single-value fields, each placed under InfRps with the element name given.
        MAP_GINFES.put("C", new SingleType("InfRps", "DataEmissao"));
        MAP_GINFES.put("D", new SingleType("InfRps", "NaturezaOperacao"));
        MAP_GINFES.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
        MAP_GINFES.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
        MAP_GINFES.put("G", new SingleType("InfRps", "IncentivadorCultural"));
        MAP_GINFES.put("H", new SingleType("InfRps", "Status"));
        MAP_GINFES.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
        ((Map) MAP_GINFES).put("J", new TcDadosServico());
        MAP_GINFES.put("K", new TcValores());
        MAP_GINFES.put("L", new TcIdentificacaoPrestador());
        MAP_GINFES.put("M", new TcDadosTomador());
        MAP_GINFES.put("N", new TcEndereco());
        ((Map) MAP_GINFES).put("O", new TcContato());
        MAP_GINFES.put("P", new TcIdentificacaoIntermediarioServico());
        MAP_GINFES.put("Q", new TcDadosConstrucaoCivil());
        MAP_GINFES.put("X1", new TcDadosAuxiliares());
        MAP_GINFES.put("Z", new TcOutrasInformacoes());
        MAP_GINFES.put("B2B", new B2B());
        MAP_GINFES.put("EMAIL", new Email());
        MAP_GINFES.put("DA", new DocumentoAuxiliar());
        MAP_GINFES.put("BL", new Boleto());
        MAP_GINFES.put("BL5", new Titulo());
        MAP_GINFES.put("BL23", new Moeda());
        MAP_GINFES.put("BL27", new Instrucao());
        // BL28 and BL46 both use Linha and differ only by the label passed in.
        MAP_GINFES.put("BL28", new Linha("instrucao"));
        MAP_GINFES.put("BL29", new Cedente());
        MAP_GINFES.put("BL35", new Sacado());
        MAP_GINFES.put("BL44", new Marketing());
        MAP_GINFES.put("BL46", new Linha("marketing"));
    }

                                      @Override
    public void setTypeFor(String tipo, Type novoType) {
        MAP_GINFES.put(tipo, novoType);
    }

    @Override
    public Type getTypeFor(String tipo) {
        // Upper-cases the code before the lookup, so "bl5" finds the BL5 entry. An unknown code
        // returns null, and a null code throws NullPointerException.
        return MAP_GINFES.get(tipo.toUpperCase());
    }

    @Override
    public Document[] alteraDocumentosTomadorExtrangeiro(Document documentoXml, Document documentoXmlOriginal) {
                    Node tomadorEstrangeiroElement;
                    try {
                        tomadorEstrangeiroElement =
                                XPathAPI.selectSingleNode(documentoXmlOriginal, "*//TomadorEstrangeiro");

                    // Acts only when the flag's text is exactly "1". Surrounding whitespace or any
                    // other value leaves both documents untouched.
                    if (tomadorEstrangeiroElement != null && "1".equals(tomadorEstrangeiroElement.getTextContent())) {

                    // For a foreign taker, the taker identification and then the postal code are
                    // removed from each document. A missing element is simply skipped.
                    Node identificacaoTomador = XPathAPI.selectSingleNode(documentoXml, "*//Tomador/IdentificacaoTomador");
                    if (identificacaoTomador != null) {
                        identificacaoTomador.getParentNode().removeChild(identificacaoTomador);
                    }

                    identificacaoTomador = XPathAPI.selectSingleNode(documentoXmlOriginal, "*//Tomador/IdentificacaoTomador");

                    if (identificacaoTomador != null) {
                        identificacaoTomador.getParentNode().removeChild(identificacaoTomador);
                    }

                    Node endereco = XPathAPI.selectSingleNode(documentoXml, "*//Tomador/Endereco/Cep");
                    if (endereco != null) {
                        endereco.getParentNode().removeChild(endereco);
                    }

                    endereco = XPathAPI.selectSingleNode(documentoXmlOriginal, "*//Tomador/Endereco/Cep");
                    if (endereco != null) {
                        endereco.getParentNode().removeChild(endereco);
                    }

                    endereco = XPathAPI.selectSingleNode(documentoXml, "*//Tomador/Endereco/CodigoMunicipio");
                    if (endereco != null) {

                        // Sets fixed values for the municipality code and the state in both
                        // documents. An element that is missing is skipped, not created.
                        endereco.setTextContent("0099999");
                            }

                    endereco = XPathAPI.selectSingleNode(documentoXmlOriginal, "*//Tomador/Endereco/CodigoMunicipio");
                    if (endereco != null) {
                        endereco.setTextContent("0099999");
                    }

                    endereco = XPathAPI.selectSingleNode(documentoXml, "*//Tomador/Endereco/Uf");
                    if (endereco != null) {

                        endereco.setTextContent("EX");
                            }

                    endereco = XPathAPI.selectSingleNode(documentoXmlOriginal, "*//Tomador/Endereco/Uf");
                    if (endereco != null) {
                        endereco.setTextContent("EX");
                    }


                        }
                    } catch (TransformerException e) {
                        // A failed XPath evaluation is only logged. Edits made before the failure
                        // remain, and later ones are not attempted.
                        LOGGER.error(e);
                }
                // Always returns both documents, including after a TransformerException.
                return new Document[]{documentoXml, documentoXmlOriginal};
        }
}
