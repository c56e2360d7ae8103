/*
 * Adapts generic NFS-e service-invoice processing to the ELOTECH XML layout on top of
 * NFSeTypeFactory. A static map ties record codes to the Tc* type handlers, and a fixed list sets
 * the order of the RPS child elements. Overridden hooks reshape the DOM before it is passed to the
 * superclass: init drops ISS fields, orderDocuments reorders children, and the foreign-taker step
 * trims Tomador data. Lookup helpers use XPath to read the issuer CNPJ, RPS number, series and
 * issue date, trying a standalone declaration path first and then the synchronous batch envelope.
 */
package com.evbenix.nfse.elotech.typefactory;

import com.evbenix.nfse.elotech.input.text.nfse.rps.TcConstrucaoCivil;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcDeducao;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcIncentivoFiscal;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcItemServico;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcStatus;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.nfse.tag.enums.TagK;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Fabrica de tipos para Nota Fiscal de Servico ELOTECH
 */
public final class NFSeElotechTypeFactory extends NFSeTypeFactory {

    /**
     * Text value that TomadorEstrangeiro must hold in the extended document for the taker to be
     * handled as foreign.
     */
    private static final String SIM = "1";
    /**
     * Namespace-aware parser built once in the static block; a configuration failure there aborts
     * class loading with a RuntimeException.
     */
    protected static final DocumentBuilder DOCUMENT_BUILDER;
    private static final Logger LOGGER = Logger.getLogger(NFSeElotechTypeFactory.class);
    /**
     * Record code to type handler; filled only in the static initializer and read through
     * getTypeFor.
     */
    private static final Map<String, Type> LOCAL_MAP_ELOTECH = new ConcurrentHashMap<String, Type>();
    /**
     * Sequence in which orderDocuments places the RPS child elements; the list index is also the
     * sort key.
     */
    private static final List<String> ORDEM_ELOTECH = new ArrayList<String>();
    private static final String TAG_INF_DECLARACAO_PRESTACAO_SERVICO = "InfDeclaracaoPrestacaoServico";

    static {

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // bloqueia DOCTYPE para evitar entidades externas (XXE)
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dbf.setExpandEntityReferences(false);
            DOCUMENT_BUILDER = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }

        // Each key is a record code of the text input and each value is the handler used for it;
        // KD and KI get identical SingleType configurations.
        LOCAL_MAP_ELOTECH.put("RPS", new TcRPS());
        LOCAL_MAP_ELOTECH.put("A", new TcInfDeclaracaoPrestacaoServico());
        LOCAL_MAP_ELOTECH.put("B", new TcIdentificacaoRPS("B", "Rps"));
        LOCAL_MAP_ELOTECH.put("C", new TcDataEmissaoCompetencia());
        LOCAL_MAP_ELOTECH.put("G", new TcIncentivoFiscal());
        LOCAL_MAP_ELOTECH.put("H", new TcStatus());
        LOCAL_MAP_ELOTECH.put("J", new TcDadosServico());
        LOCAL_MAP_ELOTECH.put("K", new TcValores());
        LOCAL_MAP_ELOTECH.put("KD", new SingleType(TAG_INF_DECLARACAO_PRESTACAO_SERVICO, "TAG_NAO_UTILIZADA"));
        LOCAL_MAP_ELOTECH.put("K1", new TcDeducao(TAG_INF_DECLARACAO_PRESTACAO_SERVICO));
        LOCAL_MAP_ELOTECH.put("KI", new SingleType(TAG_INF_DECLARACAO_PRESTACAO_SERVICO, "TAG_NAO_UTILIZADA"));
        LOCAL_MAP_ELOTECH.put("K2", new TcItemServico());
        LOCAL_MAP_ELOTECH.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_ELOTECH.put("L1", new TcEndereco());
        LOCAL_MAP_ELOTECH.put("M", new TcDadosTomador());
        LOCAL_MAP_ELOTECH.put("N", new TcEnderecoTomador());
        LOCAL_MAP_ELOTECH.put("O", new TcContato());
        LOCAL_MAP_ELOTECH.put("Q", new TcConstrucaoCivil());
        LOCAL_MAP_ELOTECH.put("Z", new TcOutrasInformacoes());

        // Runs after the base entries are in place, passing the same map and the declaration tag
        // name so the inherited routine can add its own entries.
        criarTagsComplementares(LOCAL_MAP_ELOTECH, TAG_INF_DECLARACAO_PRESTACAO_SERVICO);

        ORDEM_ELOTECH.add("Rps");
        ORDEM_ELOTECH.add("Competencia");
        ORDEM_ELOTECH.add("Servico");
        ORDEM_ELOTECH.add("DadosPrestador");
        ORDEM_ELOTECH.add("Tomador");
        ORDEM_ELOTECH.add("ConstrucaoCivil");
        ORDEM_ELOTECH.add("IncentivoFiscal");
    }

	/**
	 * When the service is taxed in the municipality where it was provided, removes ValorIss and
	 * Aliquota from Servico before the inherited initialization. Example: MunicipioIncidencia
	 * 1234567 and CodigoMunicipio 1234567 lead to both elements being removed, while differing
	 * codes keep them.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		Element elServico = TypeUtils.getElement(documento.getDocumentElement(), "Servico");
		Element elValorIss = TypeUtils.getElement(elServico, TagK.VALOR_ISS.getDescricao());
		Element elAliquota = TypeUtils.getElement(elServico, TagK.ALIQUOTA
				.getDescricao());
		String municipioIncidencia = TypeUtils.getElementValue(elServico,
				TagJ.MUNICIPIO_INCIDENCIA.getDescricao());
		String codigoMunicipio = TypeUtils.getElementValue(elServico,
				TagJ.CODIGO_MUNICIPIO.getDescricao());

		if (municipioIncidencia.equals(codigoMunicipio)) {
			if (elValorIss != null) {
				// Each element is detached through its own parent, so this works even if it is not
				// a direct child of Servico.
				elValorIss.getParentNode().removeChild(elValorIss);
			}
			if (elAliquota != null) {
				elAliquota.getParentNode().removeChild(elAliquota);
			}
		}

		return super.init(documento, documentoExtendido);
	}

    /**
     * Returns null for a code that is not among the keys registered in the static block.
     */
    public Type getTypeFor(String type) {
        return LOCAL_MAP_ELOTECH.get(type);
    }

    /**
     * Applies the same reordering to both the main and the extended document, then passes them to
     * the superclass.
     */
    @Override
    public Document[] orderDocuments(Document documento, Document documentoExtendido) {

        for (Document doc : new Document[]{documento, documentoExtendido}) {
            // The first child of the root is treated as the RPS container whose children are
            // reordered.
            Node rps = doc.getDocumentElement().getFirstChild();
            List<Node> nodes = new ArrayList<Node>();

            for (String string : ORDEM_ELOTECH) {
                try {
                    // Each ORDEM_ELOTECH entry is an XPath relative to the container; only the
                    // first match per name is moved. An XPath failure is logged and that name is
                    // skipped.
                    Node node = XPathAPI.selectSingleNode(rps, string);

                    if (node != null) {
                        rps.removeChild(node);
                        nodes.add(node);
                    }
                } catch (TransformerException e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }

            // The comparator ranks nodes by their name's position in ORDEM_ELOTECH. Names not in
            // the list get -1 and sort first, and null nodes compare as equal.
            Collections.sort(nodes, new Comparator<Node>() {

                @Override
                public int compare(Node op1, Node op2) {
                    if (op1 != null && op2 != null) {
                        int it1 = ORDEM_ELOTECH.indexOf(op1.getNodeName());
                        int it2 = ORDEM_ELOTECH.indexOf(op2.getNodeName());

                        if (it1 > it2) {
                            return 1;
                        } else if (it2 > it1) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                    return 0;
                }
            });

            // Appending puts the detached nodes after any child that was not matched. Example:
            // [Servico, Foo, Rps] becomes [Foo, Rps, Servico].
            for (Node node : nodes) {
                rps.appendChild(node);
            }

        }

        return super.orderDocuments(documento, documentoExtendido);
    }

    /**
     * Writes the serialized document to the stream in the platform default charset and flushes it.
     * An IOException is rethrown as ParseException.
     */
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) {
        try {
            baos.write(FilaScanner.extractDocument(doc).getBytes());
            baos.flush();
        }catch (IOException e) {throw new ParseException(e);}
    }

    /**
     * Finds the issuer by the provider CNPJ in the standalone declaration. If that is absent, uses
     * the requester CNPJ of the batch envelope. Returns null when neither node exists, when no
     * issuer is found, or after logging a parse, XPath or database error.
     */
    public Emitente getEmitente(Document document, Document documentExtendido) {
        Emitente emitente = null;
        try {
            Node node = XPathAPI.selectSingleNode(document, "DeclaracaoPrestacaoServico/" + TAG_INF_DECLARACAO_PRESTACAO_SERVICO + "/DadosPrestador" + "/IdentificacaoPrestador" + "/CpfCnpj" + "/Cnpj");
            if (node != null) {
                // Parsing as long drops leading zeros, so "01234567000189" is looked up as
                // 1234567000189.
                long cnpj = Long.parseLong(node.getTextContent());
                EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
                emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);
            } else {

                node = XPathAPI.selectSingleNode(document, "EnviarLoteRpsSincronoEnvio/IdentificacaoRequerente/CpfCnpj/Cnpj");

                if (node != null) {
                    long cnpj = Long.parseLong(node.getTextContent());
                    EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
                    emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);

                }
            }
            return emitente;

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
     * Returns the RPS number from the standalone declaration or, failing that, from the first
     * declaration in the batch list. XPath errors are logged and yield null.
     */
    public Long getNNFIni(Document doc, Document docExtendido) {
        Long retorno = null;
        try {
            // The third argument makes the document itself the namespace-resolution node for the
            // expression.
            Node node = XPathAPI.selectSingleNode(doc, "DeclaracaoPrestacaoServico/" + TAG_INF_DECLARACAO_PRESTACAO_SERVICO + "/Rps/IdentificacaoRps/Numero", doc);
            if (node != null) {

                retorno = Long.parseLong(node.getTextContent());

            } else {
                node = XPathAPI.selectSingleNode(doc, "EnviarLoteRpsSincronoEnvio/LoteRps/ListaRps/DeclaracaoPrestacaoServico/" + TAG_INF_DECLARACAO_PRESTACAO_SERVICO + "/Rps/IdentificacaoRps/Numero", doc);
                retorno = Long.parseLong(node.getTextContent());

            }
            return retorno;

        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Uses the same two-path lookup as getNNFIni but returns the series text unparsed.
     */
    public String getSerie(Document doc, Document docExtendido) {
        String retorno = null;
        try {
            Node node = XPathAPI.selectSingleNode(doc, "DeclaracaoPrestacaoServico/" + TAG_INF_DECLARACAO_PRESTACAO_SERVICO + "/Rps/IdentificacaoRps/Serie");
            if (node != null) {

                retorno = node.getTextContent();

            } else {
                node = XPathAPI.selectSingleNode(doc, "EnviarLoteRpsSincronoEnvio/LoteRps/ListaRps/DeclaracaoPrestacaoServico/" + TAG_INF_DECLARACAO_PRESTACAO_SERVICO + "/Rps/IdentificacaoRps/Serie");
                retorno = node.getTextContent();

            }
            return retorno;

        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Unlike the other lookups, an XPath error here is rethrown as RuntimeException instead of
     * being logged and turned into null.
     */
    protected String getDataEmissao(Document doc, Document docExtendido) {
        String retorno = null;
        try {
            Node node = XPathAPI.selectSingleNode(doc, "DeclaracaoPrestacaoServico/" + TAG_INF_DECLARACAO_PRESTACAO_SERVICO + "/Rps/DataEmissao");
            if (node != null) {

                retorno = node.getTextContent();

            } else {
                node = XPathAPI.selectSingleNode(doc, "EnviarLoteRpsSincronoEnvio/LoteRps/ListaRps/DeclaracaoPrestacaoServico/" + TAG_INF_DECLARACAO_PRESTACAO_SERVICO + "/Rps/DataEmissao");
                retorno = node.getTextContent();

            }
            return retorno;

        } catch (TransformerException e) {
            throw new RuntimeException(e);
        }
    }

	/**
	 * Adjusts the taker data according to the TomadorEstrangeiro flag in the extended document,
	 * then returns the result of the non-identified-taker adjustment on the same documents. An
	 * XPath error is logged, and that follow-up step still runs.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento,
			Document documentoExtendido) {

		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(
					documentoExtendido,
					"//*[local-name()='TomadorEstrangeiro']");
			Node elTomador = XPathAPI.selectSingleNode(documento,
					"//*[local-name()='Tomador']");
			// The expression starts with //, so it is evaluated from the document root no matter
			// which context node is passed.
			Node elEndereco = XPathAPI
					.selectSingleNode(elTomador,
							"//*[local-name()='Tomador']/*[local-name()='Endereco']");

			// A foreign taker has its domestic identification, Brazilian address fields and
			// contact removed. Any other taker keeps them but loses CodigoPais.
			if (elTomadorEstrangeiro != null
					&& SIM.equals(elTomadorEstrangeiro.getTextContent())) {

				Node elIdentificacaoTomador = XPathAPI.selectSingleNode(
						elTomador, "//*[local-name()='IdentificacaoTomador']");

				if (elIdentificacaoTomador != null) {
					elTomador.removeChild(elIdentificacaoTomador);
				}

				if (elEndereco != null) {
					// The trailing slash lets each tag name be appended directly, for example the
					// path followed by "Cep".
					String path = "//*[local-name()='Tomador']/*[local-name()='Endereco']/";

					String tags[] = { "Endereco", "Numero", "Bairro",
							"CodigoMunicipio", "CidadeNome", "Uf", "Cep" };

					removeTags(elEndereco, path, tags);
				}

				Node elContato = XPathAPI
						.selectSingleNode(elTomador,
								"//*[local-name()='Tomador']/*[local-name()='Contato']");
				if (elContato != null) {
					elContato.getParentNode().removeChild(elContato);
				}

			} else {
				Node elCodigoPais = XPathAPI
						.selectSingleNode(documento,
								"//*[local-name()='Tomador']/*[local-name()='Endereco']/*[local-name()='CodigoPais']");

				if (elCodigoPais != null) {
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
				}

			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao alterar documento para tomador estrangeiro.",
					e);
		}

		return alterarDocumentosTomadorNaoIdentificado(documento,
				documentoExtendido);
	}

	/**
	 * Removes the first node matched by path + name for each name, skipping names with no match.
	 * Any XPath failure propagates to the caller.
	 */
	private void removeTags(Node document, String path, String[] elements)
			throws TransformerException {

		for (String element : elements) {
			Node elementNode = XPathAPI.selectSingleNode(document,
					path + element);
			if (elementNode != null) {
				elementNode.getParentNode().removeChild(elementNode);
			}
		}
	}
}
