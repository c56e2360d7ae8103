/*
 * Adapts NFSe RPS documents for the Sil Tecnologia layout by adjusting a pair of DOM documents in
 * place: the RPS document and its extended companion, usually returned as a two-element array.
 * init looks up the issuer by the RPS's municipal registration, rewrites the withheld-tax code for
 * one municipality, wraps service descriptions, adds optional fields and forces codigocidade.
 * orderDocuments moves known RPS children into the fixed sequence held in ORDEM before handing
 * both documents to the parent class. Record identifiers map to parser types in a static map built
 * once in the static initializer and shared by every instance. Other methods read the number,
 * series and issue date, collect e-mail recipients from either of two XML layouts, write the
 * document to a stream, and fill tomador address data from the issuer when the tomador is not
 * identified.
 */
package com.evbenix.nfse.siltecnologia.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcFatura;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcItemServico;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcItensServico;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Factory de NFSe para a Prefeitura que utiliza o sistema Sil Tecnologia
 */
public final class NFSeSilTecnologiaTypeFactory extends NFSeTypeFactory {

	/**
	 * Limits passed to Util.tratamentoEspecialQuebraLinha in init, in that call's order: total
	 * characters, minimum, characters per line, lines. The total equals MAX_LINE times MAX_CHAR:
	 * 19 × 71 = 1349.
	 */
	private static final int MAX_CHAR_TOTAL = 1349;
	
	private static final int MIN_CHAR = 0;
	
	private static final int MAX_LINE = 19;
	
	private static final int MAX_CHAR = 71;
	
	private static final String QUEBRA = "#";
	
	private static final String DESCRICAO = "descricao";
	
	private static final String QUEBRA_LINHA_DANFSE = "QUEBRA_LINHA_DANFSE";
	
	/**
	 * Passed to Util.tratamentoEspecialQuebraLinha together with each service description text.
	 */
	private static final String QUEBRA_LINHA = "QUEBRA_LINHA";
	
	/**
	 * Element names under the RPS node that alterarDocumentosTomadorNaoIdentificado creates when
	 * missing; EMAILTOMADOR is also ensured by adicionaCamposExtras.
	 */
	private static final String CEPTOMADOR = "ceptomador";
	
	private static final String EMAILTOMADOR = "emailtomador";
	
	private static final String BAIRROTOMADOR = "bairrotomador";
	
    private static final String ESTADOTOMADOR = "estadotomador";
    
    private static final String CIDADETOMADOR = "cidadetomador";
    
    private static final String NUMEROENDERECO = "numeroendereco";
    
    private static final String ENDERECOTOMADOR = "enderecotomador";
    
    private static final String CODIGOCIDADE = "codigocidade";
    
    /**
     * Element read from the RPS document and rewritten in both documents by setImuneBirigui.
     */
    private static final String IMPOSTORETIDO = "impostoretido";
    
    /**
     * Value init writes into codigocidade of both documents whenever the RPS has that element,
     * whether or not an issuer was found.
     */
    private static final String TRES = "3";
    
    /**
     * Written to the RPS document's numeronfd when the issuer's parameters report isEnvia0.
     */
    private static final String ZERO = "0";
    
	private static final Logger LOGGER = Logger.getLogger(NFSeSilTecnologiaTypeFactory.class);

	/**
	 * Mapa local que possui todos os types do SIL_TECNOLOGIA
	 */
	private static final Map<String, Type> LOCAL_MAP_SIL_TECNOLOGIA = new HashMap<String, Type>();

	/**
	 * Child element names of the RPS node in the sequence orderDocuments enforces. An element's
	 * index here is its sort key, and children not named in the list stay where they are, ahead of
	 * the reordered ones.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	
	/**
	 * XPath that matches codigocidade at any depth below the root element when evaluated from the
	 * document node.
	 */
	private static final String CODCIDADE = "*//codigocidade";
	
	/**
	 * Element that holds the RPS fields: returned by getInfNodeName, passed when building
	 * complementary tags, and used as the parent for fields copied by inserirCampo.
	 */
	private static final String NFD = "nfd";
	
	/**
	 * Compared as a string with the issuer's getCodigoMunicipio(); a match triggers
	 * setImuneBirigui.
	 */
	private static final String BIRIGUI = "3506508"; 
	
	/**
	 * An impostoretido value exactly equal to IMUNE (case-sensitive) becomes IMUNE_BIRIGUI in both
	 * documents; any other value is written back unchanged.
	 */
	private static final String IMUNE = "i";
	
	private static final String IMUNE_BIRIGUI = "M";
	
	private static final String EMPTY = "";
	
	
	
	static {
		// Record identifiers map to the parser Type for that record, and getTypeFor looks them up.
		// Each Type here is a single instance shared by all factory instances.
		LOCAL_MAP_SIL_TECNOLOGIA.put("RPS", new TcRPS());
		LOCAL_MAP_SIL_TECNOLOGIA.put("A", new TcInfRps());
		LOCAL_MAP_SIL_TECNOLOGIA.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_SIL_TECNOLOGIA.put("C", new TcDataEmissaoRPS());
		LOCAL_MAP_SIL_TECNOLOGIA.put("J", new TcDadosServico());
		LOCAL_MAP_SIL_TECNOLOGIA.put("K", new TcValores());
		LOCAL_MAP_SIL_TECNOLOGIA.put("KI", new TcItensServico());
		LOCAL_MAP_SIL_TECNOLOGIA.put("K2", new TcItemServico());
		LOCAL_MAP_SIL_TECNOLOGIA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SIL_TECNOLOGIA.put("M", new TcDadosTomador());
		LOCAL_MAP_SIL_TECNOLOGIA.put("N", new TcEndereco());
		LOCAL_MAP_SIL_TECNOLOGIA.put("O", new TcContato());
		LOCAL_MAP_SIL_TECNOLOGIA.put("Y", new TcFatura());
		LOCAL_MAP_SIL_TECNOLOGIA.put("Z", new TcOutrasInformacoes());
		// Inherited helper that adds further entries to the same map, passing NFD.
		criarTagsComplementares(LOCAL_MAP_SIL_TECNOLOGIA, NFD);
		
		ORDEM.add("numeronfd");
		ORDEM.add("codseriedocumento");
		ORDEM.add("codnaturezaoperacao");
		ORDEM.add("codigocidade");
		ORDEM.add("inscricaomunicipalemissor");
		ORDEM.add("dataemissao");
		ORDEM.add("razaotomador");
		ORDEM.add("nomefantasiatomador");
		ORDEM.add("enderecotomador");
		ORDEM.add("numeroendereco");
		ORDEM.add("cidadetomador");
		ORDEM.add("estadotomador");
		ORDEM.add("paistomador");
		ORDEM.add("fonetomador");
		ORDEM.add("faxtomador");
		ORDEM.add("ceptomador");
		ORDEM.add("bairrotomador");
		ORDEM.add("emailtomador");
		ORDEM.add("tppessoa");
		ORDEM.add("cpfcnpjtomador");
		ORDEM.add("inscricaoestadualtomador");
		ORDEM.add("inscricaomunicipaltomador");
		ORDEM.add("tbfatura");
		ORDEM.add("tbservico");
		ORDEM.add("vlraproximposto");
		ORDEM.add("aliquotaimpostoaprox");
		ORDEM.add("fonteimpostoaprox");
		ORDEM.add("observacao");
		ORDEM.add("razaotransportadora");
		ORDEM.add("cpfcnpjtransportadora");
		ORDEM.add("enderecotransportadora");
		ORDEM.add("tipofrete");
		ORDEM.add("quantidade");
		ORDEM.add("especie");
		ORDEM.add("pesoliquido");
		ORDEM.add("pesobruto");
		ORDEM.add("pis");
		ORDEM.add("cofins");
		ORDEM.add("csll");
		ORDEM.add("irrf");
		ORDEM.add("inss");
		ORDEM.add("totaldeducoesconstrucao");
		ORDEM.add("tributadonomunicipio");
		ORDEM.add("numerort");
		ORDEM.add("codigoseriert");
		ORDEM.add("dataemissaort");
    
    
	}

/**
 * Prepares both documents in place and returns them as a new two-element array holding the same
 * instances. When no issuer matches inscricaomunicipalemissor, every issuer-dependent step is
 * skipped and only the codigocidade rewrite runs.
 */
public Document[] init(Document document, Document documentExtendido) {
        
        final Emitente emitente = getEmitente(document, documentExtendido);
        
        if (emitente != null) {
            
            // Used for the Birigui check and, parsed with Integer.valueOf, as the municipality
            // argument for the description wrapping; getCodigoMunicipio() must be non-null here.
            final String codigoMunicipio = emitente.getCodigoMunicipio().toString();
            
            if (BIRIGUI.equals(codigoMunicipio)) {
                setImuneBirigui(document, documentExtendido);
            }
            
            // Every servico under tbservico below the root element; each non-blank descricao is
            // replaced by the wrapped text, and blank ones are left as they are.
            final NodeList servico = TypeUtils.xpathNodeList(document.getDocumentElement(), "*//tbservico/servico");
            
            if (servico != null) {
                final int len = servico.getLength();
                
                    for (int i = 0; i < len; i++) {
                        final Node descricaoServico = TypeUtils.getElement(servico.item(i), DESCRICAO);
                        
                        if (StringUtils.isNotBlank(descricaoServico.getTextContent())) {
                            String descricaoServicoTratado = Util.tratamentoEspecialQuebraLinha(Integer.valueOf(codigoMunicipio),
                                    descricaoServico.getTextContent(), QUEBRA_LINHA, MAX_CHAR_TOTAL, MIN_CHAR, MAX_CHAR, MAX_LINE);
                            descricaoServico.setTextContent(descricaoServicoTratado);
                        }
                    }
            }
            
            // Adds emailtomador if it is missing and, for municipalities listed in configuration,
            // copies the substitute-RPS fields and sets today's issue date.
            adicionaCamposExtras(document, documentExtendido, emitente);
            
            // Only the RPS document's numeronfd is zeroed; the extended document keeps its number,
            // which getNNFIni reads.
            if (emitente.getParametro().isEnvia0()) {
                final Node nodeNumeronfd = TypeUtils.getElement(document.getDocumentElement(), "numeronfd");
                if (nodeNumeronfd != null) {
                    nodeNumeronfd.setTextContent(ZERO);
                }
            }
            
        }
        
        // Runs outside the issuer check: the RPS document alone decides whether the rewrite
        // happens, and then both documents get the value.
        final Node elCodigoCidade = TypeUtils.getElement(document.getDocumentElement(), CODIGOCIDADE);
        if (elCodigoCidade != null) {
            elCodigoCidade.setTextContent(TRES);
            TypeUtils.setElementValue(documentExtendido.getDocumentElement(), CODIGOCIDADE, TRES);
        }
        
        return new Document[] { document, documentExtendido };
    }
    
    /**
     * A blank or missing impostoretido leaves both documents untouched. The value is read from the
     * RPS document only and written to both through TypeUtils.setElementValue, so the extended
     * document ends up with the RPS value.
     */
    public void setImuneBirigui(Document document, Document documentExtendido){
        
        final String impostoretido = TypeUtils.getElementValue(document.getDocumentElement(), IMPOSTORETIDO);
        
        if (StringUtils.isNotBlank(impostoretido)) {
        
            final String imune = IMUNE.equals(impostoretido) ? IMUNE_BIRIGUI : impostoretido;
            
            TypeUtils.setElementValue(document.getDocumentElement(), IMPOSTORETIDO, imune);
            TypeUtils.setElementValue(documentExtendido.getDocumentElement(), IMPOSTORETIDO, imune);
        }
    }
    
    @Override
    public Document[] orderDocuments(Document document, Document documentExtendido) {
          
        // The same reordering is applied to each document on its own; the RPS node is taken as the
        // first child of the document's first child.
        for (final Document doc : new Document[] { document, documentExtendido }) {
        
            Node rps = doc.getFirstChild().getFirstChild();
            List<Node> nodes = new ArrayList<Node>();
            
            for (String string : ORDEM) {
                try {
                    
                    // A bare name used as XPath selects the first direct child with that name.
                    // Only that first match is moved, so repeated elements after it stay in place.
                    Node node = XPathAPI.selectSingleNode(rps, string);
                    
                    if (node != null) {
                        // Detaching each found node before the later append means it ends up after
                        // every child not named in ORDEM.
                        rps.removeChild(node);
                        nodes.add(node);
                    }
                    
                } catch (TransformerException e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }
            
            // Ranks nodes by their index in ORDEM, e.g. codigocidade (3) before dataemissao (5).
            // Equal indexes or a null node compare as 0, and Collections.sort is stable, so ties
            // keep their collection order.
            Collections.sort(nodes, new Comparator<Node>() {
                
                @Override
                public int compare(Node op1, Node op2) {
                    
                    if (op1 != null && op2 != null) {
                    
                        int it1 = ORDEM.indexOf(op1.getNodeName());
                        int it2 = ORDEM.indexOf(op2.getNodeName());
                        
                        if (it1 > it2) {
                            return 1;
                        } else  if (it2 > it1) {
                            return -1;
                        } else {
                            return 0;
                        }
                        
                    }
                    
                    return 0;
                }
            });
            
            // appendChild places the sorted nodes at the end of the RPS node.
            for (Node node : nodes) {
                rps.appendChild(node);
            }
        }
        
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(">> Ordenação dos campos : " + FilaScanner.extractDocument(document));
        }
        
        // The parent class's ordering runs last, on the already rearranged documents.
        return super.orderDocuments(document, documentExtendido);
    }

	/**
	 * The emailtomador check uses a bare name, so only a direct child of the RPS node counts; if
	 * the element exists only deeper, an empty one is still appended at the end.
	 */
	private void adicionaCamposExtras(final Document document, final Document estendido, Emitente emitente) {

		// Garante a presença da tag <emailtomador> no RPS

		try {
			Node rps = document.getFirstChild().getFirstChild();

			Node node = XPathAPI.selectSingleNode(rps, EMAILTOMADOR);

			if (node == null) {
				rps.appendChild(document.createElement(EMAILTOMADOR));
			}
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}

		// The config value is a comma-separated list of municipality codes compared as-is, without
		// trimming. For example "1111111,2222222" yields two entries, and the issuer matches only
		// if its code's text equals one of them exactly.
		String camposAdicionais = ConfigCache.INSTANCE.getString("ACEITA_CAMPOS_ADICIONAIS_SIL_TECNOLOGIA");
		List<String> municipios = Arrays.asList(camposAdicionais.split(","));

		if (municipios.contains(String.valueOf(emitente.getCodigoMunicipio()))) {
			// Copia os campos do RPS substituto a partir do documento estendido
			inserirCampo(document, estendido, NFD, "*//numerort");
			inserirCampo(document, estendido, NFD, "*//codigoseriert");
			inserirCampo(document, estendido, NFD, "*//dataemissaort");

			// DATA EMISSAO
			String dataAtual = FastDateFormat.getInstance("dd/MM/yyyy").format(new Date());

			// Overwrites dataemissao in the RPS document only, with the current server date in
			// dd/MM/yyyy; the extended document keeps its date, which getDataEmissao reads.
			try {
				Node elDataEmissao = XPathAPI.selectSingleNode(document, "*//dataemissao");

				if (elDataEmissao != null) {
					elDataEmissao.setTextContent(dataAtual);
				}
			} catch (TransformerException e) {
				LOGGER.error("Não foi possível alterar a data de emissão do RPS para a data atual para o padrão SilTecnologia", e);
			}
		}
	}

	/**
	 * Insere um campo no Document baseado em outro Document
	 * 
	 * @param doc Document que vai receber o campo
	 * @param docEstendido Document do qual o campo vai ser buscado
	 * @param nodePai Node pai do campo
	 * @param campo xpath até o campo desejado
	 */
	private void inserirCampo(final Document doc, final Document docEstendido, String nodePai, final String campo) {
		try {
			// Only the first element with that tag name anywhere in doc receives the copy.
			// importNode with deep=true brings the whole subtree into doc so it can be appended
			// there.
			Node elNodePai = doc.getElementsByTagName(nodePai).item(0);

			Node elCampoEstendido = XPathAPI.selectSingleNode(docEstendido, campo);
			if (elCampoEstendido != null) {
				elNodePai.appendChild(doc.importNode(elCampoEstendido, true));
			}

		} catch (TransformerException e) {
			LOGGER.error("Erro ao inserir o campo " + campo + " no XML padrão SilTecnologia", e);
		}
	}

	/**
	 * Plain lookup in the static map; a key not registered in the static block gives null.
	 */
	public Type getTypeFor(final String type) {
		return LOCAL_MAP_SIL_TECNOLOGIA.get(type);
	}

	/**
	 * Finds inscricaomunicipalemissor under the RPS root through TypeUtils.getElement and queries
	 * the issuer DAO with its text; the extended document is not consulted. Returns null when the
	 * element is absent, otherwise whatever the DAO returns.
	 */
	public Emitente getEmitente(final Document document, Document documentExtendido) {
		Emitente emitente = null;
		Node node = TypeUtils.getElement(document.getDocumentElement(), "inscricaomunicipalemissor");
		if (node != null) {
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(node.getTextContent());
		}
		return emitente;
	}

	/**
	 * Reads numeronfd from the extended document, which init never zeroes; text such as "123"
	 * gives 123L. A missing element or XPath failure gives null, while non-numeric text throws
	 * NumberFormatException to the caller.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		Node node;
		try {
			node = XPathAPI.selectSingleNode(docExtendido, "*//numeronfd");
			if (node == null) {
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Unlike getNNFIni, the series comes from the RPS document. Its text is returned untrimmed, or
	 * null when the element is absent or XPath fails.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		Node node;
		try {
			node = XPathAPI.selectSingleNode(doc, "*//codseriedocumento");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Returns dataemissao as raw text from the extended document, so the current-date rewrite of
	 * the RPS document in adicionaCamposExtras does not affect it.
	 */
	protected String getDataEmissao(final Document doc, final Document docExtendido) {
		final Node node = TypeUtils.getElement(docExtendido.getDocumentElement(), "dataemissao");
		if (node != null) {
			return node.getTextContent();
		}
		return null;
	}

	/**
	 * Tells the parent class which element holds the RPS information.
	 */
	protected String getInfNodeName() {
		return NFD;
	}

	/**
	 * Builds one DadosEmail per distinct address, starting from the map returned by getEmailsB2B.
	 * An address already in that map keeps its entry, and each new one gets an empty
	 * attachment-type list. The document is serialized and re-parsed before any query.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {

		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));

		final Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		try {

			// A root-level NOTA_FISCAL element selects the returned-note layout; otherwise
			// addresses come only from emailtomador.
			Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "NOTA_FISCAL");
			if (nohNFSe != null) {
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "NOTA_FISCAL/ClienteEmail");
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

				Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "NOTA_FISCAL/NumeroNota");
				Node elTimbre = XPathAPI.selectSingleNode(documentoExtendido, "NOTA_FISCAL/TimbreContribuinteLinha4");

				// The issuer's municipal registration sits inside a text line: "Inscricao
				// Municipal: 123 CPF/CNPJ: 456" becomes " 123 " after the label is removed and the
				// text is cut before CPF/CNPJ, then "123" once trimmed for the lookup.
				String imPrestador = elTimbre.getTextContent();
				imPrestador = imPrestador.replace("Inscricao Municipal:", EMPTY);
				imPrestador = imPrestador.substring(0, imPrestador.indexOf("CPF/CNPJ"));

				DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				Long nroNFSe = Long.valueOf(elNroNFe.getTextContent());
				Emitente emitente = factory.getEmitenteDAO().getEmitenteByInscricao(imPrestador.trim());

				// Addresses stored with the NFSe matched by note number and issuer are merged in;
				// a missing NFSe or an empty email field adds nothing.
				NFSe nfse = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);

				String emailsTomador = (nfse == null) ? null : nfse.getEmails();

				if (emailsTomador != null && !emailsTomador.isEmpty()) {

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
			} else {

				// Same merge rule as above, reading the tomador's addresses at any depth below the
				// root.
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//emailtomador");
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
			}

		} catch (TransformerException e) {
			// Each caught failure is only logged; addresses added before the failure are still
			// returned.
			LOGGER.error(e, e.getCause());
		} catch (NumberFormatException e) {
			LOGGER.error(e, e.getCause());
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		} catch (SQLException e) {
			LOGGER.error(e, e.getCause());
		}

		// Copies the map's values into a new list, in the map's iteration order.
		final ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();

		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));

		return ret;
	}

	/**
	 * Writes the serialized document text as bytes in the platform default charset, then flushes
	 * and closes the caller's stream. An IOException is logged and not rethrown, so no
	 * ParseException comes from this body.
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
	 * Foreign tomadores receive the same treatment as unidentified ones.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(final Document documento, final Document documentoExtendido) {
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}

	/**
	 * Acts only when the extended document's TomadorNaoIdentificado text is exactly "1"; otherwise
	 * both documents are returned untouched.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(final Document documento, final Document documentoExtendido) {
		try {
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");

			if (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
				// The placeholder CPF/CNPJ and person type F go into the RPS document only, and
				// only when those elements already exist there.
				Node elCpfCnpjTomador = XPathAPI.selectSingleNode(documento, "*//cpfcnpjtomador");

				if (elCpfCnpjTomador != null) {
					elCpfCnpjTomador.setTextContent("00000000000");
				}

				Node elTpPessoa = XPathAPI.selectSingleNode(documento, "*//tppessoa");

				if (elTpPessoa != null) {
					elTpPessoa.setTextContent("F");
				}

				// Without an issuer, no address data is filled, and only the two changes above
				// remain.
				Emitente emitente = getEmitente(documento, documentoExtendido);

				if (emitente != null) {
					
					// Each address field follows one pattern in both documents: find it at any
					// depth, create it under the RPS node if missing, then set it from the issuer.
					Node elEnderecotomador = XPathAPI.selectSingleNode(documento, "*//enderecotomador");
					
					if (elEnderecotomador == null) {
						elEnderecotomador = documento.createElement(ENDERECOTOMADOR);
						documento.getFirstChild().getFirstChild().appendChild(elEnderecotomador);
					}
					
					if (elEnderecotomador != null) {
						elEnderecotomador.setTextContent(emitente.getLogradouro());
					}
					
					elEnderecotomador = XPathAPI.selectSingleNode(documentoExtendido, "*//enderecotomador");
					
					if (elEnderecotomador == null) {
						elEnderecotomador = documentoExtendido.createElement(ENDERECOTOMADOR);
						documentoExtendido.getFirstChild().getFirstChild().appendChild(elEnderecotomador);
					}
					
					if (elEnderecotomador != null) {
						elEnderecotomador.setTextContent(emitente.getLogradouro());
					}
					
					Node elNumeroendereco = XPathAPI.selectSingleNode(documento, "*//numeroendereco");
					
					if (elNumeroendereco == null) {
						elNumeroendereco = documento.createElement(NUMEROENDERECO);
						documento.getFirstChild().getFirstChild().appendChild(elNumeroendereco);
					}
					
					if (elNumeroendereco != null) {
						elNumeroendereco.setTextContent(EMPTY);
					}
					
					elNumeroendereco = XPathAPI.selectSingleNode(documentoExtendido, "*//numeroendereco");
					
					if (elNumeroendereco == null) {
						elNumeroendereco = documentoExtendido.createElement(NUMEROENDERECO);
						documentoExtendido.getFirstChild().getFirstChild().appendChild(elNumeroendereco);
					}
					
					if (elNumeroendereco != null) {
						elNumeroendereco.setTextContent(EMPTY);
					}
					
					Node elBairrotomador = XPathAPI.selectSingleNode(documento, "*//bairrotomador");
					
					if (elBairrotomador == null) {
						elBairrotomador = documento.createElement(BAIRROTOMADOR);
						documento.getFirstChild().getFirstChild().appendChild(elBairrotomador);
					}
					
					if (elBairrotomador != null) {
						elBairrotomador.setTextContent(emitente.getBairro());
					}
					
					elBairrotomador = XPathAPI.selectSingleNode(documentoExtendido, "*//bairrotomador");
					
					if (elBairrotomador == null) {
						elBairrotomador = documentoExtendido.createElement(BAIRROTOMADOR);
						documentoExtendido.getFirstChild().getFirstChild().appendChild(elBairrotomador);
					}
					
					if (elBairrotomador != null) {
						elBairrotomador.setTextContent(emitente.getBairro());
					}
					
					Node elCodigocidade = XPathAPI.selectSingleNode(documento, CODCIDADE);
					
					if (elCodigocidade == null) {
						elCodigocidade = documento.createElement(CODIGOCIDADE);
						documento.getFirstChild().getFirstChild().appendChild(elCodigocidade);
					}
					
					if (elCodigocidade != null) {
						elCodigocidade.setTextContent(String.valueOf(emitente.getCodigoMunicipio()));
					}
					
					elCodigocidade = XPathAPI.selectSingleNode(documentoExtendido, CODCIDADE);
					
					if (elCodigocidade == null) {
						elCodigocidade = documentoExtendido.createElement(CODIGOCIDADE);
						documentoExtendido.getFirstChild().getFirstChild().appendChild(elCodigocidade);
					}
					
					if (elCodigocidade != null) {
						elCodigocidade.setTextContent(String.valueOf(emitente.getCodigoMunicipio()));
					}
					
					Node elCidadetomador = XPathAPI.selectSingleNode(documento, "*//cidadetomador");
					
					if (elCidadetomador == null) {
						elCidadetomador = documento.createElement(CIDADETOMADOR);
						documento.getFirstChild().getFirstChild().appendChild(elCidadetomador);
					}
					
					if (elCidadetomador != null) {
						// City name and state description are derived from the issuer's IBGE code
						// and UF through Util lookups.
						elCidadetomador.setTextContent(Util.getMunicipioByCodigoIBGE(emitente.getCodigoMunicipio()));
					}
					
					elCidadetomador = XPathAPI.selectSingleNode(documentoExtendido, "*//cidadetomador");
					
					if (elCidadetomador == null) {
						elCidadetomador = documentoExtendido.createElement(CIDADETOMADOR);
						documentoExtendido.getFirstChild().getFirstChild().appendChild(elCidadetomador);
					}
					
					if (elCidadetomador != null) {
						elCidadetomador.setTextContent(Util.getMunicipioByCodigoIBGE(emitente.getCodigoMunicipio()));
					}
					
					Node elEstadotomador = XPathAPI.selectSingleNode(documento, "*//estadotomador");
					
					if (elEstadotomador == null) {
						elEstadotomador = documento.createElement(ESTADOTOMADOR);
						documento.getFirstChild().getFirstChild().appendChild(elEstadotomador);
					}
					
					if (elEstadotomador != null) {
						elEstadotomador.setTextContent(Util.getDescricaoUF(emitente.getUf()));
					}
					
					elEstadotomador = XPathAPI.selectSingleNode(documentoExtendido, "*//estadotomador");
					
					if (elEstadotomador == null) {
						elEstadotomador = documentoExtendido.createElement(ESTADOTOMADOR);
						documentoExtendido.getFirstChild().getFirstChild().appendChild(elEstadotomador);
					}
					
					if (elEstadotomador != null) {
						elEstadotomador.setTextContent(Util.getDescricaoUF(emitente.getUf()));
					}
					
					// paistomador is set in the RPS document only when it already exists there; in
					// the extended document it is created if missing.
					Node elPaistomador = XPathAPI.selectSingleNode(documento, "*//paistomador");
					
					if (elPaistomador != null) {
						elPaistomador.setTextContent("Brasil");
					}
					
					elPaistomador = XPathAPI.selectSingleNode(documentoExtendido, "*//paistomador");
					
					if (elPaistomador == null) {
						elPaistomador = documentoExtendido.createElement("paistomador");
						documentoExtendido.getFirstChild().getFirstChild().appendChild(elPaistomador);
					}
					
					if (elPaistomador != null) {
						elPaistomador.setTextContent("Brasil");
					}
					
					Node elCeptomador = XPathAPI.selectSingleNode(documento, "*//ceptomador");
					
					if (elCeptomador == null) {
						elCeptomador = documento.createElement(CEPTOMADOR);
						documento.getFirstChild().getFirstChild().appendChild(elCeptomador);
					}
					
					if (elCeptomador != null) {
						elCeptomador.setTextContent(String.valueOf(emitente.getCep()));
					}
					
					elCeptomador = XPathAPI.selectSingleNode(documentoExtendido, "*//ceptomador");
					
					if (elCeptomador == null) {
						elCeptomador = documentoExtendido.createElement(CEPTOMADOR);
						documentoExtendido.getFirstChild().getFirstChild().appendChild(elCeptomador);
					}
					
					if (elCeptomador != null) {
						elCeptomador.setTextContent(String.valueOf(emitente.getCep()));
					}
				}
			}
		} catch (TransformerException e) {
			// An XPath failure stops the remaining updates; changes already made stay in place and
			// both documents are still returned.
			LOGGER.error("Erro ao recuperar informação de Tomador Não Identificado.", e);
		}

		return new Document[] { documento, documentoExtendido };
	}
}
