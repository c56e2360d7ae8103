/*
 * Configures the generic NFS-e type factory for a layout whose lot root is nfseLote. A static
 * table maps each input record code to the type that builds its XML, and overrides read and
 * rewrite the built main and extended documents. init declares the namespace, fills the
 * authentication token and municipality code from the issuer found by the provider's CNPJ, then
 * reorders the root's children into the layout's sequence before handing both documents to the
 * parent. Other methods extract the series, issue date, RPS number and e-mail recipients, and
 * write the unsigned document out.
 */
package com.evbenix.nfse.ctaconsult.typefactory;

import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcDeducao;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcDeducoes;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcEnderecoPrestador;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcIntermediarioServico;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcListaServicos;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcTipoTributacao;
import com.evbenix.nfse.ctaconsult.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class NFSeCtaConsultTypeFactory extends NFSeTypeFactory {

    private static final Logger LOGGER = Logger.getLogger(NFSeCtaConsultTypeFactory.class);
    /**
     * Shared by all instances; filled once in the static block and afterwards only read, through
     * getTypeFor.
     */
    private static final Map<String, Type> LOCAL_MAP_CTACONSULT = new ConcurrentHashMap<>();
    /**
     * Element names in the order the root's children must appear; orderDocuments places nodes by
     * their position in this list.
     */
    private static final List<String> ORDEM = new ArrayList<>();

    private static final String TAG_RAIZ = "nfseLote";

    static {
        LOCAL_MAP_CTACONSULT.put("RPS", new TcRPS(TAG_RAIZ));
        LOCAL_MAP_CTACONSULT.put("B", new TcIdentificacaoRPS());
        LOCAL_MAP_CTACONSULT.put("C", new TcDataEmissaoCompetencia());
        LOCAL_MAP_CTACONSULT.put("D", new TcTipoTributacao());
        LOCAL_MAP_CTACONSULT.put("J", new TcDadosServico());
        LOCAL_MAP_CTACONSULT.put("K", new TcValores());
        LOCAL_MAP_CTACONSULT.put("KD", new TcDeducoes());
        LOCAL_MAP_CTACONSULT.put("K1", new TcDeducao());
        LOCAL_MAP_CTACONSULT.put("KI", new SingleType(TAG_RAIZ, "TAG_NAO_UTILIZADA"));
        LOCAL_MAP_CTACONSULT.put("K2", new TcListaServicos());
        LOCAL_MAP_CTACONSULT.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_CTACONSULT.put("L1", new TcEnderecoPrestador());
        LOCAL_MAP_CTACONSULT.put("M", new TcDadosTomador());
        LOCAL_MAP_CTACONSULT.put("N", new TcEnderecoTomador());
        LOCAL_MAP_CTACONSULT.put("O", new TcContato());
        LOCAL_MAP_CTACONSULT.put("P", new TcIntermediarioServico());
        LOCAL_MAP_CTACONSULT.put("Z", new TcOutrasInformacoes(TAG_RAIZ));
        criarTagsComplementares(LOCAL_MAP_CTACONSULT, TAG_RAIZ);

        ORDEM.add("codigoMunicipio");
        ORDEM.add("dtEmissao");
        ORDEM.add("notaIntermediada");
        ORDEM.add("autenticacao");
        ORDEM.add("prestador");
        ORDEM.add("tomador");
        ORDEM.add("intermediador");
        ORDEM.add("atividadeExecutada");
        ORDEM.add("deducoes");
        ORDEM.add("detalhamentoNota");
        ORDEM.add("numeroRPS");
    }

    public Type getTypeFor(String type) {
        // Unknown record codes yield null.
        return LOCAL_MAP_CTACONSULT.get(type);
    }

    @Override
    public Document[] orderDocuments(final Document documento, final Document documentoExtendido) {
        // Both documents are reordered the same way, so the main and extended copies keep matching
        // layouts.
        for (Document doc : new Document[]{documento, documentoExtendido}) {
            Node rps = doc.getDocumentElement();
            List<Node> nodes = new ArrayList<>();
            for (String string : ORDEM) {
                try {
                    // A bare name is a child path relative to the root, so only a direct child
                    // matches, and only the first child of that name is moved; later duplicates
                    // stay where they are.
                    Node node = XPathAPI.selectSingleNode(rps, string);
                    if (node != null) {
                        rps.removeChild(node);
                        nodes.add(node);
                    }
                } catch (TransformerException e) {
                    // A failed lookup skips only that name; the remaining names are still moved.
                    LOGGER.error(e.getMessage(), e);
                }
            }
            // Nodes are compared by their index in ORDEM; since they were collected in that order,
            // the result is the ORDEM sequence.
            Collections.sort(nodes, new Comparator<Node>() {
                @Override
                public int compare(Node op1, Node op2) {
                    if (op1 == null || op2 == null) {
                        return 0;
                    }
                    int it1 = ORDEM.indexOf(op1.getNodeName());
                    int it2 = ORDEM.indexOf(op2.getNodeName());
                    if (it1 > it2) {
                        return 1;
                    } else if (it2 > it1) {
                        return -1;
                    }
                    return 0;
                }
            });
            // Moved nodes are appended after whatever children remain, so unlisted elements end up
            // first: [prestador, extra, codigoMunicipio] becomes [extra, codigoMunicipio,
            // prestador].
            for (Node node : nodes) {
                rps.appendChild(node);
            }
        }
        // The parent then applies its own ordering to the rearranged documents.
        return super.orderDocuments(documento, documentoExtendido);
    }

    public Emitente getEmitente(Document document, Document documentExtendido) {
        try {
            Node node = XPathAPI.selectSingleNode(document, "//prestador/cnpj");
            if (node == null || node.getTextContent().isEmpty()) {
                return null;
            }
            // Parsed as a number, so leading zeros drop: 01234567000189 looks up 1234567000189;
            // text with non-digits ends in null through the NumberFormatException branch.
            Long cnpj = Long.parseLong(node.getTextContent());
            return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
        } catch (SQLException e) {
            LOGGER.error("Erro no acesso a base de dados", e);
        } catch (NumberFormatException e) {
            LOGGER.error("Erro ao retornar CNPJ", e);
        } catch (TransformerException e) {
            LOGGER.error("Erro ao encontrar o nodo nrCnpj", e);
        }
        // Null means no issuer was resolved: a missing or empty CNPJ, a bad number, a failed XPath
        // or a database error.
        return null;
    }

    public String getSerie(Document document, Document docExtendido) {
        try {
            // Unlike the other getters, this reads the extended document, and an empty Serie
            // element comes back as an empty string rather than null.
            Node node = XPathAPI.selectSingleNode(docExtendido, "//Serie");
            if (node == null) {
                return null;
            }
            return node.getTextContent();
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    protected String getDataEmissao(Document document, Document docExtendido) {
        try {
            Node node = XPathAPI.selectSingleNode(document, "//nfseLote/dtEmissao");
            if (node == null || node.getTextContent().isEmpty()) {
                return null;
            }
            // Returned as raw text; no date parsing or format check happens here.
            return node.getTextContent();
        } catch (TransformerException e) {
            LOGGER.error("Erro ao encontrar o nodo dtEmissao", e);
            return null;
        }
    }

    public Long getNNFIni(Document document, Document docEstendido) {
        try {
            Node node = XPathAPI.selectSingleNode(document, "//nfseLote/numeroRPS");
            if (node == null || node.getTextContent().isEmpty()) {
                return null;
            }
            // Only TransformerException is caught, so non-numeric text reaches the caller as a
            // NumberFormatException.
            return Long.valueOf(node.getTextContent());
        } catch (TransformerException e) {
            LOGGER.error("Erro ao encontrar o nodo notaIntermediada", e);
            return null;
        }
    }

    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) {
        try {
            // Writes the serialized document as ISO-8859-1 bytes; String.getBytes replaces
            // characters outside that set. No signature is applied.
            baos.write(FilaScanner.extractDocument(doc).getBytes(Charset.forName("ISO-8859-1")));
            baos.flush();
            // The stream is closed here, so the caller cannot write more to it.
            baos.close();
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
        // Starts from the B2B recipients keyed by address, so tomador addresses already present
        // keep their existing entry and attachment types.
        Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
        try {
            // The leading * selects the root element, then the first tomador/email at any depth
            // below it is taken.
            Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador/email");
            if (node != null) {
                String emailsTomador = node.getTextContent();
                List<String> emails = getEnderecosEmail(emailsTomador);
                for (String endEmail : emails) {
                    DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                    if (dadosEmail == null) {
                        dadosEmail = new DadosEmail();
                        dadosEmail.setEmail(endEmail);
                        // New recipients get an empty attachment list rather than null.
                        dadosEmail.setTipoAnexo(new ArrayList<>(0));
                        dadosEmailMap.put(endEmail, dadosEmail);
                    }
                }
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao consultar Email Tomador Padrão CtaConsult", e);
        }
        ArrayList<DadosEmail> ret = new ArrayList<>();
        // The order follows the map's iteration, not the order in which the addresses appeared.
        ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
        return ret;
    }

    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
        // A foreign taker is handled exactly as an unidentified one.
        return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
    }

    @Override
    public Document[] init(Document documento, Document documentoExtendido) {
        // the records' p: prefix, declared on the root (the lot builder corrects the namespace's host)
        documento.getDocumentElement().setAttribute("xmlns:p", "http://www.ctdaconsult.com/nfse");
        documentoExtendido.getDocumentElement().setAttribute("xmlns:p", "http://www.ctdaconsult.com/nfse");
        // The issuer is looked up before reordering; when it is null, the token and municipality
        // code are left untouched.
        Emitente emitente = getEmitente(documento, documentoExtendido);
        if (emitente != null) {
            try {
                Node token = XPathAPI.selectSingleNode(documento, "//nfseLote/autenticacao/token");
                // The token and codigoMunicipio nodes must exist once an issuer is found; only
                // TransformerException is caught, so a missing node throws out of init.
                token.setTextContent(emitente.getParametro().getUsuarioUrl());
                Node extendedToken = XPathAPI.selectSingleNode(documentoExtendido, "//nfseLote/autenticacao/token");
                // The extended copy takes its value from the main document, so the main node must
                // be set first.
                extendedToken.setTextContent(token.getTextContent());

                Node codigoMunicipio = XPathAPI.selectSingleNode(documento, "/nfseLote/codigoMunicipio");
                // The issuer's IBGE municipality code is converted to its SIAFI code before being
                // written.
                codigoMunicipio.setTextContent(String.valueOf(Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "SIAFI")));
                Node extendedCodigoMunicipio = XPathAPI.selectSingleNode(documentoExtendido, "/nfseLote/codigoMunicipio");
                extendedCodigoMunicipio.setTextContent(codigoMunicipio.getTextContent());
            } catch (TransformerException e) {
                LOGGER.error("Erro ao buscar o nodo token do padrão CtaConsult.", e);
            }
        }
        // Ordering happens after the values are filled, and the parent init receives the reordered
        // pair.
        Document[] docs = orderDocuments(documento, documentoExtendido);
        return super.init(docs[0], docs[1]);
    }
}
