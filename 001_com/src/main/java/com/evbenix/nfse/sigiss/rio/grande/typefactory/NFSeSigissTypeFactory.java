/*
 * Adapts the generic NFS-e factory to the SIGISS RPS layout, whose records sit under a
 * DescricaoRps root and are checked against the "RPs_rio_grande" schema. Each method works on a
 * pair of DOM documents, a base one and an extended one, and most edits are applied to both so the
 * pair stays in step. init rewrites situacao, aliquota_simples and tomador_tipo before handing off
 * to the parent. The two tomador methods run in a chain, foreign check first and unidentified
 * check second. orderDocuments pads every field listed in ORDEM and moves those fields to the end
 * of the root in ORDEM sequence.
 */
package com.evbenix.nfse.sigiss.rio.grande.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcSimplesNacional;
import com.evbenix.nfse.sigiss.rio.grande.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.sigiss.rio.grande.input.text.nfse.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.sigiss.rio.grande.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.sigiss.rio.grande.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.w3c.dom.NodeList;

public final class NFSeSigissTypeFactory extends NFSeTypeFactory {

	/**
	 * Codes written into tomador_tipo: PFNI for an unidentified tomador, PESSOA_FISICA for an
	 * 11-character document, the two JURIDICA codes for a 14-character one, and
	 * JURIDICA_DE_FORA_DO_PAIS for a foreign tomador.
	 */
	private static final String PFNI = "1";
    private static final String PESSOA_FISICA = "2";
    private static final String JURIDICA_DO_MUNICIPIO = "3";
    private static final String JURIDICA_DE_FORA = "4";
    private static final String JURIDICA_DE_FORA_DO_PAIS = "5";

    /**
     * Root element name, shared by TcOutrasInformacoes, criarTagsComplementares and the absolute
     * "DescricaoRps/..." XPath paths below.
     */
    private static final String TAG_RAIZ = "DescricaoRps";

    private static final Logger LOGGER = Logger.getLogger(NFSeSigissTypeFactory.class);

    /**
     * Record code to parser map, filled once in the static block and only read afterwards through
     * getTypeFor.
     */
    private static final Map<String, com.evbenix.sped.input.text.types.intf.Type> LOCAL_MAP_SIGISS_RIO_GRANDE;
    /**
     * Defines both which child elements addCamposExtras guarantees exist and their final order
     * under the root. A name added here appears, empty if absent, in every ordered document at
     * that position.
     */
    private static final List<String> ORDEM;

    static {
    	
    	LOCAL_MAP_SIGISS_RIO_GRANDE = new HashMap<String, com.evbenix.sped.input.text.types.intf.Type>();
        
    	LOCAL_MAP_SIGISS_RIO_GRANDE.put("RPS", new TcRPS());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("B", new TcIdentificacaoRPS());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("C", new TcDataEmissaoRPS());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("F", new TcSimplesNacional());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("J", new TcDadosServico());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("K", new TcValores());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("M", new TcDadosTomador());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("N", new TcEndereco());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("O", new TcContato());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("Q", new TcDadosConstrucaoCivil());
        LOCAL_MAP_SIGISS_RIO_GRANDE.put("Z", new TcOutrasInformacoes(TAG_RAIZ));

        criarTagsComplementares(LOCAL_MAP_SIGISS_RIO_GRANDE, TAG_RAIZ);
        
        ORDEM = new ArrayList<String>();
        ORDEM.add("ccm");
        ORDEM.add("cnpj");
        ORDEM.add("cpf");
        ORDEM.add("senha");
        ORDEM.add("crc");
        ORDEM.add("crc_estado");
        ORDEM.add("aliquota_simples");
        ORDEM.add("id_sis_legado");
        ORDEM.add("dia_emissao");
        ORDEM.add("mes_emissao");
        ORDEM.add("ano_emissao");
        ORDEM.add("servico");
        ORDEM.add("situacao");
        ORDEM.add("valor");
        ORDEM.add("base");
        ORDEM.add("tipo_obra");
        ORDEM.add("descricaoNF");
        ORDEM.add("tomador_tipo");
        ORDEM.add("tomador_cnpj");
        ORDEM.add("tomador_email");
        ORDEM.add("tomador_im");
        ORDEM.add("tomador_ie");
        ORDEM.add("tomador_razao");
        ORDEM.add("tomador_fantasia");
        ORDEM.add("tomador_endereco");
        ORDEM.add("tomador_numero");
        ORDEM.add("tomador_complemento");
        ORDEM.add("tomador_bairro");
        ORDEM.add("tomador_CEP");
        ORDEM.add("tomador_cod_cidade");
        ORDEM.add("tomador_fone");
        ORDEM.add("tomador_ramal");
        ORDEM.add("tomador_fax");
        ORDEM.add("rps_num");
        ORDEM.add("rps_serie");
        ORDEM.add("rps_dia");
        ORDEM.add("rps_mes");
        ORDEM.add("rps_ano");
    }

    /**
     * HashMap lookup, so an unknown record code yields null rather than an exception.
     */
    public Type getTypeFor(final String type) {
        return LOCAL_MAP_SIGISS_RIO_GRANDE.get(type);
    }

    /**
     * If situacao is TRIBUTACAO_NORMAL, it becomes "tp" when IssRetido exists with any text other
     * than "1", and "tt" otherwise, including when IssRetido is missing. For example, IssRetido
     * "2" gives "tp" and IssRetido "1" gives "tt". Any exception in this block is logged and the
     * second block still runs.
     */
    @Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(documento, "*//situacao");
			Node nodeExtendido = XPathAPI.selectSingleNode(documentoExtendido, "*//situacao");
			Node nodeIssRetido = XPathAPI.selectSingleNode(documentoExtendido, "*//IssRetido");
			
			if(node != null && node.getTextContent().equals("TRIBUTACAO_NORMAL")){
				
				if(nodeIssRetido != null && !"1".equals(nodeIssRetido.getTextContent())){
					
				    node.setTextContent("tp");
				    nodeExtendido.setTextContent("tp");
					
				} else {
			        
				    node.setTextContent("tt");
				    nodeExtendido.setTextContent("tt");
				    
				}
				
			} 
			
		} catch (Exception e) {
			LOGGER.error("Erro ao manipular a situação da nota padrão SIGISS", e);

	    }
	    
	    try {
	    	
			// Read again after the first block, so the comparison below sees the rewritten value.
			Node node = XPathAPI.selectSingleNode(documento, "*//situacao");
			
			Node aliquotaSn = XPathAPI.selectSingleNode(documento, "*//aliquota_simples");
			Node aliquotaSnEx = XPathAPI.selectSingleNode(documentoExtendido, "*//aliquota_simples");
			
			// aliquota_simples is emptied when situacao is "tf" or "is", and independently when
			// the issuer is not a Simples Nacional optant; either condition alone is enough.
			if (node != null && ("tf".equals(node.getTextContent()) || "is".equals(node.getTextContent()))) {
			    if (aliquotaSn != null) {
					aliquotaSn.setTextContent("");
				}
			    if (aliquotaSnEx != null) {
			    	aliquotaSnEx.setTextContent("");
			    }
			}
			
			if (!isOptanteSimples(documentoExtendido)) {
				if (aliquotaSn != null) {
				    aliquotaSn.setTextContent("");
				}
				if (aliquotaSnEx != null) {
				    aliquotaSnEx.setTextContent("");
				}
			}
			
			Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
			Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
			Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");
			
			// Looked up from the base document's cnpj. When it is null, codMunicipioPrestador is
			// null, no city matches, and a 14-character tomador always gets JURIDICA_DE_FORA.
			Emitente emitente = getEmitente(documento, documentoExtendido);
			
			String codMunicipioPrestador = emitente != null ? emitente.getCodigoMunicipio().toString() : null;
			
			// Only the base document's tomador_tipo is set here. Example: "12345678000199" has 14
			// characters, so a tomador_cod_cidade equal to the issuer's municipality code gives
			// "3" and any other value gives "4". 11 characters give "2"; any other length leaves
			// tomador_tipo as it was.
			if (elCpfCnpj != null) {
			    int lengthCpfCnpj = elCpfCnpj.getTextContent().length();
			    if (lengthCpfCnpj == 11) {
			    //TOMADOR PESSOA FÍSICA
				elTipoTomador.setTextContent(PESSOA_FISICA);
			    } else if (lengthCpfCnpj == 14) {
				if (elCodMunicipioTomador != null && elCodMunicipioTomador.getTextContent().equals(codMunicipioPrestador)) {
				    // TOMADOR JURJDICA DESTE MUNICIPIO
				    elTipoTomador.setTextContent(JURIDICA_DO_MUNICIPIO);
				} else {
				    // TOMADOR JURJDICA DE FORA
				    elTipoTomador.setTextContent(JURIDICA_DE_FORA);
				}
			    }
			}
	    } catch (TransformerException e) {
	    	LOGGER.error("Erro ao manipular aliquota padrão SIGISS", e);
	    }
	    
	    // The parent receives the documents already adjusted above.
	    return super.init(documento, documentoExtendido);
		
	}

    /**
     * When the extended document's TomadorEstrangeiro is "1", tomador_tipo is set to
     * JURIDICA_DE_FORA_DO_PAIS and tomador_cnpj and tomador_cod_cidade are emptied in both
     * documents. The chained unidentified check always runs next, so if both flags are "1", PFNI
     * wins.
     */
    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {

		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if (elTomadorEstrangeiro != null && elTomadorEstrangeiro.getTextContent().equals("1")) {
			    Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
			    Node elTipoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_tipo");
			    elTipoTomador.setTextContent(JURIDICA_DE_FORA_DO_PAIS);
			    elTipoTomadorEx.setTextContent(JURIDICA_DE_FORA_DO_PAIS);

			    Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
			    Node elCpfCnpjEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cnpj");
			    elCpfCnpj.setTextContent("");
			    elCpfCnpjEx.setTextContent("");

			    Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");
			    Node elCodMunicipioTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cod_cidade");
			    elCodMunicipioTomador.setTextContent("");
			    elCodMunicipioTomadorEx.setTextContent("");
			}
		} catch (TransformerException e) {
		    LOGGER.error("Não foi possível validar tomador estrangeiro", e);
		}
		return this.alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);

    }

	/**
	 * Same pattern keyed on TomadorNaoIdentificado, using PFNI. The result array holds the base
	 * document first and the extended one second.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {

	    try {
	
			Node elTomadorNaodIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			if (elTomadorNaodIdentificado != null && elTomadorNaodIdentificado.getTextContent().equals("1")) {
			    Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
			    Node elTipoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_tipo");
			    elTipoTomador.setTextContent(PFNI);
			    elTipoTomadorEx.setTextContent(PFNI);
			
			    Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
			    Node elCpfCnpjEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cnpj");
			    elCpfCnpj.setTextContent("");
			    elCpfCnpjEx.setTextContent("");
			
			    Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");
			    Node elCodMunicipioTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cod_cidade");
			    elCodMunicipioTomador.setTextContent("");
			    elCodMunicipioTomadorEx.setTextContent("");
			}
	    } catch (TransformerException e) {
	    	LOGGER.error("Não foi possível validar tomador nao identificado", e);
	    }
	    
	    return new Document[] { documento, documentoExtendido };
		
	}

    /**
     * Works on each document in turn. Missing ORDEM fields are padded first, then every ORDEM
     * field is detached and re-appended in ORDEM order. Children whose names are not in ORDEM stay
     * in front of them. addCamposExtras mutates and returns the same instance, so the parent call
     * below sees the padded and ordered documents.
     */
    @Override
    public Document[] orderDocuments(final Document documento, final Document documentoExtendido) {
		final List<Document> documentos = new ArrayList<Document>();
		Document doc1 = null;
		Document doc2 = null;
		doc1 = addCamposExtras(documento);
		doc2 = addCamposExtras(documentoExtendido);
		documentos.add(doc1);
		documentos.add(doc2);
		for (final Document doc : documentos) {
		    final Node rps = doc.getDocumentElement();
		    // remover os nodes e colocar em uma lista
		    final List<Node> nodes = new ArrayList<Node>();
		    for (final String string : ORDEM) {
		    try {
		    		// A bare name relative to the root selects only a direct child, and only the
		    		// first one with that name. Any further elements with the same name keep their
		    		// place.
		    		final Node node = XPathAPI.selectSingleNode(rps, string);
		    		if (node != null) {
		    				rps.removeChild(node);
		    				nodes.add(node);
		    		}
		    } catch (final TransformerException e) {
		    	LOGGER.error(e.getMessage(), e);
		    }
		}
		// Sort key is the node's index in ORDEM. Because the list was filled while walking ORDEM,
		// it is already in that order and the sort keeps it.
		Collections.sort(nodes, new Comparator<Node>() {
			@Override
		    public int compare(final Node node1, final Node node2) {
		    	if (node1 == null && node2 == null) {
		    		return 0;
		    	}
		    	final int n1 = ORDEM.indexOf(node1.getNodeName());
		    	final int n2 = ORDEM.indexOf(node2.getNodeName());
		    	if (n1 > n2) {
		    		return 1;
		    	} else if (n2 > n1) {
		    		return -1;
		    	}
		    	return 0;
		    }
		});
		// Appending nodes that are already detached places them at the end of the root, one after
		// another in list order.
		for (final Node node : nodes) {
		    	rps.appendChild(node);
		}
    }
		return super.orderDocuments(documento, documentoExtendido);
}

/**
 * Adiciona ao documento, vazios, os campos de ORDEM que ainda nao existem nele.
 */
private Document addCamposExtras(final Document doc) {
	// The same document is returned, mutated in place. An XPath error stops the loop, so later
	// fields stay missing.
	try {
	    for (final String campo : ORDEM) {
	    	final Node node = XPathAPI.selectSingleNode(doc.getDocumentElement(), campo);
	    	if (node == null) {
	    		doc.getDocumentElement().appendChild(doc.createElement(campo));
	    	}
	    }
	} catch (final TransformerException e) {
		LOGGER.error(e.getMessage(), e);
	}
	
	return doc;
	
	}
	
	/**
	 * Uses the first cnpj element anywhere in the base document; the extended document is not
	 * read. The text must parse as a long, so a non-numeric value is logged and null is returned,
	 * and so is a database error.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		
	    Node node = document.getElementsByTagName("cnpj").item(0);
	    
	    if (node == null || node.getTextContent().isEmpty()) {
		return null;
	    }
	    
	    try {
			
	    	Long cnpj = Long.parseLong(node.getTextContent());
			
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj.longValue());
		
			
	    } catch (SQLException e) {
	    	LOGGER.error("Erro no acesso a base de dados", e);
	    } catch (NumberFormatException e) {
	    	LOGGER.error("Erro ao retornar CNPJ", e);
	    }
	    
	    return null;
		
	}

	/**
	 * An absolute path, so it matches only when the root element is DescricaoRps. A missing node
	 * or an XPath error gives null.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "DescricaoRps/rps_serie");
			if (node == null)
			    return null;
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Read from the extended document. Unlike the sibling getters, an XPath error here is rethrown
	 * as a RuntimeException.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) {
		
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, "DescricaoRps/dataemissao");
			
			if (node == null) {
				return null;
			}
			
			return node.getTextContent();
			
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		} 
	}

	/**
	 * Parses id_sis_legado as a Long. A NumberFormatException from empty or non-numeric text is
	 * not caught and reaches the caller; only XPath errors are logged and return null.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "DescricaoRps/id_sis_legado", doc);
			if (node == null)
			    return null;
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Writes the extracted document text using the platform default charset, then flushes and
	 * closes the caller's stream. An IOException is logged and not rethrown.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
		    LOGGER.error(e.getMessage(), e);
		} 

	}

	/**
	 * Runs each descricaoNF text in both documents through Util.adicionarCaracterQuebraLinha,
	 * keyed by the issuer's municipality code. Any exception, including one from a null emitente,
	 * is logged and stops further edits.
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		try {
			NodeList lista = XPathAPI.selectNodeList(documento, "*//descricaoNF");
			
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}
			
			lista = XPathAPI.selectNodeList(documentoExtendido, "*//descricaoNF");
			
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}
			
		} catch (Exception e) {
				LOGGER.error("Erro ao adicionar quebra de linha para o padrão Sigiss.", e);
		}
		
	}
	
	
	/**
	 * Starts from the B2B map keyed by address. Addresses from tomador_email, a direct child of
	 * the root, are split by getEnderecosEmail. An address already in the map keeps its existing
	 * entry, so each address appears once. New ones get an empty attachment-type list.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
			Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
			try {
			    Node node = XPathAPI.selectSingleNode(documentoExtendido, "*/tomador_email");
			    if (node != null) {
					String emailsTomador = node.getTextContent();
					List<String> emails = getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {
					    DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					    if (dadosEmail == null) {
								dadosEmail = new DadosEmail();
								dadosEmail.setEmail(endEmail);
								dadosEmail.setTipoAnexo(new ArrayList<>(0));
								dadosEmailMap.put(endEmail, dadosEmail);
					    }
					}
			    }
			} catch (TransformerException e) {
			    LOGGER.error(e);
			}
			ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
			// The result is a fresh list in the map's value order.
			ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
			return ret;
	}
	
	/**
	 * Serialises the DOM to bytes with an identity Transformer, then parses them against the
	 * "RPs_rio_grande" schema, with messages collected in error. A serialisation failure is logged
	 * and returns false.
	 */
	protected boolean validate(ParametroEmitente parametro, final Document document, final EnDocumentType type, final StringBuffer error) {
		try {
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    StreamResult result = new StreamResult(baos);
		    TransformerFactory transFactory = TransformerFactory.newInstance();
		    Transformer transformer = transFactory.newTransformer();
		    DOMSource source = new DOMSource(document);
		    transformer.transform(source, result);
		    ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		    return XMLParser.parse(parametro, "RPs_rio_grande", bais, error);
		} catch (TransformerException e) {
		    LOGGER.error("Erro ao converter documento", e);
		}
		return false;
	}

	/**
	 * True only when simples_nacional in the extended document has exactly the text "1". A missing
	 * node or an XPath error gives false.
	 */
	public boolean isOptanteSimples(Document documentoExtendido) {
		
		Node nodeOptanteSimples = null;
		
		try {
			nodeOptanteSimples = XPathAPI.selectSingleNode(documentoExtendido, "*//simples_nacional");
		} catch (TransformerException e) {
			LOGGER.error("Erro ao validar se o emitente é Optante do Simples Nacional", e);
		}
		
		if (nodeOptanteSimples != null && nodeOptanteSimples.getTextContent().equals("1")) { 
			
			return true; 
			
		} else {
		
			return false;
			
		}
		
	}

    
}
