/*
 * Adapts the generic NFS-e text-to-XML pipeline to the Cianorte SIGISS layout, where each RPS is a
 * flat root element whose children are named by the LayoutEnvio descriptions. A static table maps
 * input record codes to their parsers, and a second table maps each tag name to its LayoutEnvio
 * constant so the enum order can be used for sorting. The inherited pipeline calls these hooks
 * with the original and the extended document. Flags read only from the extended document (ISS
 * retido, Simples Nacional, tomador estrangeiro or não identificado) decide which tags in both
 * documents are cleared or filled. Before sending, orderDocuments puts the tags in enum order and
 * validate checks the result against the Cianorte schema.
 */
package com.evbenix.nfse.sigiss.cianorte.input.text.nfse;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.sigiss.cianorte.enums.LayoutEnvio;
import com.evbenix.nfse.sigiss.cianorte.enums.TipoSituacao;
import com.evbenix.nfse.sigiss.cianorte.enums.TipoTomador;
import com.evbenix.nfse.sigiss.cianorte.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.sigiss.cianorte.input.text.nfse.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.sigiss.cianorte.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.sigiss.cianorte.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.sigiss.cianorte.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcSimplesNacional;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.apache.xml.security.Init;
import org.apache.xml.security.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeSigissCianorteTypeFactory extends NFSeTypeFactory {

    private static final Logger LOGGER = Logger.getLogger(NFSeSigissCianorteTypeFactory.class);

    /**
     * Record code (the first field of each input line, or "RPS") to the parser for that record; it
     * is shared by every instance and is only filled in the static block.
     */
    private static final Map<String, Type> LOCAL_MAP_SIGISS = new HashMap<>();
    /**
     * Tag name to LayoutEnvio constant, filled once from LayoutEnvio.values(); the constant's
     * ordinal gives the tag's place in the sent XML.
     */
    private static final Map<String, LayoutEnvio> ORDEM = new HashMap<>();

    /**
     * Written into the base value tag when the service is exempt.
     */
    private static final String VALOR_ZERO = "0,00";
    /**
     * Only this exact text counts as a true flag in isTagTrue.
     */
    private static final String VALOR_TRUE = "1";
    private static final String DESCRICAO_RPS = "DescricaoRps";
    private static final String ISS_RETIDO = "IssRetido";
    private static final String SIMPLES_NACIONAL = "simples_nacional";
    private static final String TOMADOR_ESTRANGEIRO = "TomadorEstrangeiro";
    private static final String TOMADOR_NAO_IDENTIFICADO = "TomadorNaoIdentificado";
    private static final String DATA_EMISSAO = "dataemissao";

    static {

        // The record codes must match the letters used in the input text, and each parser must
        // handle the fields of its record.
        LOCAL_MAP_SIGISS.put("RPS", new TcRPS());
        LOCAL_MAP_SIGISS.put("B", new TcIdentificacaoRPS());
        LOCAL_MAP_SIGISS.put("C", new TcDataEmissaoRPS());
        LOCAL_MAP_SIGISS.put("F", new TcSimplesNacional());
        LOCAL_MAP_SIGISS.put("J", new TcDadosServico());
        LOCAL_MAP_SIGISS.put("K", new TcValores());
        LOCAL_MAP_SIGISS.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_SIGISS.put("M", new TcDadosTomador());
        LOCAL_MAP_SIGISS.put("N", new TcEndereco());
        LOCAL_MAP_SIGISS.put("O", new TcContato());
        // The "Z" record reuses the generic other-information parser but writes into the
        // DescricaoRps element.
        LOCAL_MAP_SIGISS.put("Z", new TcOutrasInformacoes((DESCRICAO_RPS)));

        // Adds the shared complementary tags to this layout's map, under DescricaoRps, after the
        // local entries are in place.
        NFSeTypeFactory.criarTagsComplementares(LOCAL_MAP_SIGISS, DESCRICAO_RPS);

        configurarOrdenacao();
    }

    @Override
    public Type getTypeFor(final String type) {

        // Returns null for a code with no parser in the map.
        return LOCAL_MAP_SIGISS.get(type);
    }

    @Override
    public Document[] init(final Document documento, final Document documentoExtendido) {

        // All four flags come from the extended document, so their tags there must be filled in
        // before init runs.
        final boolean issRetido = isIssRetido(documentoExtendido);
        final boolean simplesNacional = isSimplesNacional(documentoExtendido);
        final boolean tomadorEstrangeiro = isTomadorEstrangeiro(documentoExtendido);
        final boolean tomadorNaoIdentificado = isTomadorNaoIdentificado(documentoExtendido);

        // The same rules are applied to both documents so that they agree before the superclass
        // finishes the setup.
        definirTributacaoMunicipio(documento, issRetido, simplesNacional, tomadorEstrangeiro, tomadorNaoIdentificado);

        definirTributacaoMunicipio(documentoExtendido, issRetido, simplesNacional, tomadorEstrangeiro, tomadorNaoIdentificado);

        return super.init(documento, documentoExtendido);
    }

    @Override
    public Document[] alteraDocumentosTomadorEstrangeiro(final Document documento, Document documentoExtendido) {

        final boolean tomadorEstrangeiro = isTomadorEstrangeiro(documentoExtendido);

        if (tomadorEstrangeiro) {

            aplicarTratamentoTomadorEsNI(documento, TipoTomador.PJ_DE_FORA_DO_PAIS.getCodigo());
            aplicarTratamentoTomadorEsNI(documentoExtendido, TipoTomador.PJ_DE_FORA_DO_PAIS.getCodigo());
        }

        return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
    }

    /**
     * Changes both documents in place and returns them as {documento, documentoExtendido}, whether
     * or not the flag was set.
     */
    protected Document[] alterarDocumentosTomadorNaoIdentificado(final Document documento, final Document documentoExtendido) {

        final boolean tomadorNaoIdentificado = isTomadorNaoIdentificado(documentoExtendido);

        if (tomadorNaoIdentificado) {

            aplicarTratamentoTomadorEsNI(documento, TipoTomador.PF_NAO_IDENTIFICADO.getCodigo());
            aplicarTratamentoTomadorEsNI(documentoExtendido, TipoTomador.PF_NAO_IDENTIFICADO.getCodigo());
        }

        return new Document[] { documento, documentoExtendido };
    }

    @Override
    public Emitente getEmitente(final Document documento, final Document documentoExtendido) {

        // The issuer is looked up by the CNPJ tag of the original document; documentoExtendido is
        // not read, which lets getCodigoMunicipioEmitente pass null for it.
        final String cpfCnpj = TypeUtils.getElementValue(documento.getDocumentElement(), LayoutEnvio.CNPJ.getDescricao());

        Emitente emitente = null;

        // A blank or non-numeric value skips the lookup and the method returns null. A database
        // error is logged and also returns null, so callers must handle a missing emitente.
        if (NumberUtils.isParsable(cpfCnpj)) {

            try {

                emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(NumberUtils.toLong(cpfCnpj));
            } catch (final SQLException e) {
                LOGGER.error("Emitente não encontrado.", e);
            }

        }

        return emitente;
    }

    @Override
    public String getSerie(final Document documento, final Document documentoExtendido) {

        final String rpsSerie = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), LayoutEnvio.RPS_SERIE.getDescricao());
        // A blank or absent series becomes null rather than an empty string.
        return StringUtils.defaultIfBlank(rpsSerie, null);
    }

    /**
     * Obter a data de emissão do documento estendido.
     *
     * @param documento - objeto do tipo {@link Document} que representa o documento original.
     * @param documentoExtendido - objeto do tipo {@link Document} que representa o documento estendido.
     * @return {@link String} - a data da emissão, ou null se estiver em branco.
     */
    protected String getDataEmissao(final Document documento, final Document documentoExtendido) {

        final String dataEmissao = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), DATA_EMISSAO);
        return StringUtils.defaultIfBlank(dataEmissao, null);
    }

    @Override
    public Long getNNFIni(final Document documento, final Document documentoExtendido) {

        final String rpsNum = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), LayoutEnvio.RPS_NUM.getDescricao());

        // Blank gives null, and createLong(null) returns null. A non-numeric value makes
        // createLong throw NumberFormatException.
        return NumberUtils.createLong(StringUtils.defaultIfBlank(rpsNum, null));
    }

    @Override
    public void singn(final Document document, final IEmitenteProvider provider, final OutputStream baos) {

        try {

            Init.init();

            XMLUtils.outputDOM(document, baos);

            baos.close();

        } catch (final Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

    }

    @Override
    public String[] getTagsTratarQuebraLinha() {

        // Only the service description tag is listed for line-break handling.
        return new String[] { LayoutEnvio.DESCRICAONF.getDescricao() };
    }

    @Override
    public List<DadosEmail> getDadosEmail(final Document documentoExtendido) {

        final String tomadorEmail = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), LayoutEnvio.TOMADOR_EMAIL.getDescricao());

        // B2B addresses come first. A tomador address that is already in the map keeps its B2B
        // entry and attachment types.
        final Map<String, DadosEmail> emailMap = getEmailsB2B(documentoExtendido);

        if (StringUtils.isNotBlank(tomadorEmail)) {

            // The tomador tag may hold several addresses; getEnderecosEmail splits them.
            final List<String> emails = getEnderecosEmail(tomadorEmail);

            for (final String email : emails) {

                if (!emailMap.containsKey(email)) {

                    final DadosEmail dadosEmail = new DadosEmail();

                    dadosEmail.setEmail(email);
                    // A tomador-only address gets an empty attachment-type list.
                    dadosEmail.setTipoAnexo(new ArrayList<Integer>(0));

                    emailMap.put(email, dadosEmail);
                }

            }

        }

        final ArrayList<DadosEmail> ret = new ArrayList<>();

        // The list follows the iteration order of the map returned by getEmailsB2B.
        ret.addAll(emailMap.values());

        return ret;
    }

    /**
     * <p>
     * Realizar a ordenação das tags.
     * </p>
     * {@inheritDoc}
     */
    @Override
    public Document[] orderDocuments(final Document documento, final Document documentoExtendido) {

        // Both documents are reordered in place, and this same array is returned.
        final Document[] documentos = new Document[] { documento, documentoExtendido };

        for (final Document doc : documentos) {

            final Element gerarNota = doc.getDocumentElement();

            final List<Node> nosOrdenados = new ArrayList<>();

            montarListaOrdenada(gerarNota, nosOrdenados);

            for (final Node node : nosOrdenados) {

                // appendChild moves a node that is already under the root to the end. Re-appending
                // the sorted nodes therefore leaves them last and in enum order, while any child
                // whose name is not in ORDEM stays in front of them. A required tag created by
                // montarLista is added here as well.
                gerarNota.appendChild(node);
            }

        }

        return documentos;
    }

    /**
     * @param parametro - {@link ParametroEmitente}
     * @param document - {@link Document}
     * @param type - {@link EnDocumentType}
     * @param error - {@link StringBuffer}
     * 
     * @return boolean - se sucesso valor true senão false.
     */
    @Override
    protected boolean validate(final ParametroEmitente parametro, final Document document, final EnDocumentType type, final StringBuffer error) {

        // Stays false if the DOM cannot be serialised; in that case error is not written to.
        boolean valido = false;

        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final StreamResult result = new StreamResult(baos);

            final TransformerFactory transFactory = TransformerFactory.newInstance();
            // A transformer with no stylesheet copies the DOM to bytes so that XMLParser can read
            // it as a stream.
            final Transformer transformer = transFactory.newTransformer();

            final DOMSource source = new DOMSource(document);
            transformer.transform(source, result);

            final ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

            // Validates against the "RPs_cianorte" layout; error collects the messages when
            // validation fails.
            valido = XMLParser.parse(parametro, "RPs_cianorte", bais, error);

        } catch (final TransformerException e) {
            LOGGER.error("Erro ao converter documento", e);
        }

        return valido;
    }

    /** Configurar ordenação das tags. */
    private static void configurarOrdenacao() {

        // The guard means the map is filled only once, even if this method is called again. If two
        // constants share a description, the later constant overwrites the earlier one.
        if (ORDEM.isEmpty()) {

            for (final LayoutEnvio tag : LayoutEnvio.values()) {
                ORDEM.put(tag.getDescricao(), tag);
            }

        }

    }

    /**
     * @param documento - {@link Document}
     * @param issRetido - boolean
     * @param simplesNacional - boolean
     * @param tomadorEstrangeiro - boolean
     * @param tomadorNaoIdentificado - boolean
     */
    private void definirTributacaoMunicipio(final Document documento, final boolean issRetido, final boolean simplesNacional,
            final boolean tomadorEstrangeiro, final boolean tomadorNaoIdentificado) {

        // The root element is the RPS itself, so all tags below are direct lookups under it.
        final Element descricaoRps = documento.getDocumentElement();

        final Element situacao = TypeUtils.getElement(descricaoRps, LayoutEnvio.SITUACAO.getDescricao());

        // The tax-situation check ignores case. With ISS retido and the provider-taxation sigla,
        // the retention tag is cleared. Without an ISS retido flag, or with any other situation,
        // the tag keeps its value.
        if (issRetido && situacao != null && TipoSituacao.TRIBUTACAO_PRESTADOR.getSigla().equalsIgnoreCase(situacao.getTextContent())) {
            TypeUtils.setElementValue(descricaoRps, LayoutEnvio.RETENCAO_ISS.getDescricao(), "");
        }

        // Runs whether or not the situation element exists; with no situation element nothing
        // changes.
        definirValorBaseTributacao(descricaoRps, situacao);

        definirAliquotaTributacao(descricaoRps, simplesNacional);

        // The tomador type is worked out from the document unless both the foreign and the
        // unidentified flag are "1"; with only one of them set it is still worked out here.
        if (!tomadorEstrangeiro || !tomadorNaoIdentificado) {
            definirTomadorTributacao(documento, descricaoRps);
        }

    }

    /**
     * @param descricaoRps - {@link Element}
     * @param situacao - {@link Element}
     */
    private void definirValorBaseTributacao(final Element descricaoRps, final Element situacao) {

        // Unlike the provider check above, this comparison is case-sensitive. Only the exact
        // exempt sigla forces the base to "0,00".
        if (situacao != null && TipoSituacao.TRIBUTACAO_ISENTO.getSigla().equals(situacao.getTextContent())) {
            TypeUtils.setElementValue(descricaoRps, LayoutEnvio.BASE.getDescricao(), VALOR_ZERO);
        }

    }

    /**
     * @param documento - {@link Document}
     * @param descricaoRps - {@link Element}
     */
    private void definirTomadorTributacao(final Document documento, final Element descricaoRps) {
        // The TOMADOR_CNPJ tag carries either a CNPJ or a CPF; the formatters decide which kind it
        // is.
        final String cpfCnpj = TypeUtils.getElementValue(descricaoRps, LayoutEnvio.TOMADOR_CNPJ.getDescricao());

        if (CNPJFormatter.isCNPJ(cpfCnpj)) {
            final String codCidade = TypeUtils.getElementValue(descricaoRps, LayoutEnvio.TOMADOR_COD_CIDADE.getDescricao());

            // The city code is compared as text with the emitente's code. If no emitente is found,
            // the emitente side is an empty string, so any non-empty city code gives the "outside
            // the municipality" type.
            if (codCidade.equals(getCodigoMunicipioEmitente(documento))) {
                setTipoTomador(descricaoRps, TipoTomador.PJ_DO_MUNICIPIO.getCodigo());
            } else {
                setTipoTomador(descricaoRps, TipoTomador.PJ_DE_FORA_DO_MUNICIPIO.getCodigo());
            }

        } else if (CPFFormatter.isCPF(cpfCnpj)) {
            // A value that is neither a valid CNPJ nor a valid CPF leaves the tipo tag unchanged.
            setTipoTomador(descricaoRps, TipoTomador.PF.getCodigo());
        }

    }

    /**
     * @param descricaoRps - {@link Element}
     * @param simplesNacional - boolean
     */
    private void definirAliquotaTributacao(final Element descricaoRps, final boolean simplesNacional) {

        // Outside Simples Nacional the Simples rate tag is emptied, not removed.
        if (!simplesNacional) {
            TypeUtils.setElementValue(descricaoRps, LayoutEnvio.ALIQUOTA_SIMPLES.getDescricao(), "");
        }

    }

    /**
     * @param documento - {@link Document}
     * @param tipoTomador - tipo do tomador para definir o layout de acordo.
     */
    private void aplicarTratamentoTomadorEsNI(final Document documento, final String tipoTomador) {

        final Element descricaoRps = documento.getDocumentElement();

        // The tipo code is written first, then the document identifier and city code are emptied,
        // since this tomador has no Brazilian CNPJ or city to report.
        setTipoTomador(descricaoRps, tipoTomador);

        TypeUtils.setElementValue(descricaoRps, LayoutEnvio.TOMADOR_CNPJ.getDescricao(), "");
        TypeUtils.setElementValue(descricaoRps, LayoutEnvio.TOMADOR_COD_CIDADE.getDescricao(), "");

    }

    /**
     * Montar Lista ordenada das tags.
     * 
     * @param gerarNota objeto base.
     * @param lista
     */
    private void montarListaOrdenada(final Element gerarNota, final List<Node> lista) {

        // The list is built in HashMap order, which does not matter because the sort below sets
        // the final order.
        montarLista(gerarNota, lista);

        Collections.sort(lista, new Comparator<Node>() {

            @Override
            public int compare(final Node node, final Node otherNode) {

                // Example: a tag whose constant has ordinal 2 sorts before one with ordinal 5.
                // Ties keep their relative order because the list sort is stable.
                return NumberUtils.compare(buscarIndiceNode(node), buscarIndiceNode(otherNode));
            }
        });

    }

    /**
     * @param gerarNota objeto base.
     * @param lista associada ao documento.
     */
    private void montarLista(final Element gerarNota, final List<Node> lista) {

        // Each layout tag is looked up once, so at most one element per tag name is moved or
        // created.
        for (final LayoutEnvio layout : ORDEM.values()) {

            final Element campo = TypeUtils.getElement(gerarNota, layout.getDescricao());

            if (campo != null) {
                lista.add(campo);
            } else if (layout.isObrigatorio()) {
                lista.add(TypeUtils.createElement(layout.getDescricao(), gerarNota.getOwnerDocument(), null, true));
            }

        }

    }

    /**
     * @param node associado a lista de ordenação.
     * @return int - A posição/ordenação de acordo com um padrão.
     */
    private int buscarIndiceNode(final Node node) {

        final int indice;

        // Null nodes and names not in ORDEM get index 0 and sort with the first constant.
        if (node != null && ORDEM.containsKey(node.getNodeName())) {
            indice = ORDEM.get(node.getNodeName()).ordinal();
        } else {
            indice = 0;
        }

        return indice;
    }

    /**
     * @param documentoExtendido associado aos dados do tag de ISS.
     * @return boolean se tiver retenção ISS retorna true.
     */
    private boolean isIssRetido(final Document documentoExtendido) {
        return isTagTrue(documentoExtendido, ISS_RETIDO);
    }

    /**
     * @param documentoExtendido associado aos dados do tag de Simples Nacional.
     * @return boolean se for Simples Nacional retorna true.
     */
    private boolean isSimplesNacional(final Document documentoExtendido) {
        return isTagTrue(documentoExtendido, SIMPLES_NACIONAL);
    }

    /**
     * @param documentoExtendido associado aos dados do tag de Tomador Estrangeiro.
     * @return boolean se for um tomador estrangeiro retorna true.
     */
    private boolean isTomadorEstrangeiro(final Document documentoExtendido) {
        return isTagTrue(documentoExtendido, TOMADOR_ESTRANGEIRO);
    }

    /**
     * @param documentoExtendido associado aos dados do tag de Tomador Não Identificado.
     * @return boolean se for um tomador não identificado retorna true.
     */
    private boolean isTomadorNaoIdentificado(final Document documentoExtendido) {
        return isTagTrue(documentoExtendido, TOMADOR_NAO_IDENTIFICADO);
    }

    /**
     * Verificar se o Tag contem o valor true ("1").
     * 
     * @param documento - {@link Document} origem do objeto {@link Element}.
     * @param tagName - nome da tag para realizar a busca dentro doc DOM.
     * @return boolean - true se o valor da Tag for "1".
     */
    private boolean isTagTrue(final Document documento, final String tagName) {

        // A missing tag or any other text, such as "true" or "S", gives false.
        return VALOR_TRUE.equals(TypeUtils.getElementValue(documento.getDocumentElement(), tagName));
    }

    /**
     * Obter o código do município do Emitente de acordo com doc XML/Text.
     * 
     * @param documento - {@link Document}
     * @return String - código do munícipio.
     */
    private String getCodigoMunicipioEmitente(final Document documento) {

        // getEmitente reads only the first argument, so passing null for the extended document is
        // accepted here.
        final Emitente emitente = getEmitente(documento, null);

        final String codigoMunicipio;

        if (emitente != null && emitente.getCodigoMunicipio() != null) {
            codigoMunicipio = String.valueOf(emitente.getCodigoMunicipio());
        } else {
            // An empty string never equals a non-empty city code, so it makes
            // definirTomadorTributacao choose the "outside the municipality" type.
            codigoMunicipio = StringUtils.EMPTY;
        }

        return codigoMunicipio;
    }

    /**
     * @param descricaoRps - objeto Element do doc {@link Document} de XML/Text.
     * @param value - valor de acordo como enum {@link TipoTomador}.
     */
    private void setTipoTomador(final Element descricaoRps, final String value) {

        // Overwrites the tomador type tag; it is used both for the derived type and for the
        // foreign and unidentified cases.
        TypeUtils.setElementValue(descricaoRps, LayoutEnvio.TOMADOR_TIPO.getDescricao(), value);
    }
}
