/*
 * Adapts NFSe text integration to the ARISS layout by mapping record identifiers to their Type
 * parsers and preparing the fixed and imported XML documents before the parent class's generic
 * processing. init is the entry point. It appends any missing ORDEM fields to the fixed document,
 * moves those fields into ORDEM order in both documents, and then clears activity codes according
 * to the emitter's municipality as mapped through cidades_ariss.properties. The other overrides
 * read the note number, emission date and provider CNPJ, collect recipient e-mails, rewrite
 * foreign-taker fields and pass text fields through Util. All state is static except the lazily
 * loaded municipality properties.
 */
package com.evbenix.nfse.ariss.typefactory;

import com.evbenix.nfse.ariss.input.text.nfse.rps.B2B;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcDataHoraEmissao;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.exception.ParseException;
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
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NFSeArissTypeFactory extends NFSeTypeFactory {

    private static Logger logger = Logger.getLogger(NFSeArissTypeFactory.class);

    /**
     * Shared instance returned by getInstance. Instances created with new keep their own
     * municipality property cache.
     */
    private static final NFSeArissTypeFactory INSTANCE = new NFSeArissTypeFactory();

    /**
     * Maps a record identifier to its Type parser. The Type objects are created once and shared by
     * every caller of getTypeFor, which returns null for an unknown identifier.
     */
    private static final Map<String, Type> LOCAL_MAP_ARISS = new HashMap<String, Type>();

    /**
     * Names of the NOTA child fields in the required order. adicionaCamposExtras creates any that
     * are missing, and orderDocuments moves them into this order.
     */
    private static final List<String> ORDEM = new ArrayList<String>();

    /**
     * Loaded from the classpath on the first retornaCodigoMunicipio call and reused afterwards.
     */
    private Properties cidadesArissProp = null;

    static {
        LOCAL_MAP_ARISS.put("RPS", new TcRPS());
        LOCAL_MAP_ARISS.put("B", new TcIdentificacaoRPS());
        LOCAL_MAP_ARISS.put("C", new TcDataHoraEmissao());
        LOCAL_MAP_ARISS.put("J", new TcDadosServico());
        LOCAL_MAP_ARISS.put("K", new TcValores());
        LOCAL_MAP_ARISS.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_ARISS.put("M", new TcDadosTomador());
        LOCAL_MAP_ARISS.put("N", new TcEndereco());
        LOCAL_MAP_ARISS.put("O", new TcContato());
        LOCAL_MAP_ARISS.put("Z", new TcOutrasInformacoes());
        LOCAL_MAP_ARISS.put("B2B", new B2B());

        // REGISTRO EMAIL
        LOCAL_MAP_ARISS.put("EMAIL", new Email());

        // REGISTRO DocumentoAuxiliar
        LOCAL_MAP_ARISS.put("DA", new DocumentoAuxiliar());

        // REGISTRO BOLETO
        LOCAL_MAP_ARISS.put("BL", new Boleto());
        LOCAL_MAP_ARISS.put("BL5", new Titulo());
        LOCAL_MAP_ARISS.put("BL23", new Moeda());
        LOCAL_MAP_ARISS.put("BL27", new Instrucao());
        // BL28 and BL46 both use Linha, built with different constructor arguments.
        LOCAL_MAP_ARISS.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_ARISS.put("BL29", new Cedente());
        LOCAL_MAP_ARISS.put("BL35", new Sacado());
        LOCAL_MAP_ARISS.put("BL44", new Marketing());
        LOCAL_MAP_ARISS.put("BL46", new Linha("marketing"));

        ORDEM.add("NUMERO_NOTA");
        ORDEM.add("DATA_EMISSAO");
        ORDEM.add("CODIGO_GERAL_ATIVIDADE");
        ORDEM.add("CODIGO_ATIVIDADE");
        ORDEM.add("OUTRAS_INFORMACOES");
        ORDEM.add("DESCRICAO_SERVICOS");
        ORDEM.add("VALOR_TOTAL_NOTA");
        ORDEM.add("STATUS_ISS_NOTA");
        ORDEM.add("IRRF");
        ORDEM.add("INSS");
        ORDEM.add("PIS");
        ORDEM.add("COFINS");
        ORDEM.add("CONTRIBUICAO_SOCIAL");
        ORDEM.add("VALOR_LIQUIDO");
        ORDEM.add("VALOR_DEDUCAO_MATERIAIS");
        ORDEM.add("COD_MUNICIPIO_EXECUCAO_SERVICO");
        ORDEM.add("LOCAL_EXECUCAO_SERVICO");
        ORDEM.add("TOMADOR_ESTRANGEIRO");
        ORDEM.add("TOMADOR_DOCUMENTO");
        ORDEM.add("TOMADOR_RAZAO");
        ORDEM.add("TOMADOR_LOGRADOURO");
        ORDEM.add("TOMADOR_BAIRRO");
        ORDEM.add("TOMADOR_CEP");
        ORDEM.add("TOMADOR_INSCRICAO_ESTADUAL");
        ORDEM.add("TOMADOR_INSCRICAO_MUNICIPAL");
        ORDEM.add("TOMADOR_EMAIL");
        ORDEM.add("TOMADOR_TELEFONE");
        ORDEM.add("TOMADOR_MUNICIPIO");
        ORDEM.add("ALIQUOTA");
        ORDEM.add("PORCENTAGEM_REGIME_ESPECIAL");
    }

    public static NFSeArissTypeFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Type getTypeFor(String recordId) {
        return LOCAL_MAP_ARISS.get(recordId);
    }

    /**
     *
     * Sobrecrita do método de ordenação dos documentos de nfse
     *
     */
    @Override
    public Document[] orderDocuments(Document documentoFixo, Document importado) {

        // Both documents are changed in place. For each name in ORDEM, the first matching child of
        // the root is detached and collected, then re-appended at the end. Example: children X,
        // DATA_EMISSAO, NUMERO_NOTA become X, NUMERO_NOTA, DATA_EMISSAO, and names not in ORDEM
        // stay in front in their original relative order.
        for (Document documento : new Document[]{documentoFixo, importado}) {

            Node root = documento.getDocumentElement();

            List<Node> list = new ArrayList<Node>();
            for (String nome : ORDEM) {
                try {
                    Node node = XPathAPI.selectSingleNode(root, nome);
                    if (null != node) {
                        root.removeChild(node);
                        list.add(node);
                    }
                } catch (TransformerException e) {
                    e.printStackTrace();
                }
            }

            // Orders the collected nodes by their index in ORDEM, so names listed earlier come
            // first.
            Collections.sort(list, new Comparator<Node>() {
                @Override
                public int compare(Node o1, Node o2) {
                    if (o1 == null && o2 == null) {
                        return 0;
                    } else {
                        int p1 = ORDEM.indexOf(o1.getNodeName());
                        int p2 = ORDEM.indexOf(o2.getNodeName());
                        if (p1 > p2) {
                            return 1;
                        } else if (p2 > p1) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                }
            });

            for (Node no : list) {
                root.appendChild(no);
            }

        }

        // The parent ordering runs after the ARISS fields are in place, and its result is what
        // init continues with.
        return super.orderDocuments(documentoFixo, importado);
    }

    /**
     *
     * Sobrecarga do init para modificar campo Código do Serviço
     *
     */
    @Override
    public Document[] init(Document documentoFixo, Document importado) {

        // Missing fields are added first so that ordering and the later clearing find every ORDEM
        // element in the fixed document.
        adicionaCamposExtras(documentoFixo);

        Document[] docs = orderDocuments(documentoFixo, importado);

        documentoFixo = docs[0];
        importado = docs[1];

        final Emitente emitente = this.getEmitente(documentoFixo, importado);
        // With no emitter found, or a code absent from the properties, codigoMunicipio is empty
        // and only the second rule below applies.
        final String codigoMunicipio = emitente == null ? "" : this.retornaCodigoMunicipio(Integer.toString(emitente.getCodigoMunicipio()));

        // Limpa o CODIGO_GERAL_ATIVIDADE para os municipios 0044 e 3159
        if ("0044".equals(codigoMunicipio) || "3159".equals(codigoMunicipio)) {
            // Trace: a mapped code of 0044 or 3159 clears CODIGO_GERAL_ATIVIDADE and keeps
            // CODIGO_ATIVIDADE. 3039 keeps both. Any other code, including empty, keeps
            // CODIGO_GERAL_ATIVIDADE and clears CODIGO_ATIVIDADE.
            try {
                // Only the fixed document is changed. The path searches below the root element,
                // and only the first match is cleared.
                Node codigoGeral = XPathAPI.selectSingleNode(documentoFixo, "*//CODIGO_GERAL_ATIVIDADE");
                if (codigoGeral != null) {
                    codigoGeral.setTextContent("");
                }
            } catch (TransformerException e) {
                NFSeArissTypeFactory.logger.error("Erro ao modificar o campo CODIGO_GERAL_ATIVIDADE padrao ARISS", e);
            }
        }

        // Limpa o CODIGO_ATIVIDADE caso o municipio nao seja 0044, 3159 ou 3039
        if (!"0044".equals(codigoMunicipio) && !"3159".equals(codigoMunicipio) && !"3039".equals(codigoMunicipio)) {
            try {
                Node codigoAtividade = XPathAPI.selectSingleNode(documentoFixo, "*//CODIGO_ATIVIDADE");
                if (codigoAtividade != null) {
                    codigoAtividade.setTextContent("");
                }
            } catch (TransformerException e) {
                NFSeArissTypeFactory.logger.error("Erro ao modificar o campo CODIGO_ATIVIDADE padrao ARISS", e);
            }
        }

        // The ordered documents, not the original arguments, are handed to the parent init.
        return super.init(documentoFixo, importado);
    }

    /**
     *
     * Método utilizado para tentar localizar o emitente do cnpj do prestador externo
     *
     */
    @Override
    public Emitente getEmitente(Document documentoFixo, Document importado) {
        // Only the first PRESTADOR_CNPJ in the imported document counts. The emitter is looked up
        // by its numeric value, so "0123" and "123" find the same record.
        Node node = importado.getElementsByTagName("PRESTADOR_CNPJ").item(0);
        if (node != null && !node.getTextContent().isEmpty()) {
            try {
                return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(node.getTextContent()));
            } catch (SQLException e) {
                NFSeArissTypeFactory.logger.error("Erro no acesso a base de dados", e);
                return null;
            } catch (NumberFormatException e) {
                NFSeArissTypeFactory.logger.error("Erro ao retornar CNPJ", e);
                return null;
            }
        }
        return null;
    }

    @Override
    public Long getNNFIni(Document documentoFixo, Document importado) {
        try {
            // The path is relative to the document node, so it matches only when NOTA is the root
            // element. The number is taken from the fixed document.
            Node numeroRPS = XPathAPI.selectSingleNode(documentoFixo, "NOTA/NUMERO_NOTA");
            if (numeroRPS == null) {
                return null;
            }
            return Long.parseLong(numeroRPS.getTextContent());
        } catch (TransformerException e) {
            NFSeArissTypeFactory.logger.error(e.getMessage(), e);
            return null;
        }
    }

    @Override
    protected String getDataEmissao(Document documentoFixo, Document importado) {
        try {
            // Unlike the note number, the emission date comes from the imported document and is
            // returned as raw text without parsing.
            Node dataEmissao = XPathAPI.selectSingleNode(importado, "NOTA/DATA_EMISSAO");
            if (dataEmissao == null) {
                return null;
            }
            return dataEmissao.getTextContent();
        } catch (TransformerException e) {
            NFSeArissTypeFactory.logger.error(e.getMessage(), e);
            return null;
        }
    }

    @Override
    public String getSerie(final Document documentoFixo, final Document importado) {
        // Every ARISS note gets the fixed series NFSe, whatever the document content.
        return "NFSe";
    }

    @Override
    public void singn(final Document documento, final IEmitenteProvider emitente, final OutputStream outputStream) throws ParseException {

        // No signature is applied here; the document is written as serialized text. The stream is
        // flushed and closed in this method, so the caller cannot write to it afterwards.
        try {
            outputStream.write(FilaScanner.extractDocument(documento).getBytes());
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public List<DadosEmail> getDadosEmail(Document documento) {
        // The map is keyed by address. An address present in both the B2B data and TOMADOR_EMAIL
        // keeps its B2B entry and appears only once.
        Map<String, DadosEmail> map = getEmailsB2B(documento);
        try {
            Node node = XPathAPI.selectSingleNode(documento, "*//TOMADOR_EMAIL");
            if (node != null) {
                for (String email : getEnderecosEmail(node.getTextContent())) {
                    if(map.get(email) == null) {
                        DadosEmail dadosEmail = new DadosEmail();
                        dadosEmail.setEmail(email);
                        // Addresses found only in TOMADOR_EMAIL get an empty attachment-type list.
                        dadosEmail.setTipoAnexo(new ArrayList<>(0));
                        map.put(email, dadosEmail);
                    }
                }
            }
        } catch (TransformerException e) {
            logger.error(e);
        }
        ArrayList<DadosEmail> lista = new ArrayList<DadosEmail>();
        // The returned list is a new list, and its order follows the map's iteration order.
        lista.addAll(Arrays.asList(map.values().toArray(new DadosEmail[0])));
        return lista;
    }

    /**
     *
     * Retorna o código do municipio através do codigo de municipio do emitente
     *
     */
    private String retornaCodigoMunicipio(String codigoMunicipio) {
        try {
            // The file is loaded on first use, and the field then serves all later lookups on this
            // instance.
            if (cidadesArissProp == null) {
                cidadesArissProp = new Properties();
                InputStream file = this.getClass().getClassLoader().getResourceAsStream("cidades_ariss.properties");
                cidadesArissProp.load(file);
            }
            // Keys are the emitter's numeric municipality code written as text. An unmapped code
            // yields an empty string.
            return cidadesArissProp.getProperty(codigoMunicipio, "");
        } catch (IOException e) {
            logger.error(e, e.getCause());
        }
        return "";
    }

    /**
     *
     * Função que adiciona ao documento fixo os campos padrão Ariss que ainda não estejam presentes
     *
     */
    private void adicionaCamposExtras(Document documentoFixo) {
        try {
            Node root = documentoFixo.getDocumentElement();
            // Only direct children of the root are checked. New empty elements are appended at the
            // end and later moved by orderDocuments.
            for (String campo : ORDEM) {
                if (XPathAPI.selectSingleNode(root, campo) == null) {
                    Element newNode = documentoFixo.createElement(campo);
                    root.appendChild(newNode);
                }
            }
        } catch (TransformerException e) {
            NFSeArissTypeFactory.logger.error(e, e.getCause());
        }
    }

    /**
     *
     * Efetua a quebra de linha nos seguintes campos do importado e documento fixo: OUTRAS_INFORMACOES DESCRICAO_SERVICOS
     *
     */
    @Override
    public void adicionarQuebraLinha(final Emitente emitente, final Document documentoFixo, final Document importado) {
        // In each document, the first OUTRAS_INFORMACOES and the first DESCRICAO_SERVICOS are
        // rewritten through Util.adicionarCaracterQuebraLinha using the emitter's municipality
        // code, so emitente must not be null. A failing XPath call skips the fields that come
        // after it.
        try {
            Node outrasInformacoes = XPathAPI.selectSingleNode(documentoFixo, "*//OUTRAS_INFORMACOES");
            if (outrasInformacoes != null) {
                outrasInformacoes.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), outrasInformacoes.getTextContent()));
            }

            Node outrasInformacoes2 = XPathAPI.selectSingleNode(importado, "*//OUTRAS_INFORMACOES");
            if (outrasInformacoes2 != null) {
                outrasInformacoes2.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), outrasInformacoes2.getTextContent()));
            }

            Node descricaoServicos = XPathAPI.selectSingleNode(documentoFixo, "*//DESCRICAO_SERVICOS");
            if (descricaoServicos != null) {
                descricaoServicos.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), descricaoServicos.getTextContent()));
            }

            Node descricaoServicos2 = XPathAPI.selectSingleNode(importado, "*//DESCRICAO_SERVICOS");
            if (descricaoServicos2 != null) {
                descricaoServicos2.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), descricaoServicos2.getTextContent()));
            }

        } catch (TransformerException e) {
            NFSeArissTypeFactory.logger.error("Erro ao efetuar a quebra de linha padrão Ariss", e);
        }
    }

    /**
     * Caso TOMADOR_ESTRANGEIRO seja "S", preencher TOMADOR_DOCUMENTO com 99999999999 e LOGRADOURO, BAIRRO com EXTERIOR em documento fixo e importado.
     *
     * @param documentoFixo
     * @param importado
     * @return Document[]
     */
    @Override
    public Document[] alteraDocumentosTomadorExtrangeiro(Document documentoFixo, Document importado) {
        try {
            // The flag is read from the fixed document only and must be exactly S. For example, s
            // or an empty value leaves both documents unchanged.
            Node node = XPathAPI.selectSingleNode(documentoFixo, "*//TOMADOR_ESTRANGEIRO");
            if (node != null && "S".equals(node.getTextContent())) {
                // When the flag is set, document, street and district are overwritten in both
                // documents, wherever each node exists.
                defineTexto(documentoFixo, "*//TOMADOR_DOCUMENTO", "99999999999");
                defineTexto(importado, "*//TOMADOR_DOCUMENTO", "99999999999");

                defineTexto(documentoFixo, "*//TOMADOR_LOGRADOURO", "EXTERIOR");
                defineTexto(importado, "*//TOMADOR_LOGRADOURO", "EXTERIOR");

                defineTexto(documentoFixo, "*//TOMADOR_BAIRRO", "EXTERIOR");
                defineTexto(importado, "*//TOMADOR_BAIRRO", "EXTERIOR");
            }
        } catch (TransformerException e) {
            NFSeArissTypeFactory.logger.error("Erro ao modificar documento tomador estrangeiro padrão Ariss", e);
        }
        // The same document objects are returned, changed in place.
        return new Document[]{documentoFixo, importado};
    }

    /**
     * Sets the text of the first node matching caminho. A missing node is skipped without error.
     */
    private static void defineTexto(Document documento, String caminho, String valor) throws TransformerException {
        Node no = XPathAPI.selectSingleNode(documento, caminho);
        if (no != null) {
            no.setTextContent(valor);
        }
    }
}
