/*
 * Resolves record keys to the types that build RPS XML for this NFS-e layout, then post-processes
 * the resulting ASCII and extended documents. getTypeFor reads a static map filled at class load,
 * getEmitente looks up the issuer by the provider Cnpj, and validate serializes the ASCII document
 * and parses it against the "RPs" schema. alteraDocumentosTomadorEstrangeiro, followed by
 * alterarDocumentosTomadorNaoIdentificado, rewrites the taker's Cnpj, Cep, municipality and Uf in
 * both documents when a flag in the extended one is set. orderDocuments moves known RPS children
 * into the fixed ORDEM sequence. The rewriting and ordering methods edit the given documents in
 * place and return them.
 */
package com.evbenix.nfse.portalfacil2.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.portalfacil2.input.text.TcDadosConstrucaoCivil;
import com.evbenix.nfse.portalfacil2.input.text.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.portalfacil2.input.text._TcContato;
import com.evbenix.nfse.portalfacil2.input.text._TcDataEmissaoCompetencia;
import com.evbenix.nfse.portalfacil2.input.text._TcEnderecoTomador;
import com.evbenix.nfse.portalfacil2.input.text._TcIdentificacaoTomador;
import com.evbenix.nfse.portalfacil2.input.text._TcPrestador;
import com.evbenix.nfse.portalfacil2.input.text._TcValoresServicos;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * All state is static and shared by every instance: the type map is filled once at class load, and
 * ORDEM is filled on the first orderDocuments call.
 */
public class NFSePortalFacil2TypeFactory extends NFSeAbrasf2TypeFactory {


    /**
     * logger da aplicacao.
     */
    private static final Logger LOGGER = Logger.getLogger(NFSePortalFacil2TypeFactory.class);

    /**
     * lista com a ordem das tags.
     */
    private static final List<String> ORDEM = new ArrayList<>();

    /**
     * map das tags para leitura.
     */
    private static final Map<String, Type> MAP_PORTAL_FISCAL2 = new HashMap<>();

    static {
        MAP_PORTAL_FISCAL2.put("RPS", new TcRPS());
        MAP_PORTAL_FISCAL2.put("A", new TcInfDeclaracaoPrestacaoServico());
        // The same TcIdentificacaoRPS class serves keys B and I, differing only in the element
        // name, IdentificacaoRps or RpsSubstituido.
        MAP_PORTAL_FISCAL2.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
        MAP_PORTAL_FISCAL2.put("C", new _TcDataEmissaoCompetencia());
        MAP_PORTAL_FISCAL2.put("E", new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));
        MAP_PORTAL_FISCAL2.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
        MAP_PORTAL_FISCAL2.put("G", new TcIncentivoFiscal());
        MAP_PORTAL_FISCAL2.put("H", new TcStatus());
        MAP_PORTAL_FISCAL2.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
        MAP_PORTAL_FISCAL2.put("J", new TcDadosServico());
        MAP_PORTAL_FISCAL2.put("K", new _TcValoresServicos());
        MAP_PORTAL_FISCAL2.put("L", new _TcPrestador());
        MAP_PORTAL_FISCAL2.put("M", new _TcIdentificacaoTomador("InfDeclaracaoPrestacaoServico", "TomadorServico"));
        MAP_PORTAL_FISCAL2.put("N", new _TcEnderecoTomador());
        MAP_PORTAL_FISCAL2.put("O", new _TcContato());
        // P and Q use the types defined in this package, and both match only the
        // InfDeclaracaoPrestacaoServico parent.
        MAP_PORTAL_FISCAL2.put("P", new TcIdentificacaoIntermediarioServico("InfDeclaracaoPrestacaoServico"));
        MAP_PORTAL_FISCAL2.put("Q", new TcDadosConstrucaoCivil());
        MAP_PORTAL_FISCAL2.put("Z", new TcOutrasInformacoes("InfDeclaracaoPrestacaoServico"));
        // It runs last, with the same map and parent name, so it extends the map after all
        // explicit keys are in place.
        criarTagsComplementares(MAP_PORTAL_FISCAL2, "InfDeclaracaoPrestacaoServico");
    }

    /**
     * Tag para incentivo fiscal
     */
    private static final String TAG_INCENTIVO_FISCAL = "IncentivoFiscal";

    /**
     * Tag para construcao civil
     */
    private static final String TAG_CONSTRUCAO_CIVIL = "ConstrucaoCivil";

    /**
     * tag para reordenacao de intermediario de servicos.
     */
    private static final String TAG_INTERMEDIARIO = "Intermediario";

    /**
     * tag para reordenacao de prestador.
     */
    private static final String TAG_PRESTADOR = "Prestador";

    /**
     * tag para reordenacao de servicos.
     */
    private static final String TAG_SERVICO = "Servico";

    /**
     * tag para reordenacao de competencia.
     */
    private static final String TAG_COMPETENCIA = "Competencia";

    /**
     * Tag para rps
     */
    private static final String TAG_RPS = "Rps";

    /**
     * PAth para tomador nao identificado
     */
    private static final String PATH_TOMADOR_NAO_IDENTIFICADO = "*//TomadorNaoIdentificado";

    /**
     * Valor para UF do tomador estrangeiro
     */
    private static final String VALOR_TOMADOR_ESTRANGEIRO = "EX";

    /**
     * Tag do estado
     */
    private static final String TAG_UF = "Uf";

    /**
     * Path do tomador estrangeiro
     */
    private static final String PATH_TOMADOR_ESTRANGEIRO = "*//TomadorEstrangeiro";

    /**
     * path para pegar o cpf cnpj do prestador
     */
    private static final String PATH_PRESTADOR_CNPJ = "//Prestador/CpfCnpj/Cnpj";

    /**
     * Constante para marketing
     */
    private static final String TAG_MARKETING = "marketing";

    /**
     * Constante para instrucao
     */
    private static final String TAG_INSTRUCAO = "instrucao";

    /**
     * Tag para Tomador de servico
     */
    private static final String TAG_TOMADOR_SERVICO = "TomadorServico";

    /**
     * Tag Optante simples nacional
     */
    private static final String TAG_OPTANTE_SIMPLES_NACIONAL = "OptanteSimplesNacional";

    /**
     * Tag Regime Especial Tributacao
     */
    private static final String TAG_REGIME_ESPECIAL_TRIBUTACAO = "RegimeEspecialTributacao";

    /**
     * Tag Identificacao Rps
     */
    private static final String TAG_IDENTIFICACAO_RPS = "IdentificacaoRps";

    /**
     * tag Rps Substituido
     */
    private static final String TAG_RPS_SUBSTITUIDO = "RpsSubstituido";

    /**
     * tag Informacoes de prestacao de servico
     */
    private static final String TAG_PRESTACAO_SERVICO = "InfDeclaracaoPrestacaoServico";

    /**
     * path pra pegar o codigo do municipio no tomador
     */
    private static final String PATH_TOM_COD_MUNICIPIO = "*//Tomador/Endereco/CodigoMunicipio";

    /**
     * Valor do codigo de municipio exterior
     */
    private static final String VALOR_MUNICIPIO_EXTERIOR = "9999999";

    /**
     * path pega o cnpj do tomador
     */
    private static final String PATH_TOMADOR_CNPJ = "*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj";

    /**
     * Path para contato do tomador
     */
    private static final String PATH_TOMADOR_CONTATO = "*//Tomador/Contato";

    /**
     * Path para endereco do tomador
     */
    private static final String PATH_TOMADOR_ENDERECO = "*//Tomador/Endereco";

    /**
     * Path UF do tomador
     */
    private static final String PATH_TOMADOR_UF = "*//Tomador/Endereco/Uf";


    /**
     * path para pegar o tomador de um documento
     */
    private static final String PATH_TOMADOR = "*//Tomador";

    /**
     * tag para o codigo do municipio
     */
    private static final String TAG_COD_MUNICPIO = "CodigoMunicipio";

    /**
     * Path para o cep do tomador
     */
    private static final String PATH_TOMADOR_CEP = "*//Tomador/Endereco/Cep";

    /**
     * Valor indentificacao nulo
     */
    private static final String VALOR_IDENTIFICACAO_TOMADOR_NULO = "00000000000000";

    /**
     * Tag para enderecos
     */
    private static final String TAG_ENDERECO = "Endereco";


    /**
     * {@inheritDoc }
     */
    @Override
    public Type getTypeFor(String type) {
        // Lookup goes only to the static map, so any key not registered above or by
        // criarTagsComplementares yields null, and callers must handle a null type.
        return MAP_PORTAL_FISCAL2.get(type);
    }


    /**
     * Metodo que recupera o emitente padrao no documento RPS.
     *
     * @param docASCII    Documento ASCII do RPS
     * @param docExtended Documento Extendido do RPS
     * @return Emitente
     */
    @Override
    public Emitente getEmitente(Document docASCII, Document docExtended) {
        // Stays null when no provider Cnpj node exists or when the XPath or database step throws
        // one of the two caught exceptions.
        Emitente emitente = null;

        try {
            // Abrir o node do CNPJ do prestador de servico.
            Node elCNPJ = XPathAPI.selectSingleNode(docASCII, PATH_PRESTADOR_CNPJ);

            // Only the first Prestador/CpfCnpj/Cnpj match in document order is used, and a
            // provider identified by Cpf has no such node, so it gets a null issuer.
            if (elCNPJ == null) {
                return emitente;
            }

            // Recuperando o CNPJ
            long idEmitente = Long.parseLong(elCNPJ.getTextContent());

            // Buscar o CNPJ na base de dados
            EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
            // The id comes from Long.parseLong on the node text. For example, "01234567000189"
            // becomes 1234567000189, losing the leading zero. Any non-digit text throws
            // NumberFormatException, which neither catch below handles.
            emitente = emitenteDAO.getEmitenteByCNPJ(idEmitente);

        } catch (TransformerException ex) {
            LOGGER.error("Erro ao encontrar o node CNPJ padrão Acticom !", ex);

        } catch (SQLException ex) {
            LOGGER.error("Erro ao encontrar o emitente na base de dados padrão Portal Facil !", ex);
        }

        return emitente;

    }

    /**
     * Serializes the whole ASCII DOM to bytes and hands them to XMLParser.parse with the schema
     * name "RPs". The result is whatever that parse returns, and false if serialization throws.
     * Errors are expected to be collected in erros, which this method only passes through.
     */
    @Override
    public boolean validate(ParametroEmitente paramEmitente, Document docASCII, StringBuffer erros) {
        String arquivoXSD = "RPs";

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamResult sr = new StreamResult(baos);

            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer;

            // newTransformer() with no stylesheet is the identity transform, so the bytes are the
            // document unchanged.
            transformer = transFactory.newTransformer();

            DOMSource source = new DOMSource(docASCII);
            transformer.transform(source, sr);

            // The output buffer is wrapped as an input stream, so the parser reads serialized text
            // rather than the DOM itself.
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

            return XMLParser.parse(paramEmitente, arquivoXSD, bais, erros);

        } catch (TransformerException ex) {
            LOGGER.error("Erro ao converter documento", ex);

        }
        // Reached only when the transform failed; the error is logged but nothing is added to
        // erros.
        return false;
    }


    /**
     * Metodo pra recuperar o codigo do municipio do tomador estrangeiro
     *
     * @return String - com o codigo do municipio
     */
    protected String getCodigoMunicipioTomadorEstrangeiro() {
        return VALOR_MUNICIPIO_EXTERIOR;
    }


    /**
     * Acts only when the extended document holds TomadorEstrangeiro with text exactly "1", so " 1"
     * or "true" change nothing. The flag is read from docExtended alone, but both documents are
     * edited step by step. Whether it acts or not, it finishes by running the unidentified-taker
     * pass, so both rewrites can apply in one call.
     */
    @Override
    public Document[] alteraDocumentosTomadorEstrangeiro(Document docASCII, Document docExtended) {
        // Recuperando o node do tomador estrangeiro.

        try {
            Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_ESTRANGEIRO);

            if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {

                // colocando valores zerados nos documentos.
                Node elIdentificacaoTomador = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR_CNPJ);
                // The taker Cnpj becomes fourteen zeros in each document. A taker identified by
                // Cpf is not matched by this path, so its Cpf stays as it is.
                if (elIdentificacaoTomador != null) {
                    elIdentificacaoTomador.setTextContent(VALOR_IDENTIFICACAO_TOMADOR_NULO);
                }
                elIdentificacaoTomador = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_CNPJ);
                if (elIdentificacaoTomador != null) {
                    elIdentificacaoTomador.setTextContent(VALOR_IDENTIFICACAO_TOMADOR_NULO);
                }

                // Cep is removed rather than blanked, separately in each document, since each node
                // must be detached from its own parent.
                Node elCep = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR_CEP);
                if (elCep != null) {
                    elCep.getParentNode().removeChild(elCep);
                }
                elCep = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_CEP);
                if (elCep != null) {
                    elCep.getParentNode().removeChild(elCep);
                }

                // Pegando os tomadores
                Node elTomador = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR);
                Node elTomadorEx = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR);

                // Endereco and Contato are looked up before any insertion so that Contato can
                // serve as the insertion point for a new Endereco.
                Node elEndereco = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR_ENDERECO);
                Node elEnderecoEx = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_ENDERECO);

                Node elContato = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR_CONTATO);
                Node elContatoEx = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_CONTATO);

                // Endereco pode nao existir...
                if (elEndereco == null) {
                    // Only the ASCII document is checked for a missing Endereco, so the extended
                    // one is expected to match it.
                    elEndereco = docASCII.createElement(TAG_ENDERECO);
                    elEnderecoEx = docExtended.createElement(TAG_ENDERECO);
                    inserirEndereco(elTomador, elTomadorEx, elEndereco, elEnderecoEx, elContato, elContatoEx);

                }

                // Pegando o codigo do municipio e atualizando
                Node elCodigoMunicipio = XPathAPI.selectSingleNode(docASCII, PATH_TOM_COD_MUNICIPIO);
                Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(docExtended, PATH_TOM_COD_MUNICIPIO);

                // CodigoMunicipio and Uf are likewise created only when missing from the ASCII
                // document. They are appended at the end of Endereco, after its existing children.
                if (elCodigoMunicipio == null) {
                    elCodigoMunicipio = docASCII.createElement(TAG_COD_MUNICPIO);
                    elEndereco.appendChild(elCodigoMunicipio);
                    elCodigoMunicipioEx = docExtended.createElement(TAG_COD_MUNICPIO);
                    elEnderecoEx.appendChild(elCodigoMunicipioEx);
                }

                // Both documents get 9999999, whether the node already existed or was just
                // created.
                elCodigoMunicipio.setTextContent(VALOR_MUNICIPIO_EXTERIOR);
                elCodigoMunicipioEx.setTextContent(VALOR_MUNICIPIO_EXTERIOR);

                // Pegando o codigo da UF
                Node elUf = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR_UF);
                Node elUfEx = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_UF);

                // Criando os elementos caso nao existam
                if (elUf == null) {
                    elUf = docASCII.createElement(TAG_UF);
                    elEndereco.appendChild(elUf);

                    elUfEx = docExtended.createElement(TAG_UF);
                    elEnderecoEx.appendChild(elUfEx);
                }

                // Uf becomes EX in both documents.
                elUf.setTextContent(VALOR_TOMADOR_ESTRANGEIRO);
                elUfEx.setTextContent(VALOR_TOMADOR_ESTRANGEIRO);
            }

        } catch (TransformerException ex) {
            // On an XPath error this pass stops where it is and keeps the edits made so far; the
            // unidentified-taker pass below still runs.
            LOGGER.error(ex);
        }
        return alterarDocumentosTomadorNaoIdentificado(docASCII, docExtended);
    }


    /**
     * @param docASCII    - documento em formato ASCII
     * @param docExtended - documento em formato Extendido
     * @return os documentos ASCII e Extendido
     */
    protected Document[] alterarDocumentosTomadorNaoIdentificado(Document docASCII, Document docExtended) {
        // Recuperando o node do tomador nao identificado.

        try {
            // The same rewrite as the foreign-taker pass, triggered instead by
            // TomadorNaoIdentificado equal to "1" in the extended document, and writing the same
            // municipality code and Uf.
            Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_NAO_IDENTIFICADO);

            // If both flags are "1", these edits repeat on documents the first pass already
            // changed. The Cnpj is zeroed again, no Cep is left to remove, and the existing
            // CodigoMunicipio and Uf are found and set to the same values.
            if (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {

                // colocando valores zerados nos documentos.
                Node elIdentificacaoTomador = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR_CNPJ);
                if (elIdentificacaoTomador != null) {
                    elIdentificacaoTomador.setTextContent(VALOR_IDENTIFICACAO_TOMADOR_NULO);
                }
                elIdentificacaoTomador = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_CNPJ);
                if (elIdentificacaoTomador != null) {
                    elIdentificacaoTomador.setTextContent(VALOR_IDENTIFICACAO_TOMADOR_NULO);
                }

                Node elCep = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR_CEP);
                if (elCep != null) {
                    elCep.getParentNode().removeChild(elCep);
                }
                elCep = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_CEP);
                if (elCep != null) {
                    elCep.getParentNode().removeChild(elCep);
                }

                // Pegando os tomadores
                Node elTomador = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR);
                Node elTomadorEx = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR);

                Node elEndereco = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR_ENDERECO);
                Node elEnderecoEx = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_ENDERECO);

                Node elContato = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR_CONTATO);
                Node elContatoEx = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_CONTATO);

                // Endereco pode nao existir...
                if (elEndereco == null) {
                    elEndereco = docASCII.createElement(TAG_ENDERECO);
                    elEnderecoEx = docExtended.createElement(TAG_ENDERECO);
                    inserirEndereco(elTomador, elTomadorEx, elEndereco, elEnderecoEx, elContato, elContatoEx);

                }

                // Pegando o codigo do municipio e atualizando
                Node elCodigoMunicipio = XPathAPI.selectSingleNode(docASCII, PATH_TOM_COD_MUNICIPIO);
                Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(docExtended, PATH_TOM_COD_MUNICIPIO);

                if (elCodigoMunicipio == null) {
                    elCodigoMunicipio = docASCII.createElement(TAG_COD_MUNICPIO);
                    elEndereco.appendChild(elCodigoMunicipio);
                    elCodigoMunicipioEx = docExtended.createElement(TAG_COD_MUNICPIO);
                    elEnderecoEx.appendChild(elCodigoMunicipioEx);
                }

                elCodigoMunicipio.setTextContent(VALOR_MUNICIPIO_EXTERIOR);
                elCodigoMunicipioEx.setTextContent(VALOR_MUNICIPIO_EXTERIOR);

                // Pegando o codigo da UF
                Node elUf = XPathAPI.selectSingleNode(docASCII, PATH_TOMADOR_UF);
                Node elUfEx = XPathAPI.selectSingleNode(docExtended, PATH_TOMADOR_UF);

                // Criando os elementos caso nao existam
                if (elUf == null) {
                    elUf = docASCII.createElement(TAG_UF);
                    elEndereco.appendChild(elUf);

                    elUfEx = docExtended.createElement(TAG_UF);
                    elEnderecoEx.appendChild(elUfEx);
                }

                elUf.setTextContent(VALOR_TOMADOR_ESTRANGEIRO);
                elUfEx.setTextContent(VALOR_TOMADOR_ESTRANGEIRO);
            }

        } catch (TransformerException ex) {
            LOGGER.error("Erro ao recuperar informação de Tomador Não Identificado.", ex);
        }
        // The same two document objects come back in ASCII, extended order, modified in place.
        return new Document[]{docASCII, docExtended};
    }


    /**
     * Places each new Endereco before the matching Contato so that Endereco comes first. With no
     * ASCII Contato, both new Endereco elements are appended at the end of their Tomador. A null
     * elContatoEx with a non-null elContato still appends, since DOM insertBefore with a null
     * reference node appends.
     */
    private void inserirEndereco(Node elTomador, Node elTomadorEx, Node elEndereco, Node elEnderecoEx, Node elContato, Node elContatoEx) {

        if (elContato != null) {
            elTomador.insertBefore(elEndereco, elContato);
            elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
        } else {
            elTomador.appendChild(elEndereco);
            elTomadorEx.appendChild(elEnderecoEx);
        }
    }

    /**
     * Detaches the first RPS child matching each ORDEM name and appends them back in ORDEM order.
     * Children not named in ORDEM keep their place and end up before the moved ones, in both
     * documents alike.
     */
    @Override
    public Document[] orderDocuments(Document docASCII, Document docExtended) {
        // ORDEM is filled only on the first call and reused by every later call; a name's index in
        // it decides its position.
        if (ORDEM.isEmpty()) {
            ORDEM.add(TAG_RPS);
            ORDEM.add(TAG_COMPETENCIA);
            ORDEM.add(TAG_SERVICO);
            ORDEM.add(TAG_PRESTADOR);
            ORDEM.add(TAG_TOMADOR_SERVICO);
            ORDEM.add(TAG_INTERMEDIARIO);
            ORDEM.add(TAG_CONSTRUCAO_CIVIL);
            ORDEM.add(TAG_REGIME_ESPECIAL_TRIBUTACAO);
            ORDEM.add(TAG_OPTANTE_SIMPLES_NACIONAL);
            ORDEM.add(TAG_INCENTIVO_FISCAL);
        }

        Document[] docs = {docASCII, docExtended};

        // The RPS node is taken as the first child of the document's first child, so a leading
        // comment or text node at either level would be taken instead.
        for (Document doc : docs) {

            // Pegando o node de rps.
            Node rps = doc.getFirstChild().getFirstChild();

            // Pegando os nodes introduzidos.
            Node node;

            List<Node> nodes = new ArrayList<Node>();

            for (String string : ORDEM) {
                try {
                    // A bare name selects only direct children of rps, and selectSingleNode
                    // returns the first one. So each name moves at most one node, and a second
                    // element with the same name stays in place.
                    node = XPathAPI.selectSingleNode(rps, string);
                    removeNode(rps, nodes, node);

                } catch (TransformerException ex) {
                    LOGGER.error(ex.getMessage(), ex);
                }
            }

            // Reordenando....
            Collections.sort(nodes, new Comparator<Node>() {
                // nodes is built by walking ORDEM, so it is already in index order, and the stable
                // Collections.sort keeps it that way.
                public int compare(Node o1, Node o2) {
                    // The list never holds null, because removeNode adds only non-null nodes.
                    if (o1 == null && o2 == null) {
                        return 0;
                    }
                    // Intermediario has index 5 and ConstrucaoCivil index 6, so Intermediario
                    // sorts first.
                    int i1 = ORDEM.indexOf(o1.getNodeName());
                    int i2 = ORDEM.indexOf(o2.getNodeName());
                    if (i1 > i2) {
                        return 1;
                    }
                    if (i2 > i1) {
                        return -1;
                    }
                    return 0;
                }

            });

            // Adicionando novamente ao documento.
            for (Node node1 : nodes) {
                // appendChild places each node at the end of rps. For example, children Rps,
                // Servico, Competencia and X become X, Rps, Competencia, Servico.
                rps.appendChild(node1);
            }
        }

        // Returns the two input documents, reordered in place.
        return docs;
    }


    /**
     * Metodo que remove o node do rps e o adiciona na lista de nodes
     */
    private void removeNode(Node rps, List<Node> nodes, Node node) {
        // A null node means the name was not found, so only elements that exist are moved.
        if (node != null) {
            rps.removeChild(node);
            nodes.add(node);
        }
    }

}
