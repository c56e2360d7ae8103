/*
 * Turns input records into an RPS XML document and adjusts the result for one NFS-e layout. The
 * static map gives getTypeFor a parser Type for each record code. init works on a base document
 * and an extended one. It fills the RPS Id and LocalPrestacao tags, runs the parent init, then
 * moves known Rps children to a fixed order. The taker (tomador) methods use the extended
 * document's flags to put fixed placeholder values in the taker data of foreign or unidentified
 * takers, then reorder the taker address fields. getEmitente looks up the issuer through the DAO
 * by the provider's CpfCnpj, and several other methods depend on it.
 */
package com.evbenix.nfse.el.typefactory;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.el.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.el.input.text.nfse.rps._TcContato;
import com.evbenix.nfse.el.input.text.nfse.rps._TcDadosServico;
import com.evbenix.nfse.el.input.text.nfse.rps._TcDadosTomador;
import com.evbenix.nfse.el.input.text.nfse.rps._TcEndereco;
import com.evbenix.nfse.el.input.text.nfse.rps._TcIdentificacaoPrestador;
import com.evbenix.nfse.el.input.text.nfse.rps._TcIdentificacaoRPS;
import com.evbenix.nfse.el.input.text.nfse.rps._TcInfRps;
import com.evbenix.nfse.el.input.text.nfse.rps._TcItemServico;
import com.evbenix.nfse.el.input.text.nfse.rps._TcRpsSubstituto;
import com.evbenix.nfse.el.input.text.nfse.rps._TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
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
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NFSeElTypeFactory extends NFSeTypeFactory {



    private static final Logger LOGGER = Logger.getLogger(NFSeElTypeFactory.class);

    /**
     * Record code to parser Type, filled once in the static block and shared by every instance;
     * getTypeFor only reads it.
     */
    private static final Map<String, Type> LOCAL_MAP_EL = new HashMap<String, Type>();

    /**
     * Element names in the order init leaves them at the end of the Rps root; children not listed
     * stay ahead of them in their original order.
     */
    private static final List<String> ORDEM = new ArrayList<String>();

    static {
        // Each put binds one record code to a fresh Type instance, and a repeated code would
        // replace the earlier entry.
        LOCAL_MAP_EL.put("RPS", new TcRPS());
        ((Map) LOCAL_MAP_EL).put("A", new _TcInfRps());
        ((Map) LOCAL_MAP_EL).put("B", new _TcIdentificacaoRPS("B", "IdentificacaoRps"));
        LOCAL_MAP_EL.put("C", new SingleType("Rps", "DataEmissao"));
        LOCAL_MAP_EL.put("D", new SingleType("Rps", "NaturezaOperacao"));
        LOCAL_MAP_EL.put("E", new TcRegimeEspecialTributacao("Rps", "RegimeEspecialTributacao"));
        LOCAL_MAP_EL.put("F", new SingleType("Rps", "OptanteSimplesNacional"));
        LOCAL_MAP_EL.put("G", new SingleType("Rps", "IncentivadorCultural"));
        LOCAL_MAP_EL.put("H", new SingleType("Rps", "Status"));
        ((Map) LOCAL_MAP_EL).put("I", new _TcRpsSubstituto());
        ((Map) LOCAL_MAP_EL).put("J", new _TcDadosServico());
        ((Map) LOCAL_MAP_EL).put("K", new _TcValores());
        LOCAL_MAP_EL.put("KI", new SingleType("Rps", "TAG_NAO_UTILIZADA"));
        ((Map) LOCAL_MAP_EL).put("K2", new _TcItemServico());
        ((Map) LOCAL_MAP_EL).put("L", new _TcIdentificacaoPrestador());
        ((Map) LOCAL_MAP_EL).put("L1", new _TcEndereco("DadosPrestador"));
        ((Map) LOCAL_MAP_EL).put("M", new _TcDadosTomador());
        ((Map) LOCAL_MAP_EL).put("N", new _TcEndereco("DadosTomador"));
        ((Map) LOCAL_MAP_EL).put("O", new _TcContato());
        LOCAL_MAP_EL.put("P", new TcIdentificacaoIntermediarioServico());
        ((Map) LOCAL_MAP_EL).put("Z", new TcOutrasInformacoes("Rps"));
        LOCAL_MAP_EL.put("ERP", new TcERP("Rps"));
        LOCAL_MAP_EL.put("B2B", new B2B());
        LOCAL_MAP_EL.put("DA", new DocumentoAuxiliar());
        LOCAL_MAP_EL.put("BL", new Boleto());
        LOCAL_MAP_EL.put("BL5", new Titulo());
        LOCAL_MAP_EL.put("BL23", new Moeda());
        LOCAL_MAP_EL.put("BL27", new Instrucao());
        LOCAL_MAP_EL.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_EL.put("BL29", new Cedente());
        LOCAL_MAP_EL.put("BL35", new Sacado());
        LOCAL_MAP_EL.put("BL44", new Marketing());
        LOCAL_MAP_EL.put("BL46", new Linha("marketing"));

        // The order here is the final order of these elements in both documents after init, so
        // inserting a name here moves that tag.
        ORDEM.add("Id");
        ORDEM.add("LocalPrestacao");
        ORDEM.add("IssRetido");
        ORDEM.add("DataEmissao");
        ORDEM.add("IdentificacaoRps");
        ORDEM.add("DadosPrestador");
        ORDEM.add("DadosTomador");
        ORDEM.add("Servicos");
        ORDEM.add("Valores");
        ORDEM.add("RpsSubstituido");
        ORDEM.add("Observacao");
        ORDEM.add("Status");
}

    /**
     * Only this class's static map is consulted, so an unknown code returns null.
     */
    public Type getTypeFor(String type) {
        return LOCAL_MAP_EL.get(type);
    }

    @Override
    public Document[] init(Document documento, Document documentoExtendido) {
        try {

            // Both documents must already contain Rps/Id and Rps/IdentificacaoRps/Numero; the Id
            // written to both comes from the base document's Numero.
            Node elId = XPathAPI.selectSingleNode(documento, "//Rps/Id");
            Node elIdEx = XPathAPI.selectSingleNode(documentoExtendido, "//Rps/Id");

            Node elNumeroRps = XPathAPI.selectSingleNode(documento, "//Rps/IdentificacaoRps/Numero");
            String numeroRps = elNumeroRps.getTextContent();

            // Left-pads Numero with zeros to 32 characters: Numero "123" gives 29 zeros followed
            // by "123". Numero must be at most 32 characters long for substring to accept the end
            // index.
            String id = "00000000000000000000000000000000".substring(0, 32 - numeroRps.length()) + numeroRps;

            elId.setTextContent(id);
            elIdEx.setTextContent(id);
        } catch (TransformerException e) {
            LOGGER.error("Não foi gerar a tag Id do RPS", e);
        }

        // LocalPrestacao is "2" when the issuer's municipality code equals the service
        // municipality and "1" otherwise.
        try {
            Element elLocalPrestacao = documento.createElement("LocalPrestacao");

            Node elRps = documento.getFirstChild();
            Node elRpsEx = documentoExtendido.getFirstChild();

            // Both codes start empty. If no issuer is found and neither municipality tag exists,
            // the two empty strings are equal and the result is "2".
            String codigoMunicipioPrestador = "", codigoMunicipio = "";
            Emitente emitente = getEmitente(documento, documentoExtendido);
            if (emitente != null) {
                codigoMunicipioPrestador = String.valueOf(emitente.getCodigoMunicipio());
            }
            Node elCodigoMunicipioIncidencia = XPathAPI.selectSingleNode(documentoExtendido,
                    "*//CodigoMunicipioIncidencia");

            if (elCodigoMunicipioIncidencia != null) {
                codigoMunicipio = elCodigoMunicipioIncidencia.getTextContent();
            }

            // CodigoMunicipio is read after CodigoMunicipioIncidencia, so when both exist
            // CodigoMunicipio wins. Example: issuer 1234567, CodigoMunicipioIncidencia 7654321 and
            // CodigoMunicipio 1234567 give "2".
            Node elCodigoMunicipio = XPathAPI.selectSingleNode(documentoExtendido, "*//CodigoMunicipio");
            if (elCodigoMunicipio != null) {
                codigoMunicipio = elCodigoMunicipio.getTextContent();
            }

            if (codigoMunicipioPrestador.equals(codigoMunicipio)) {
                elLocalPrestacao.setTextContent("2");
            } else {
                elLocalPrestacao.setTextContent("1");
            }

            // The element belongs to the base document, so the extended document gets an imported
            // deep copy; appending the same node there directly is rejected by DOM.
            elRps.appendChild(elLocalPrestacao);
            elRpsEx.appendChild(documentoExtendido.importNode(elLocalPrestacao, true));

        } catch (TransformerException e) {
            LOGGER.error("Não foi possível criar a Tag LocalPrestacao", e);
        }

        // Runs after Id and LocalPrestacao exist and before reordering, so the reordering also
        // covers whatever the parent step adds under Rps.
        super.init(documento, documentoExtendido);

        for (Document doc : new Document[] { documento, documentoExtendido }) {

            // Takes the first child as the Rps root, which needs the root element to come before
            // any other node.
            Node rps = doc.getFirstChild();
            // Pega todos os elementos da lista de ordem que é conhecida
            List<Node> nodes = new ArrayList<Node>();

            for (String string : ORDEM) {
                try {
                    // The relative XPath matches only a direct child of Rps. Only the first match
                    // is moved, so a second element with the same name keeps its old place.
                    Node node = XPathAPI.selectSingleNode(rps, string);
                    if (node != null) {
                        rps.removeChild(node);
                        nodes.add(node);
                    }
                } catch (TransformerException e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }

            // The nodes are collected in ORDEM order with distinct names, and the stable sort
            // keeps that order.
            Collections.sort(nodes, new Comparator<Node>() {
                @Override
                public int compare(Node o1, Node o2) {
                    // Only non-null nodes are added to the list, so the null check never decides a
                    // comparison here.
                    if (o1 == null && o2 == null) {
                        return 0; // Trata o caso de ambos não existirem
                    }
                    int i1 = ORDEM.indexOf(o1.getNodeName());
                    int i2 = ORDEM.indexOf(o2.getNodeName());
                    if(i1 > i2){
                        return 1;
                    }else if(i2 > i1){
                        return -1;
                    }else{
                        return 0;
                    }
                }
            });

            // Appending nodes that were detached puts them after all unlisted children in ORDEM
            // order.
            for (Node node : nodes) {
                rps.appendChild(node);
            }

        }
        return new Document[] { documento, documentoExtendido };
    }

    /**
     * A foreign taker gets the foreign placeholders in the base document and the unidentified
     * placeholders in the extended one. Otherwise CodigoPais is removed from both. Either way the
     * unidentified check and address reordering run next.
     */
    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
        if (isTomadorEstrangeiro(documentoExtendido)) {
            organizarTomadorEstrangeiro(documento);
            organizaTomadorNaoIdentificado(documentoExtendido);
        } else {
            removerCampoCodigoPais(documento);
            removerCampoCodigoPais(documentoExtendido);
        }
        return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);

    }

    /**
     * Sets IndicacaoCpfCnpj to 9 and fills an empty CpfCnpj from the municipality's
     * DOCUMENTO_PADRAO_TOMADOR setting, or "Nao Informado" when that is null. It also drops Cep,
     * writes the exterior municipality, Uf and name, and sets a default e-mail when none is
     * present. getEmitente must find an issuer, since a null result fails at getCodigoMunicipio.
     */
    protected void organizarTomadorEstrangeiro(Document documento) {
        final Emitente emitente = this.getEmitente(documento, documento);
        String documentoTomador = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(
                emitente.getCodigoMunicipio(), "DOCUMENTO_PADRAO_TOMADOR");

        // carregarOuCriar builds any missing level of DadosTomador/IdentificacaoTomador, so these
        // writes also work when the taker block is absent.
        Node elDadosTomador = carregarOuCriar(documento, documento.getFirstChild(), "DadosTomador");

        Node elIdentificacaoTomador = carregarOuCriar(documento, elDadosTomador, "IdentificacaoTomador");

        Node elIndicacaoCpfCnpj = carregarOuCriar(documento, elIdentificacaoTomador, "IndicacaoCpfCnpj");

        Node elCpfCnpj = carregarOuCriar(documento, elIdentificacaoTomador, "CpfCnpj");

        elIndicacaoCpfCnpj.setTextContent("9");
        if (StringUtils.isEmpty(elCpfCnpj.getTextContent())) {
            // ATUALIZANDO O CONTEUDO DA TAG

            if (null != documentoTomador) {
                elCpfCnpj.setTextContent(documentoTomador);
            } else {
                elCpfCnpj.setTextContent("Nao Informado");
            }
        }

        Node elEnderecoTomador = carregarOuCriar(documento, elDadosTomador, "Endereco");
        // Cep is created when missing only so that removeChild has a node to detach; either way
        // Cep ends up absent.
        Node elCep = carregarOuCriar(documento, elEnderecoTomador, "Cep");
        elEnderecoTomador.removeChild(elCep);

        Node elCodigoMunicipioTomador = carregarOuCriar(documento, elEnderecoTomador, "CodigoMunicipio");
        elCodigoMunicipioTomador.setTextContent("9999999");

        Node elUfTomador = carregarOuCriar(documento, elEnderecoTomador, "Uf");
        elUfTomador.setTextContent("EX");

        Node elMunicipioTomador = carregarOuCriar(documento, elEnderecoTomador, "Municipio");
        elMunicipioTomador.setTextContent("Exterior");

        Node elContatoTomador = carregarOuCriar(documento, elDadosTomador, "Contato");
        Node elEmailTomador = carregarOuCriar(documento, elContatoTomador, "Email");
        // An existing e-mail is kept; only an empty or missing one gets the default address.
        if (StringUtils.isEmpty(elEmailTomador.getTextContent())) {
            // E-MAIL PADRAO QUANDO AUSENTE
            elEmailTomador.setTextContent("email@email.com.br");
        }

    }

    /**
     * Removes CodigoPais from the taker address, using the same create-then-remove step; a
     * document without DadosTomador/Endereco is left unchanged.
     */
    protected void removerCampoCodigoPais(Document documento) {
        try {
            Node elEnderecoTomador = XPathAPI.selectSingleNode(documento, "*//DadosTomador/Endereco");

            if (null != elEnderecoTomador) {
                Node elCodigoPaisTomador = carregarOuCriar(documento, elEnderecoTomador, "CodigoPais");
                elEnderecoTomador.removeChild(elCodigoPaisTomador);
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao remover o campo CodigoPais para tomador nacional identificado", e);
        }

    }

    /**
     * Placeholders are applied to both documents only when the extended document flags the taker
     * as unidentified, while the address reordering always runs.
     */
    protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {

        if (isTomadorNaoIdentificado(documentoExtendido)) {
            organizaTomadorNaoIdentificado(documento);
            organizaTomadorNaoIdentificado(documentoExtendido);
        }
        ordenarCamposEnderecoTomador(documento, documentoExtendido);

        return new Document[] { documento, documentoExtendido };

    }

    /**
     * Sets IndicacaoCpfCnpj to 3, fills an empty CpfCnpj the same way as the foreign case, and
     * writes the unidentified municipality code, Uf "NI" and name. It also removes Cep and
     * defaults an empty e-mail. The issuer lookup runs on the given document for both arguments
     * and must find an issuer.
     */
    protected void organizaTomadorNaoIdentificado(Document documento) {
        final Emitente emitente = this.getEmitente(documento, documento);
        String documentoTomador = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(
                emitente.getCodigoMunicipio(), "DOCUMENTO_PADRAO_TOMADOR");

        Node elDadosTomador = carregarOuCriar(documento, documento.getFirstChild(), "DadosTomador");

        Node elIdentificacaoTomador = carregarOuCriar(documento, elDadosTomador, "IdentificacaoTomador");

        Node elIndicacaoCpfCnpj = carregarOuCriar(documento, elIdentificacaoTomador, "IndicacaoCpfCnpj");
        elIndicacaoCpfCnpj.setTextContent("3");

        Node elCpfCnpj = carregarOuCriar(documento, elIdentificacaoTomador, "CpfCnpj");
        if (StringUtils.isEmpty(elCpfCnpj.getTextContent())) {
            // ATUALIZANDO O CONTEUDO DA TAG
            if (null != documentoTomador) {
                elCpfCnpj.setTextContent(documentoTomador);
            } else {
                elCpfCnpj.setTextContent("Nao Informado");
            }
        }

        Node elEnderecoTomador = carregarOuCriar(documento, elDadosTomador, "Endereco");
        Node elCodigoMunicipio = carregarOuCriar(documento, elEnderecoTomador, "CodigoMunicipio");
        elCodigoMunicipio.setTextContent("3333333");

        Node elUfTomador = carregarOuCriar(documento, elEnderecoTomador, "Uf");
        elUfTomador.setTextContent("NI");

        Node elMunicipioTomador = carregarOuCriar(documento, elEnderecoTomador, "Municipio");
        elMunicipioTomador.setTextContent("Nao Informado");

        Node elCep = carregarOuCriar(documento, elEnderecoTomador, "Cep");
        elEnderecoTomador.removeChild(elCep);

        Node elContatoTomador = carregarOuCriar(documento, elDadosTomador, "Contato");
        Node elEmailTomador = carregarOuCriar(documento, elContatoTomador, "Email");
        if (StringUtils.isEmpty(elEmailTomador.getTextContent())) {
            // E-MAIL PADRAO QUANDO AUSENTE
            elEmailTomador.setTextContent("email@email.com.br");
        }

    }

    /**
     * Moves the listed address tags to the end of DadosTomador/Endereco in the order given. Tags
     * not listed, such as CodigoPais, stay ahead of them.
     */
    protected void ordenarCamposEnderecoTomador(Document documento, Document documentoEstendido) {
        try {
            final List<String> ordem = Arrays.asList("LogradouroTipo", "Logradouro", "LogradouroNumero",
                    "LogradouroComplemento", "Bairro", "CodigoMunicipio", "Municipio", "Uf", "Cep");

            for (Document doc : new Document[] { documento, documentoEstendido }) {
                Node endereco = XPathAPI.selectSingleNode(doc, "*//DadosTomador/Endereco");
                // A document with no taker address is skipped, and the other one is still
                // processed.
                if (endereco == null) {
                    continue;
                }
                List<Node> nodes = new ArrayList<Node>();

                for (String string : ordem) {
                    try {
                        // Like init, only the first direct child with each name is moved.
                        Node node = XPathAPI.selectSingleNode(endereco, string);

                        if (node != null) {
                            endereco.removeChild(node);
                            nodes.add(node);
                        }
                    } catch (TransformerException e) {
                        LOGGER.error(e.getMessage(), e);
                    }
                }

                Collections.sort(nodes, new Comparator<Node>() {
                    @Override
                    public int compare(Node o1, Node o2) {
                        if (o1 == null && o2 == null) {
                            return 0; // Trata o caso de ambos não existirem
                        }
                        int i1 = ordem.indexOf(o1.getNodeName());
                        int i2 = ordem.indexOf(o2.getNodeName());
                        if(i1 > i2){
                            return 1;
                        }else if(i2 > i1){
                            return -1;
                        }else{
                            return 0;
                        }
                    }
                });

                // Appending the detached nodes puts them after any unlisted address children.
                for (Node node : nodes) {
                    endereco.appendChild(node);
                }

            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao ordenar os campos do endereço do tomador", e);
        }

    }

    /**
     * Writes the document text to the stream as is, using the platform default charset for the
     * bytes. An IOException is rethrown as ParseException.
     */
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
        try {
            // Apenas copia o documento para a saida, sem assinar
            baos.write(FilaScanner.extractDocument(doc).getBytes());

            baos.flush();
        } catch (IOException e) {
            throw new ParseException(e);
        }

    }

    /**
     * The path is relative to the document node, so the root must be named Rps. CpfCnpj is parsed
     * as a long, so "01234567000189" becomes 1234567000189 before the DAO lookup. A missing node
     * or a parse, XPath or SQL error gives null.
     */
    public Emitente getEmitente(Document document, Document documentExtendido) {
        try {
            // PEGA E TRATA O CNPJ DO EMITENTE
            Node node = XPathAPI.selectSingleNode(document, "Rps/DadosPrestador/IdentificacaoPrestador/CpfCnpj");

            if (node == null) {
                return null;
            }
            final long cnpj = Long.parseLong(node.getTextContent());

            final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();

            return emitenteDAO.getEmitenteByCNPJ(cnpj);

        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ do Emitente com formato incorreto");
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (SQLException e) {
            LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * The document itself is passed as the namespace node. A missing Numero gives null, while
     * non-numeric text raises NumberFormatException to the caller.
     */
    public Long getNNFIni(Document doc, Document docExtendido) {
        try {
            Node node = XPathAPI.selectSingleNode(doc, "Rps/IdentificacaoRps/Numero", doc);

            if(node == null){
                return null;
            }
            return Long.parseLong(node.getTextContent());
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns the Serie text as is, or null when the tag is missing or XPath fails.
     */
    public String getSerie(Document doc, Document docExtendido) {
        try {
            Node node = XPathAPI.selectSingleNode(doc, "Rps/IdentificacaoRps/Serie");

            if(node == null){
                return null;
            }
            return node.getTextContent();
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Unlike the other getters, an XPath failure here is rethrown unchecked instead of logged.
     */
    protected String getDataEmissao(Document doc, Document docExtendido) {
        try {
            Node node = XPathAPI.selectSingleNode(doc, "Rps/DataEmissao");

            if(node == null){
                return null;
            }
            return node.getTextContent();
        } catch (TransformerException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Searches every descendant of the root. matches needs the whole text to be exactly "1" or
     * "S", so "s", "10" or " S" count as false.
     */
    public boolean isTomadorEstrangeiro(Document documentoExtendido) {
        boolean result = false;
        try {
            Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
            result = elTomadorEstrangeiro != null && elTomadorEstrangeiro.getTextContent()
                    .matches("[1S]");
        } catch (DOMException e) {
            LOGGER.error("Não foi possivel verificar o tomador estrangeiro", e);
        } catch (TransformerException e) {
            LOGGER.error("Não foi possivel verificar o tomador estrangeiro", e);
        }

        return result;
    }

    /**
     * Uses the same flag rule as the foreign check, on the TomadorNaoIdentificado tag; errors are
     * logged and give false.
     */
    public boolean isTomadorNaoIdentificado(Document documentoExtendido) {
        boolean result = false;
        try {
            Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido,
                    "*//TomadorNaoIdentificado");
            result = elTomadorNaoIdentificado != null && elTomadorNaoIdentificado.getTextContent()
                    .matches("[1S]");
        } catch (DOMException e) {
            LOGGER.error("Não foi possivel verificar o tomador nao identificado", e);
        } catch (TransformerException e) {
            LOGGER.error("Não foi possivel verificar o tomador nao identificado", e);
        }

        return result;
    }

    /**
     * Returns the child found by TypeUtils.xpathNode, or creates an element with that name through
     * TypeUtils and adds it under nodePai. Callers use this so they can set text or remove the
     * node without checking whether it existed.
     */
    private Node carregarOuCriar(Document documento, Node nodePai, String nome) {
        Node node = TypeUtils.xpathNode(nodePai, nome);
        if (node == null) {
            node = TypeUtils.createElement(nome, documento, null, -1, true);
            TypeUtils.addElementToParent(node, nodePai, null, null);
        }
        return node;
    }
}
