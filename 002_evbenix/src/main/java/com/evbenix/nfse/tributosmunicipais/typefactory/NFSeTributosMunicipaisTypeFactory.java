/*
 * Adapts the generic NFS-e type factory to a municipal-tax XML layout. The record lookup maps
 * text-record tags to parser types for the RPS note, the ERP, B2B and email extras, and the
 * auxiliary-document and boleto blocks. Separate steps rewrite the Incidencia tag from the
 * emitente's municipality, fill placeholder data for a foreign taker, and move top-level tags into
 * a fixed order; each step edits both documents in place. RPS number, series, issue date and
 * emitente are read from the extended document by XPath, falling back to the parent factory.
 * Output is written as UTF-8 without a signature, and email recipients merge B2B entries with the
 * taker's contact addresses.
 */
package com.evbenix.nfse.tributosmunicipais.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcContatoTomador;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcItensServicos;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcNota;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcServico;
import com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps.TcValoresServicos;
import com.evbenix.sped.dao.AbstractDAOFactory;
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
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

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
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeTributosMunicipaisTypeFactory extends NFSeTypeFactory
{

    /**
     * Record-tag lookup filled once in the static block and only read through getTypeFor. BL28 and
     * BL46 both map to Linha, each built with its own name argument.
     */
    private static final Map<String, Type> LOCAL_MAP_TRIBUTOS_MUNICIPAIS = new HashMap<String, Type>();

    /**
     * Fixed tag order used by orderDocuments; it is filled on the first call and shared by all
     * instances.
     */
    private static final List<String> ORDEM = new ArrayList<String>();

    private static final Logger LOGGER = Logger.getLogger(NFSeTributosMunicipaisTypeFactory.class);

    static
    {
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("RPS", new TcNota());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("C", new TcDataEmissao());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("J", new TcDadosServico());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("K", new TcValoresServicos());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("KI", new TcItensServicos());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("K2", new TcServico());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("M", new TcIdentificacaoTomador());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("N", new TcEnderecoTomador());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("O", new TcContatoTomador());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("Z", new TcOutrasInformacoes());

        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("ERP", new TcERP("Nota"));
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("B2B", new B2B());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("EMAIL", new Email());

        // adições do DA
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("DA", new DocumentoAuxiliar());
        // adições do boleto
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("BL", new Boleto());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("BL5", new Titulo());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("BL23", new Moeda());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("BL27", new Instrucao());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("BL29", new Cedente());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("BL35", new Sacado());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("BL44", new Marketing());
        LOCAL_MAP_TRIBUTOS_MUNICIPAIS.put("BL46", new Linha("marketing"));
    }

    /**
     * An Incidencia value of the form INCIDENCIA_<code> becomes "2" when the code equals the
     * emitente's municipality code and "1" otherwise. For example, INCIDENCIA_3550308 with
     * municipality 3550308 gives "2", and with 4106902 it gives "1". Values without the prefix are
     * left as they are, and nothing changes when no emitente is found. Both documents are edited
     * before the parent init runs.
     */
    @Override
    public Document[] init(Document documento, Document documentoExtendido)
    {
        //Regra de incidência
        Emitente emitente = getEmitente(documento, documentoExtendido);

        if (emitente != null)
        {
            for (Document document : new Document[]
            {
                documento, documentoExtendido
            })
            {
                // Each document must contain an Incidencia element, because item(0) returns null
                // when none exists.
                Element elIncidencia = (Element) document.getElementsByTagName("Incidencia").item(0);
                String incidencia = elIncidencia.getTextContent();

                if (incidencia.startsWith("INCIDENCIA_"))
                {
                    // replaceAll strips every occurrence of the prefix, not only the leading one.
                    incidencia = incidencia.replaceAll("INCIDENCIA_", "");
                    if (String.valueOf(emitente.getCodigoMunicipio()).equals(incidencia))
                    {
                        elIncidencia.setTextContent("2");

                        try
                        {
                            //Altera o municipio para testes
                            ParametroEmitente parametro = AbstractDAOFactory.getFactory().getParametroDAO().getParametroByCodigo(emitente.getCodigo());
                            if(parametro != null && parametro.getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO)
                            {
                                ((Element) document.getElementsByTagName("Municipio").item(0)).setTextContent("Município de Teste");
                            }
                        }
                        catch (SQLException e)
                        {
                            LOGGER.error(e.getMessage(), e);
                        }
                    }
                    else
                    {
                        elIncidencia.setTextContent("1");
                    }
                }
            }
        }

        return super.init(documento, documentoExtendido);
    }

    /**
     * Runs only when Tomador/TipoDocumento is "3". It then gives each listed address and contact
     * child of Tomador a placeholder value if that child is missing or empty. Each document must
     * contain that TipoDocumento node. XPath errors are logged, and the returned array holds the
     * same two documents, modified in place.
     */
    public Document[] alteraDocumentosTomadorEstrangeiro(Document doc, Document documentoExtendido)
    {
        try
        {
            for (Document documento : new Document[]
            {
                doc, documentoExtendido
            })
            {
                Node tipoDocumentoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/TipoDocumento");
                if (tipoDocumentoTomador.getTextContent().equals("3"))
                {
                    Element elTomador = (Element) XPathAPI.selectSingleNode(documento, "*//Tomador");

                    setIfBlank(elTomador, "Endereco", "NA");
                    setIfBlank(elTomador, "Numero", "0");
                    setIfBlank(elTomador, "Bairro", "NA");
                    setIfBlank(elTomador, "Cep", "00000-000");
                    setIfBlank(elTomador, "Cidade", "Exterior");
                    setIfBlank(elTomador, "Estado", "EX");
                    setIfBlank(elTomador, "Email", "email@email.com");
                    setIfBlank(elTomador, "Telefone", "(00) 0000-0000");
                    setIfBlank(elTomador, "Celular", "(00) 0000-0000");
                }
            }
        }
        catch (TransformerException e)
        {
            LOGGER.error(e.getMessage(), e);
        }

        return new Document[]
        {
            doc, documentoExtendido
        };
    }

    /**
     * Looks for childName directly under parentNode and appends a new empty element at the end
     * when it is absent. The value is written only when the text is null or empty, so text made
     * only of whitespace is kept.
     */
    private void setIfBlank(Element parentNode, String childName, String value) throws TransformerException
    {
        Node node = XPathAPI.selectSingleNode(parentNode, childName);
        if (node == null)
        {
            node = parentNode.getOwnerDocument().createElement(childName);
            parentNode.appendChild(node);
        }

        if (StringUtils.isEmpty(node.getTextContent()))
        {
            node.setTextContent(value);
        }
    }

    /**
     * Start and end numbers are the same, since each note carries a single RPS number.
     */
    @Override
    public Long getNNFFin(Document doc, Document docExtendido)
    {
        return getNNFIni(doc, docExtendido);
    }

    public Long getNNFIni(Document doc, Document docExtendido)
    {
        try
        {
            // The document itself serves as the namespace node for the XPath. A non-numeric value
            // throws NumberFormatException, which is not caught. If the node is absent or the
            // XPath fails, the parent's end-number result is returned instead.
            Node node = XPathAPI.selectSingleNode(docExtendido, "Nota/IdentificacaoRps/Numero", doc);
            if (node != null)
            {
                return Long.parseLong(node.getTextContent());
            }
        }
        catch (TransformerException e)
        {
            LOGGER.error(e.getMessage(), e);
        }

        return super.getNNFFin(doc, docExtendido);
    }

    @Override
    public String getSerie(Document doc, Document docExtendido)
    {
        try
        {
            // If the series node is absent or the XPath fails, the parent lookup runs with the
            // extended document in both positions.
            Node node = XPathAPI.selectSingleNode(docExtendido, "Nota/IdentificacaoRps/Serie");
            if (node != null)
            {
                return node.getTextContent();
            }
        }
        catch (TransformerException e)
        {
            LOGGER.error(e.getMessage(), e);
        }

        return super.getSerie(docExtendido, docExtendido);
    }

    /**
     * Returns the raw DataEmissao text, or null when absent. Unlike the number and series lookups,
     * an XPath error here is rethrown unchecked instead of logged.
     */
    protected String getDataEmissao(Document doc, Document docExtendido)
    {
        try
        {
            Node node = XPathAPI.selectSingleNode(docExtendido, "Nota/DataEmissao");
            if (node == null)
            {
                return null;
            }
            else
            {
                return node.getTextContent();
            }
        }
        catch (TransformerException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Emitente getEmitente(Document document, Document documentExtendido)
    {
        return super.getEmitente(documentExtendido, documentExtendido);
    }

    /**
     * UTF-8 is named both for serialization and for byte encoding, so non-ASCII text keeps its
     * encoding. The stream is closed afterwards, and IO errors are only logged.
     */
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException
    {
        try
        {
            baos.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
            baos.flush();
            baos.close();
        }
        catch (IOException e)
        {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Unmapped tags yield null.
     */
    public Type getTypeFor(String type)
    {
        return LOCAL_MAP_TRIBUTOS_MUNICIPAIS.get(type);
    }

    /**
     * Método para reordenar as tags
     */
    public Document[] orderDocuments(Document documento, Document documentoExtendido)
    {
        // Definindo a ordem
        if (ORDEM.isEmpty())
        {
            ORDEM.add("Incidencia");
            ORDEM.add("Recolhimento");
            ORDEM.add("Uf");
            ORDEM.add("Municipio");
            ORDEM.add("Tomador");
            ORDEM.add("Servicos");
            ORDEM.add("Aliquotas");
            ORDEM.add("Valores");
        }

        for (Document doc : new Document[]
        {
            documento, documentoExtendido
        })
        {
            // rps document
            Node rps = doc.getFirstChild();

            // list of nodes ordered
            List<Node> nodes = new ArrayList<Node>();

            // find the nodes and remove from parent
            for (String string : ORDEM)
            {
                try
                {
                    // Only the first child with each name is moved, and other same-named children
                    // stay where they were. Because moved nodes are removed and then appended,
                    // listed tags end up after all unlisted ones. For example, Tomador, Id,
                    // Incidencia becomes Id, Incidencia, Tomador.
                    Node node = XPathAPI.selectSingleNode(rps, string);
                    if (node != null)
                    {
                        rps.removeChild(node);
                        nodes.add(node);
                    }
                }
                catch (TransformerException e)
                {
                    e.printStackTrace();
                }
            }

            // ordering the list
            Collections.sort(nodes, new Comparator<Node>()
            {
                public int compare(Node o1, Node o2)
                {
                    if (o1 == null && o2 == null)
                    {
                        return 0;
                    }
                    int i1 = ORDEM.indexOf(o1.getNodeName());
                    int i2 = ORDEM.indexOf(o2.getNodeName());
                    if (i1 > i2)
                    {
                        return 1;
                    }
                    else if (i2 > i1)
                    {
                        return -1;
                    }
                    else
                    {
                        return 0;
                    }
                }
            });

            // adding the ordered nodes
            for (Node node : nodes)
            {
                rps.appendChild(node);
            }
        }

        return new Document[]
        {
            documento, documentoExtendido
        };
    }

    /**
     * The extended document is serialized and parsed again, and this copy is what gets read. The
     * B2B map comes first, and each address found under Tomador/Contato/Email is added only when
     * not already present. A new entry gets an empty attachment list, while existing B2B entries
     * are kept as they are. Any exception is logged, and whatever was gathered so far is still
     * returned.
     */
    public List<DadosEmail> getDadosEmail(Document documentoExtendido)
    {
        documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));

        Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);

        try
        {
            Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
            if (node != null)
            {
                String emailsTomador = node.getTextContent();
                List<String> emails = getEnderecosEmail(emailsTomador);
                for (String endEmail : emails)
                {
                    DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                    if (dadosEmail == null)
                    {
                        dadosEmail = new DadosEmail();
                        dadosEmail.setEmail(endEmail);
                        dadosEmail.setTipoAnexo(new ArrayList<>(0));
                        dadosEmailMap.put(endEmail, dadosEmail);
                    }
                }
            }
        }
        catch (Exception e)
        {
            LOGGER.error("Erro ao recuperar a informação do e-mail do xml padrão Tributos Muncipais.", e);
        }

        // The result is a fixed-size list, in the map's iteration order.
        return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0]));
    }

    public String[] getTagsTratarQuebraLinha()
    {
        return new String[]
        {
            "Descricao", "OutrasInformacoes"
        };
    }

}
