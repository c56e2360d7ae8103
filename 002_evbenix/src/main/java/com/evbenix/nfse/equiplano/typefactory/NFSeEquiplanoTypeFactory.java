/*
 * Maps record codes of the text input to Equiplano RPS type handlers, then reshapes the XML those
 * handlers produce. getTypeFor resolves codes through a static table filled once at class load and
 * shared by all instances. orderDocuments reorders the root's children and then the tomador's
 * children, using two fixed lists and applying them to both the main and the extended document in
 * place. The remaining overrides read the emitter, issue date and RPS number through XPath, gather
 * e-mail recipients, add line breaks to service descriptions, and drop address fields according to
 * the tomador document type.
 */
package com.evbenix.nfse.equiplano.typefactory;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcListaServicos;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcOptanteSimplesNacional;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcStatusRPS;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcTipoTributacao;
import com.evbenix.nfse.equiplano.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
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
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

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

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Class NFSeEquiplanoTypeFactory.
 */
public final class NFSeEquiplanoTypeFactory extends NFSeTypeFactory {

    private static Logger logger = Logger.getLogger(NFSeEquiplanoTypeFactory.class);

    /** The Constant LOCAL_MAP_EQUIPLANO. */
    private static final Map<String, Type> LOCAL_MAP_EQUIPLANO = new HashMap<String, Type>();

    /** The Constant ORDEM. */
    private static final List<String> ORDEM = new ArrayList<String>();

    /** The Constant ORDEM_DADOS_TOMADOR. */
    private static final List<String> ORDEM_DADOS_TOMADOR = new ArrayList<String>();

    static {
        // Keys are the record codes looked up by getTypeFor; each code always returns the same
        // shared Type instance.
        LOCAL_MAP_EQUIPLANO.put("RPS", new TcRPS());
        LOCAL_MAP_EQUIPLANO.put("B", new TcIdentificacaoRPS());
        LOCAL_MAP_EQUIPLANO.put("C", new SingleType("rps", "dtEmissaoRps"));
        LOCAL_MAP_EQUIPLANO.put("D", new TcTipoTributacao());
        LOCAL_MAP_EQUIPLANO.put("F", new TcOptanteSimplesNacional());
        LOCAL_MAP_EQUIPLANO.put("H", new TcStatusRPS());
        LOCAL_MAP_EQUIPLANO.put("K", new TcValores());
        LOCAL_MAP_EQUIPLANO.put("KI", new SingleType("rps", "TAG_NAO_UTILIZADA"));
        LOCAL_MAP_EQUIPLANO.put("K2", new TcListaServicos());
        LOCAL_MAP_EQUIPLANO.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_EQUIPLANO.put("M", new TcDadosTomador());
        LOCAL_MAP_EQUIPLANO.put("N", new TcEndereco());
        LOCAL_MAP_EQUIPLANO.put("O", new TcContato());
        LOCAL_MAP_EQUIPLANO.put("Z", new TcOutrasInformacoes("rps"));
        LOCAL_MAP_EQUIPLANO.put("ERP", new TcERP("rRps"));
        LOCAL_MAP_EQUIPLANO.put("B2B", new B2B("rps"));
        LOCAL_MAP_EQUIPLANO.put("EMAIL", new Email());
        LOCAL_MAP_EQUIPLANO.put("DA", new DocumentoAuxiliar());
        LOCAL_MAP_EQUIPLANO.put("BL", new Boleto());
        LOCAL_MAP_EQUIPLANO.put("BL5", new Titulo());
        LOCAL_MAP_EQUIPLANO.put("BL23", new Moeda());
        LOCAL_MAP_EQUIPLANO.put("BL27", new Instrucao());
        LOCAL_MAP_EQUIPLANO.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_EQUIPLANO.put("BL29", new Cedente());
        LOCAL_MAP_EQUIPLANO.put("BL35", new Sacado());
        LOCAL_MAP_EQUIPLANO.put("BL44", new Marketing());
        LOCAL_MAP_EQUIPLANO.put("BL46", new Linha("marketing"));

        // ORDEM is the sequence in which root children are re-appended; names not in the list are
        // never moved, so they end up ahead of the listed ones.
        ORDEM.add("nrRps");
        ORDEM.add("nrEmissorRps");
        ORDEM.add("dtEmissaoRps");
        ORDEM.add("stRps");
        ORDEM.add("tpTributacao");
        ORDEM.add("isIssRetido");
        ORDEM.add("tomador");
        ORDEM.add("listaServicos");
        ORDEM.add("vlTotalRps");
        ORDEM.add("vlLiquidoRps");
        ORDEM.add("retencoes");

        // ORDEM_DADOS_TOMADOR plays the same role for the tomador element's children.
        ORDEM_DADOS_TOMADOR.add("documento");
        ORDEM_DADOS_TOMADOR.add("nmTomador");
        ORDEM_DADOS_TOMADOR.add("dsEmail");
        ORDEM_DADOS_TOMADOR.add("nrInscricaoEstadual");
        ORDEM_DADOS_TOMADOR.add("dsEndereco");
        ORDEM_DADOS_TOMADOR.add("nrEndereco");
        ORDEM_DADOS_TOMADOR.add("dsComplemento");
        ORDEM_DADOS_TOMADOR.add("nmBairro");
        ORDEM_DADOS_TOMADOR.add("nrCidadeIbge");
        ORDEM_DADOS_TOMADOR.add("nmUf");
        ORDEM_DADOS_TOMADOR.add("nmCidadeEstrangeira");
        ORDEM_DADOS_TOMADOR.add("nmPais");
        ORDEM_DADOS_TOMADOR.add("nrCep");
        ORDEM_DADOS_TOMADOR.add("nrTelefone");
    }

    @Override
    public Type getTypeFor(String type) {
        // The lookup is case-sensitive and returns null for any code not registered above.
        return LOCAL_MAP_EQUIPLANO.get(type);
    }

    @Override
    public Document[] orderDocuments(Document documento, Document documentoExtendido) {

        // Both documents are rearranged in place, so the array returned later holds these same
        // objects.
        for (Document doc : new Document[] {documento, documentoExtendido}) {

            Node rps = doc.getDocumentElement();
            List<Node> nodes = new ArrayList<Node>();

            for (String string : ORDEM) {
                Node node;
                try {
                    // The relative path matches only a direct child of the root, and
                    // selectSingleNode returns the first match, so a duplicated name moves only
                    // its first occurrence.
                    node = XPathAPI.selectSingleNode(rps, string);

                    if (node != null) {
                        // Detaching the node and re-appending it later moves it after every
                        // unlisted child: root children [tomador, extra, nrRps] become [extra,
                        // nrRps, tomador].
                        rps.removeChild(node);
                        nodes.add(node);
                    }
                } catch (TransformerException e) {
                    e.printStackTrace();
                }

            }

            // The nodes are already collected in ORDEM order, and the comparator ranks by position
            // in ORDEM, for example stRps (3) before tomador (6), so that order is kept.
            Collections.sort(nodes, new Comparator<Node>() {

                @Override
                public int compare(Node o1, Node o2) {
                    if (o1 == null && o2 == null) {
                        return 0;
                    }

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

            for (Node node : nodes) {
                rps.appendChild(node);
            }
        }

        // Tomador reordering runs only after the root reordering, on the same two documents.
        return orderDocumentsDadosTomador(documento, documentoExtendido);
    }

    /**
     * Order documents dados tomador.
     *
     * @param documento
     *            the documento
     * @param documentoExtendido
     *            the documento extendido
     * @return the document[]
     */
    private Document[] orderDocumentsDadosTomador(Document documento, Document documentoExtendido) {
        try {
            for (Document doc : new Document[] {documento, documentoExtendido}) {
                // Takes the first tomador element anywhere in each document.
                Node tomador = XPathAPI.selectSingleNode(doc, "//tomador");

                List<Node> nodes = new ArrayList<Node>();

                for (String string : ORDEM_DADOS_TOMADOR) {
                    Node node;
                    // Each field lookup has its own catch, so one failing name does not stop the
                    // others from being moved.
                    try {
                        node = XPathAPI.selectSingleNode(tomador, string);
                        if (node != null) {
                            tomador.removeChild(node);
                            nodes.add(node);
                        }
                    } catch (TransformerException e) {
                        e.printStackTrace();
                    }
                }

                Collections.sort(nodes, new Comparator<Node>() {

                    @Override
                    public int compare(Node o1, Node o2) {
                        if (o1 == null && o2 == null) {
                            return 0;
                        }

                        int i1 = ORDEM_DADOS_TOMADOR.indexOf(o1.getNodeName());
                        int i2 = ORDEM_DADOS_TOMADOR.indexOf(o2.getNodeName());

                        if (i1 > i2) {
                            return 1;
                        }
                        if (i2 > i1) {
                            return -1;
                        }

                        return 0;
                    }
                });

                for (Node node : nodes) {
                    tomador.appendChild(node);
                }

            }
        } catch (TransformerException e) {
            logger.error("Erro ao encontrar elemento tomador no xml para efetuar a ordenação das tags internas padrão Equiplano", e);
        }

        if (logger.isDebugEnabled()) {
            // Prints the serialized main document to standard output, not to the logger, and only
            // when debug logging is enabled.
            System.out.println(">> Ordenação dos campos : " + FilaScanner.extractDocument(documento));
        }

        return new Document[] {documento, documentoExtendido};
    }

    @Override
    public Emitente getEmitente(Document document, Document documentExtendido) {
        try {
            // The CNPJ is read from the extended document only.
            Node node = XPathAPI.selectSingleNode(documentExtendido, "//nrCnpj");
            // A missing or empty nrCnpj yields null without querying the database.
            if (node == null || node.getTextContent().isEmpty()) {
                return null;
            } else {
                // Non-numeric text throws NumberFormatException, which is logged below and yields
                // null.
                Long cnpj = Long.parseLong(node.getTextContent());

                // Looks the emitter up through the DAO factory; a SQLException is logged and
                // yields null.
                return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
            }
        } catch (SQLException e) {
            logger.error("Erro no acesso a base de dados", e);
        } catch (NumberFormatException e) {
            logger.error("Erro ao retornar CNPJ", e);
        } catch (TransformerException e) {
            logger.error("Erro ao encontrar o nodo nrCnpj", e);
        }
        return null;
    }

    @Override
    public String getSerie(Document document, Document docExtendido) {
        // The series is the fixed value "NFSe" for every input.
        return "NFSe";
    }

    @Override
    protected String getDataEmissao(Document document, Document docExtendido) {
        try {

            // Returns the first dtEmissaoRps text of the main document unchanged, without parsing
            // the date.
            Node node = XPathAPI.selectSingleNode(document, "//dtEmissaoRps");
            if (node == null || node.getTextContent().isEmpty()) {
                return null;
            } else {
                return node.getTextContent();
            }
        } catch (TransformerException e) {
            logger.error("Erro ao encontrar o nodo nrCnpj", e);
        }
        return null;
    }

    @Override
    public Long getNNFIni(Document document, Document docExtendido) {
        try {
            Node node = XPathAPI.selectSingleNode(document, "//nrRps");
            if (node == null || node.getTextContent().isEmpty()) {
                return null;
            } else {
                // Non-numeric text throws NumberFormatException, which is not caught here and
                // reaches the caller.
                return Long.valueOf(node.getTextContent());
            }
        } catch (TransformerException e) {
            logger.error("Erro ao encontrar o nodo nrCnpj", e);
        }
        return null;

    }

    /**
     * Writes the main document unsigned, using the platform default charset, and closes the
     * stream, so the caller cannot write to it afterwards.
     */
    @Override
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
        // grava o documento original, sem assinar
        try {
            baos.write(FilaScanner.extractDocument(doc).getBytes());
            baos.flush();
            baos.close();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
        // Starts from the B2B recipients; a tomador address that is already present keeps its B2B
        // entry and attachment types.
        final Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);

        try {
            // Selects the dsEmail element of a tomador found below the root element.
            Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador/dsEmail");

            if (node != null) {
                String emailsTomador = node.getTextContent();

                // Each address returned by getEnderecosEmail from the field text is added once,
                // keyed by the address.
                List<String> emails = getEnderecosEmail(emailsTomador);

                for (String endEmail : emails) {
                    DadosEmail dadosEmail = dadosEmailMap.get(endEmail);

                    if (dadosEmail == null) {
                        dadosEmail = new DadosEmail();
                        dadosEmail.setEmail(endEmail);
                        // A recipient that comes only from the tomador gets an empty
                        // attachment-type list.
                        dadosEmail.setTipoAnexo(new ArrayList<>(0));

                        dadosEmailMap.put(endEmail, dadosEmail);
                    }
                }
            }
        } catch (TransformerException e) {
            // The error is logged without the exception, and the B2B entries are still returned.
            logger.error("Erro ao consultar Email Tomador Padrão Equiplano");
        }

        ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
        // The list follows the map's iteration order.
        ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));

        return ret;
    }

    @Override
    public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {

        // Every dsDiscriminacaoServico text in both documents is rewritten by
        // Util.adicionarCaracterQuebraLinha, which is given the emitter's municipality code.
        NodeList lista = documento.getElementsByTagName("dsDiscriminacaoServico");

        if (lista != null && lista.getLength() > 0) {
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
            }
        }

        lista = documentoExtendido.getElementsByTagName("dsDiscriminacaoServico");

        if (lista != null && lista.getLength() > 0) {
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
            }
        }
    }

    @Override
    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
        try {
            // The condition is read from the main document only, but the removals are applied to
            // both documents.
            Node nodeTpDocumento = XPathAPI.selectSingleNode(documento, "*//tpDocumento");

            // When tpDocumento is "3", nrCidadeIbge and nmUf are removed; any other value, or a
            // missing tpDocumento, removes nmCidadeEstrangeira instead.
            if (nodeTpDocumento != null && "3".equals(nodeTpDocumento.getTextContent())) {
                Node nodeNrCidadeIbge = XPathAPI.selectSingleNode(documento, "*//nrCidadeIbge");

                if (nodeNrCidadeIbge != null) {
                    // Only the first matching node per document is removed, through its parent.
                    nodeNrCidadeIbge.getParentNode().removeChild(nodeNrCidadeIbge);
                }

                nodeNrCidadeIbge = XPathAPI.selectSingleNode(documentoExtendido, "*//nrCidadeIbge");

                if (nodeNrCidadeIbge != null) {
                    nodeNrCidadeIbge.getParentNode().removeChild(nodeNrCidadeIbge);
                }

                Node nodeNmUf = XPathAPI.selectSingleNode(documento, "*//nmUf");

                if (nodeNmUf != null) {
                    nodeNmUf.getParentNode().removeChild(nodeNmUf);
                }

                nodeNmUf = XPathAPI.selectSingleNode(documentoExtendido, "*//nmUf");

                if (nodeNmUf != null) {
                    nodeNmUf.getParentNode().removeChild(nodeNmUf);
                }
            } else {
                Node nodeNmCidadeEstrangeira = XPathAPI.selectSingleNode(documento, "*//nmCidadeEstrangeira");

                if (nodeNmCidadeEstrangeira != null) {
                    nodeNmCidadeEstrangeira.getParentNode().removeChild(nodeNmCidadeEstrangeira);
                }

                nodeNmCidadeEstrangeira = XPathAPI.selectSingleNode(documentoExtendido, "*//nmCidadeEstrangeira");

                if (nodeNmCidadeEstrangeira != null) {
                    nodeNmCidadeEstrangeira.getParentNode().removeChild(nodeNmCidadeEstrangeira);
                }
            }
        } catch (TransformerException e) {
            // The failure is logged without the exception, and processing still continues to the
            // next step.
            logger.error("Erro ao modificar documento tomador estrangeiro padrão Equiplano!");
        }

        // The base class then applies its own tomador changes, and its result is returned.
        return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
    }
}
