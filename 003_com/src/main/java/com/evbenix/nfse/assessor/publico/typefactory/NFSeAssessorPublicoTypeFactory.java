/*
 * Adapts XML notes in the Assessor Público layout before and after the shared NFS-e processing in
 * NFSeTypeFactory. init is the entry point for a pair of documents (normal and extended). It adds
 * the expected tag set to each document and moves those tags into a fixed order. It copies the
 * service description into the observation, delegates to the parent, and then rewrites situation
 * and location codes from the emitter's municipality. The other public methods read sequence
 * number, emission date, emitter and e-mail recipients from the adjusted documents. All state is
 * static and filled once: a tag-to-Type registry and the tag order list ORDEM, which both document
 * passes depend on.
 */
package com.evbenix.nfse.assessor.publico.typefactory;

import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.B2B;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcDataHoraEmissao;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcItem;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcItens;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcStatusRps;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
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
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.FileNotFoundException;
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
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Responsável por disponibilizar as funcionalidades de parse específicas do layout
 * Assessor Público.
 */

public final class NFSeAssessorPublicoTypeFactory extends NFSeTypeFactory {

    /**
     * Shared log4j logger; every caught exception in this class is reported here instead of being
     * rethrown.
     */
    private static Logger logger = Logger.getLogger(NFSeAssessorPublicoTypeFactory.class);

    /**
     * Created during class initialisation, so getInstance and getNFSeTypeFactory hand out this
     * same object.
     */
    private static final NFSeAssessorPublicoTypeFactory INSTANCE = new NFSeAssessorPublicoTypeFactory(); // instância única do Factory

    /**
     * Registry of layout record identifiers to Type parsers, filled once in the static block and
     * read only through getTypeFor; the stored instances are shared by every caller of getTypeFor.
     */
    private static final Map<String, Type> LOCAL_MAP_ASSESSOR_PUBLICO = new HashMap<String, Type>();

    /**
     * Filled once in the static block. adicionaCamposExtras and the sort read
     * this list, so what they do depends on it being filled first.
     */
    private static final List<String> ORDEM = new ArrayList<String>();

    static {
        // Each key is a record identifier of the layout and maps to one parser instance; BL28 and
        // BL46 both use Linha, told apart only by the argument given to its constructor.
        LOCAL_MAP_ASSESSOR_PUBLICO.put("RPS", new TcRPS());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("A", new TcInfRps());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("B", new TcIdentificacaoRPS());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("C", new TcDataHoraEmissao());    
        LOCAL_MAP_ASSESSOR_PUBLICO.put("H", new TcStatusRps());    
        LOCAL_MAP_ASSESSOR_PUBLICO.put("J", new TcDadosServico());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("K", new TcValores());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("KI", new TcItem());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("K2", new TcItens());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("M", new TcDadosTomador());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("N", new TcEndereco());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("O", new TcContato());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("Z", new TcOutrasInformacoes());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("B2B", new B2B());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("EMAIL", new Email());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("DA", new DocumentoAuxiliar());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("BL", new Boleto());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("BL5", new Titulo());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("BL23", new Moeda());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("BL27", new Instrucao());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_ASSESSOR_PUBLICO.put("BL29", new Cedente());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("BL35", new Sacado());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("BL44", new Marketing());
        LOCAL_MAP_ASSESSOR_PUBLICO.put("BL46", new Linha("marketing"));
        // The position of each name in this list is the rank used when adicionaCamposExtras
        // appends missing tags and when orderDocuments moves tags to the end of the root, for
        // example LOTE ranks 0 and CEP ranks 18.
        ORDEM.addAll(Arrays.asList("LOTE", "SEQUENCIA", "DATAEMISSAO", "HORAEMISSAO", "LOCAL", "SITUACAO",
                "RETIDO", "ATIVIDADE", "ALIQUOTAAPLICADA", "DEDUCAO", "IMPOSTO", "RETENCAO", "OBSERVACAO",
                "CPFCNPJ", "NOMERAZAO", "NOMEFANTASIA", "MUNICIPIO", "BAIRRO", "CEP", "PREFIXO",
                "LOGRADOURO", "COMPLEMENTO", "NUMERO", "DENTROPAIS", "PIS", "COFINS", "INSS", "IR", "CSLL",
                "OUTRASRETENCOES", "SERVICOS"));
    }

    public static NFSeAssessorPublicoTypeFactory getInstance() {
        return INSTANCE;
    }
    
    /**
     * Applies the same reordering to the normal and the extended document, changing both DOM trees
     * in place before calling the parent.
     */
    @Override
   	public Document[] orderDocuments(Document d, Document de) {

       	// Deslocando os nodes
       	for (Document doc : new Document[] { d, de }) {
       		// Each name in ORDEM is looked up as a child path of this root element, so only
       		// elements directly under the root are moved.
       		Node raiz = doc.getDocumentElement();
       		// Collects the detached nodes so they can be re-appended after the scan; children
       		// whose names are not in ORDEM stay where they are, ahead of the moved ones.
       		List<Node> nodes = new ArrayList<Node>();

       		// Removendo em uma ordem e recolocando ordenadamente
       		for (String item : ORDEM) {
       			// Only the first element matching each name is detached; a repeated tag keeps its
       			// second and later occurrences in their original place.
       			try {
       				Node no = XPathAPI.selectSingleNode(raiz, item);

       				if (no != null) {
       					// Removendo da raiz
       					raiz.removeChild(no);

       					// Mantendo o node na lista
       					nodes.add(no);
       				}

       			} catch (TransformerException e) {
       				// A failed lookup for one name is printed and the loop continues, so the
       				// remaining names are still moved.
       				e.printStackTrace();
       			}
       		}

       		// Ordenando a lista
       		Collections.sort(nodes, new Comparator<Node>() {
       			// Ranks two nodes by the index of their tag name in ORDEM; for example LOTE (0)
       			// against CEP (18) gives -1, so LOTE is placed first.
       			public int compare(Node o1, Node o2) {
       				if (o1 == null && o2 == null) {
       					return 0;
       				}

       				// indexOf gives -1 for a name absent from ORDEM; the nodes in this list were
       				// all found by an ORDEM name, so each gets its real rank.
       				int ordem1 = ORDEM.indexOf(o1.getNodeName());
       				int ordem2 = ORDEM.indexOf(o2.getNodeName());

       				if (ordem1 > ordem2) {
       					return 1;

       				} else if (ordem2 > ordem1) {
       					return -1;
       				}
       				return 0;
       			}
       		});

       		// Adicionando os elementos ordenadamente
       		for (Node no : nodes) {
       			// appendChild places each node after the current last child, so the list order
       			// becomes the final order at the end of the root.
       			raiz.appendChild(no);
       		}
       	}

       	// The parent reordering runs on documents already rearranged here, and its result is what
       	// callers receive.
       	return super.orderDocuments(d, de);
   	}
    
    /**
	 * Retorna o emitente associado a nota atraves do CnpjPrestador do documento
	 * extendido, que é igual ao cnpj da base dados
	 */
	public Emitente getEmitente(Document documento, Document documentoExtendido) {
		// Stays null when the tag is missing or empty, when parsing fails or when the database
		// call fails; callers must handle a null emitter.
		Long cnpjDBDados = null;
		// Only the first CnpjPrestador of the extended document is used; the normal document is
		// ignored.
		Node node = documentoExtendido.getElementsByTagName("CnpjPrestador").item(0);
		Emitente emitente = null;
		
		if (node != null && !node.getTextContent().isEmpty()) {
			try {
				// Parsing to Long drops leading zeros, so "01234567000189" is looked up as
				// 1234567000189, which must match how the DAO stores the CNPJ.
				cnpjDBDados = Long.parseLong(node.getTextContent());
								
				// Uses the NFS-e DAO factory, unlike getDadosEmail, which looks up the emitter
				// through the SPED AbstractDAOFactory.
				emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjDBDados);
			} catch (SQLException sqlEx) {
				logger.error("Erro no acesso a base de dados", sqlEx);
			} catch (NumberFormatException nfe) {
				logger.error("Erro ao retornar CNPJ", nfe);
			}
		}
		return emitente;
	}
	
	/**
	 * Retorna o numero da sequencia da NFS-e através do campo 
	 * <CÓDIGO TAG="NOTA/SEQUENCIA""> <DESCRIÇÃO>Sequência da nota</DESCRIÇÃO>
	 * </CÓDIGO>
	 */
	public Long getNNFIni(Document documento, Document documentoExtendido) {

		// Reads from the normal document only; the extended one is not consulted.
		try {			
			Node node = XPathAPI.selectSingleNode(documento, "NOTA/SEQUENCIA");
			
			if(node == null) {
				return null;
			} else {
				String nNFIni = node.getTextContent();
				
				// Text such as "42" becomes 42; only a TransformerException from the lookup is
				// turned into a null result.
				return Long.parseLong(nNFIni);
			}
		} catch (TransformerException tEx) {	
			logger.error(tEx.getMessage(), tEx);
			return null;
		}
	}
	
	 /**
     * Retorna a data de emissão da NFSe através da tag:
     * 
     * <CÓDIGO TAG="NOTA/DATAEMISSAO"> <DESCRIÇÃO>Data de emissão/DESCRIÇÃO>
     * </CÓDIGO>
     * 
     */
    protected String getDataEmissao(Document doc, Document docExtendido) {
        // Unlike getNNFIni, the date comes from the extended document, and its text is returned as
        // is, with no parsing or format check.
        try {
            Node node = null;

            node = XPathAPI.selectSingleNode(docExtendido, "NOTA/DATAEMISSAO");

            if (node == null)
                return null;

            String dEmi = node.getTextContent();

            return dEmi;
        } catch (TransformerException tEx) {
            logger.error(tEx.getMessage(), tEx);
            return null;
        }
    }
	
	/**
	 * Retorna a série fixa "NFSe".
	 */
	public String getSerie(Document documento, Document documentoExtendido) {
		// Returns the same constant for every document; neither argument is read.
		return "NFSe";
	}
    
	@Override
	public Document[] init(Document original, Document extended) {
		// Missing ORDEM tags are appended as empty elements first, so the reorder and the later
		// SITUACAO and LOCAL lookups find the element in both documents.
		adicionaCamposExtras(original);
		adicionaCamposExtras(extended);
		
		// Works in place on both documents; the returned array is not needed because the same DOM
		// objects are passed on.
		this.orderDocuments(original, extended);
		
		// Must run after the tags exist and before the parent init, so the parent sees the
		// observation already filled from Descricao.
		substituiTag(original, extended);
		
		// Método init na classe pai
		Document[] documents = super.init(original, extended);
		
		// The emitter is read from the documents returned by the parent init, using CnpjPrestador
		// from the second (extended) one.
		Emitente emitent = this.getEmitente(documents[0], documents[1]);
		if (emitent == null) {
			logger.error("Emitente não encontrado para o documento");
			// Without an emitter, the SITUACAO and LOCAL conversions below are skipped and the
			// documents are returned as the parent left them.
			return documents;
		}
											
		// Both documents receive the municipality-specific situation code, so they stay consistent
		// with each other.
		alteraCodSituacao(documents[0], emitent.getCodigoMunicipio());
		alteraCodSituacao(documents[1], emitent.getCodigoMunicipio());
		
		try {
		  
			// LOCAL is read only from the first returned document, and only that document is
			// rewritten below.
			Node node = XPathAPI.selectSingleNode(documents[0], "NOTA/LOCAL");
						
			// A numeric LOCAL equal to the emitter's municipality code becomes "D", and anything
			// else, including an empty value, becomes "F"; for example municipality 1234 with
			// LOCAL "1234" gives D and with "5678" gives F.
			if (node != null && !node.getTextContent().isEmpty() && emitent.getCodigoMunicipio() == Integer.parseInt(node.getTextContent())) {
				//Local D = Dentro do municípios	
				documents[0].getElementsByTagName("LOCAL").item(0).setTextContent("D");
			} else {
				//Local F = Fora do Municipio
				documents[0].getElementsByTagName("LOCAL").item(0).setTextContent("F");
			}			

		} catch (TransformerException e) {
			// Only the message is logged here, without the stack trace, and the documents are
			// still returned.
			logger.error(e.getMessage());
		}
		
		// The debug dump is built only when debug is enabled, so the serialisation of original and
		// extended costs nothing otherwise.
		if (logger.isDebugEnabled()) {
			logger.debug("Dados normais ajustados : "
					+ FilaScanner.extractDocument(original));
			logger.debug("Dados extendidos ajustados : "
					+ FilaScanner.extractDocument(extended));
		}
		return documents;
	}
	
	/**
	 * Writes the serialised XML unchanged as bytes in the platform default charset; no signature
	 * is applied, and the emitter argument is not read.
	 */
	public void singn(Document doc, IEmitenteProvider emitente,
			OutputStream outputStream) throws ParseException {
		try {
			outputStream.write(FilaScanner.extractDocument(doc).getBytes());
			outputStream.flush();
			// The stream passed in is closed here, so callers must not write to it afterwards; an
			// IOException is only logged, so the caller is not told that the write failed.
			outputStream.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}	
	
	 /**
     * Retorna uma instância de um tipo de acordo com o nome passado. Caso não
     * exista um tipo mapeado para este nome, será retornado null.
     */
    public Type getTypeFor(String typeName) {
        // Returns null for an unregistered key such as "X", and the same shared instance for a
        // registered key on every call.
        return LOCAL_MAP_ASSESSOR_PUBLICO.get(typeName);
    }
    
    /**
     * Retorna a lista de dados de e-mails para envio de acordo com o documento
     * xml gerado para emissão.
     */
    public List<DadosEmail> getDadosEmail(Document doc) {
        // Works on a document rebuilt from the serialised text of doc, and the lookups below read
        // that rebuilt copy.
        Document document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(doc));

        // map de dados de email com o email como a chave
        Map<String, DadosEmail> mapDadosEmail = this.getEmailsB2B(document);
        // The map is keyed by address, so an address found in several sources yields one
        // DadosEmail, and B2B entries keep their alias, BCC flag and attachment types.
        Node node = null, codNode = null;
        
        try {    
            // A NOTA root selects this layout's own tags; any other structure falls back to the
            // tomador contact e-mail in the else branch.
            node = XPathAPI.selectSingleNode(document, "NOTA");
            if (node != null) {
		        // Para cada e-mail obtido no campo EMAIL, tenta-se recuperar se já não existe email B2B.
		        // Isso implica que B2B tem prioridade sobre esta informação.
		        // Caso não haja já um email no map, insere-o sem informação de apelido e tipo de anexo.
		        node = XPathAPI.selectSingleNode(document, "*//EMAIL");
		        // New addresses from the EMAIL tag get an empty attachment list and no alias, and
		        // existing map entries are left untouched.
		        if (node != null) {
		            List<String> emails = getEnderecosEmail(node.getTextContent());
		            for (String e : emails) {
		                DadosEmail de = mapDadosEmail.get(e);
		                if (de == null) {
		                    de = new DadosEmail();
		                    de.setEmail(e);
		                    de.setTipoAnexo(new ArrayList<>(0));
		                    mapDadosEmail.put(e, de);
		                }
		            }
		        }
		
		        // Recupera também os e-mails gravados para o documento na base de dados.
		        codNode = XPathAPI.selectSingleNode(document, "*//SEQUENCIA");
		        Node cnpj = XPathAPI.selectSingleNode(document, "*//CnpjPrestador");
		        if (codNode != null && cnpj != null) {
		        DAOFactory daoFactory = AbstractDAOFactory.getFactory();
		        
		        // The sequence text becomes the document number used with the emitter to find the
		        // stored NFSe, whose e-mail text is split like the XML sources.
		        Long nNf = new Long(codNode.getTextContent());		        
		        Emitente emitente = daoFactory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpj.getTextContent()));
		        NFSeDAO dao = (NFSeDAO) daoFactory.getDocumentoDAO();

		        NFSe nfe = dao.getDocumento(nNf, emitente);

		        // A document not found in the database contributes no addresses instead of
		        // failing.
		        String emails = nfe != null ? nfe.getEmails() : null;
		        if (emails != null && !emails.isEmpty()) {
		            List<String> emails2 = getEnderecosEmail(emails);
		            for (String e : emails2) {
		                DadosEmail de = mapDadosEmail.get(e);
		                if (de == null) {
		                    de = new DadosEmail();
		                    de.setEmail(e);
		                    de.setTipoAnexo(new ArrayList<>(0));
		                    mapDadosEmail.put(e, de);
		                }
		            }
		        }
		        }
            } else {
		        // Para cada e-mail obtido no contato do tomador, tenta-se recuperar se já não existe email B2B.
		        // Isso implica que B2B tem prioridade sobre esta informação.
		        // Caso não haja já um email no map, insere-o sem informação de apelido e tipo de anexo.
				
		        node = XPathAPI.selectSingleNode(document, "*//Tomador/Contato/Email");
		        // Same merge rule as the NOTA branch: an address is only added when it is not
		        // already in the map.
		        if (node != null) {
		            List<String> emails = getEnderecosEmail(node.getTextContent());
		            for (String e : emails) {
		                DadosEmail de = mapDadosEmail.get(e);
		                if (de == null) {
		                    de = new DadosEmail();
		                    de.setEmail(e);
		                    de.setTipoAnexo(new ArrayList<>(0));
		                    mapDadosEmail.put(e, de);
		                }
		            }
		        }
            }
        } catch (TransformerException e) {
            // Any failure here is logged and the addresses gathered before it are still returned,
            // so the result can be partial.
            logger.error(e, e.getCause());
        } catch (NumberFormatException e) {
            logger.error(e, e.getCause());
        } catch (DOMException e) {
            logger.error(e, e.getCause());
        } catch (SQLException e) {
            logger.error(e, e.getCause());
        }

        List<DadosEmail> lstDadosEmail = new ArrayList<DadosEmail>();
        // The list follows HashMap iteration order, so recipients are not guaranteed to appear in
        // document order.
        lstDadosEmail.addAll(Arrays.asList(mapDadosEmail.values().toArray(new DadosEmail[0])));

        return lstDadosEmail;
    }

    /**
     * Método manipula o XML para a padronização dos e-mails válidos.
     */
    protected Map<String, DadosEmail> getEmailsB2B(Document doc) {
        // Only elements named exactly "email" (lower case) are read, which keeps them apart from
        // the upper-case EMAIL tag handled in getDadosEmail.
        Map<String, DadosEmail> mapDadosEmail = new HashMap<String, DadosEmail>();

        NodeList  emailNodes = doc.getElementsByTagName("email");
        // Processando os e-mails B2B.
        if (emailNodes != null && emailNodes.getLength() > 0) {
            for (int index = 0; index < emailNodes.getLength(); index++) {

            	// An element counts as complex when the child node at position 1, 2 or 3 has
            	// non-empty text; the checks use child positions, not names.
            	boolean isApelido = emailNodes.item(index).getChildNodes().item(1) == null || emailNodes.item(index).getChildNodes().item(1).getTextContent().isEmpty() ? false
                        : true;
            	boolean isPrioridade = emailNodes.item(index).getChildNodes().item(2) == null || emailNodes.item(index).getChildNodes().item(2).getTextContent().isEmpty() ? false
                        : true;
                boolean isTipo = emailNodes.item(index).getChildNodes().item(3) == null || emailNodes.item(index).getChildNodes().item(3).getTextContent().isEmpty() ? false
                        : true;
                boolean isComplexo = isApelido || isPrioridade || isTipo;
                
                
                String mailText = null, apelido = null, tipo = null;
                Boolean prioridade = Boolean.FALSE;
                // In the simple form the whole text of the element is the address; in the complex
                // form only its first child node holds it.
                if (isComplexo == false) {
                    mailText = emailNodes.item(index).getTextContent();
                } else {
                	Element e = (Element) emailNodes.item(index);
                	Node mail = e.getChildNodes().item(0);
                	Element apelidoNode = (Element) e.getElementsByTagName("apelido").item(0);
                    Element prioridadeNode = (Element) e.getElementsByTagName("cco").item(0);
                    Element tipoNode = (Element) e.getElementsByTagName("anexo").item(0);
                    
                    mailText = mail.getTextContent();
                    

                    // O apelido pode ser nulo ou vazio.

                    apelido = apelidoNode != null && !apelidoNode.getTextContent().equals("") ? apelidoNode.getTextContent() : null;
                    // Only "S", in either case, marks the address for BCC; any other value or a
                    // missing cco tag gives false.
                    prioridade = prioridadeNode != null && prioridadeNode.getTextContent().toUpperCase().equals("S") ? true : false;
                    tipo = tipoNode != null && !tipoNode.getTextContent().equals("") ? tipoNode.getTextContent() : null;
                    // An attachment type given in anexo takes precedence, and the element's type
                    // attribute is used only when anexo is absent or empty.
                    if (tipo == null) {
                        // Caso o anexo não seja informado, usa o atributo type do email.
                        String type = e.getAttribute("type");
                        if (type != null && !type.trim().equals("")) {
                            tipo = type;
                        }
                    }
                }
                // Ignora valores sem @.
                if (mailText != null && mailText.contains("@")) {
                    List<String> enderecos = getEnderecosEmail(mailText);
                    for (String en : enderecos) {
                        // Repeated addresses merge into one entry instead of replacing it.
                        DadosEmail dados = mapDadosEmail.get(en);
                        if (dados == null) {
                            dados = new DadosEmail();
                            dados.setEmail(en);
                        }
                        // Não sobrescrever o valor de apelido com branco e espaços.
                        dados.setApelido(apelido != null && !apelido.trim().equals("") ? apelido : dados.getApelido());
                        // Se algum já estiver marcado para envio em CCO, manter essa
                        // configuração, caso contrário atualizar este valor.
                        if (dados.getCco() == null || !dados.getCco()) {
                            dados.setCco(prioridade);
                        }
                        // Não sobrescrever o valor de tipo de anexo.
                        if (dados.getTipoAnexo() == null) {
                            dados.setTipoAnexo(getTiposAnexo(tipo));
                        } else {
                            // Attachment types accumulate across occurrences of the same address,
                            // so two entries with different anexo values give a list holding both.
                            List tipos = dados.getTipoAnexo();
                            tipos.addAll(getTiposAnexo(tipo));
                            dados.setTipoAnexo(tipos);
                        }
                        mapDadosEmail.put(en, dados);
                    }
                }
            }
        }
        return mapDadosEmail;
    }
	
	private void adicionaCamposExtras(Document original) {
		try {
			// The first child of the document is taken as the root that receives any missing tags.
			Node raiz = original.getFirstChild();
			
			for (String item : ORDEM) {
				Node no = XPathAPI.selectSingleNode(raiz, item);
				if (no == null) {
					// Each missing name from ORDEM is appended as an empty element, so after this
					// call every name exists at least once under the root.
					raiz.appendChild(original.createElement(item));
				}
			}
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		}	
	}
	

	private void alteraCodSituacao(Document doc, Integer codMuncipio) {
		Node node = null;
		
		try {
			// Looks up the first SITUACAO anywhere below the document element; init has already
			// ensured the tag exists through adicionaCamposExtras.
			node = XPathAPI.selectSingleNode(doc, "*//SITUACAO");
		} catch (TransformerException e) {
			e.printStackTrace();
		}			
		
		// The numeric situation code in the document is replaced by the municipality-specific
		// value computed from that same code.
		node.setTextContent(getCodigoSituacao(doc, codMuncipio));		
	}
	
	private String getCodigoSituacao(Document doc, Integer codMuncipio) {
		Properties props = new Properties();
		
		try {
			// The mapping file is read from the classpath under a folder named after the
			// municipality code, for example /1234/cod_atividade.properties.
			InputStream in = NFSeAssessorPublicoTypeFactory.class.getResourceAsStream("/" + codMuncipio + "/cod_atividade.properties");
			if (in == null) {
				throw new FileNotFoundException("/" + codMuncipio + "/cod_atividade.properties");
			}
			props.load(in);
		} catch (FileNotFoundException e) {
			// A missing or unreadable file is only logged; props then stays empty, so the lookups
			// in the switch find no value.
			logger.error("Arquivo de configuração de situações não encontrado para o município: " + codMuncipio, e);
		} catch (IOException e) {
			logger.error("Erro ao carregar o arquivo de configuração de situações para o município: " + codMuncipio, e);
		}
		
		Node node = null;
		
		try {
			node = XPathAPI.selectSingleNode(doc, "*//SITUACAO");
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		// The current SITUACAO text must be an integer from 1 to 11 to select a property.
		Integer cod = Integer.parseInt(node.getTextContent());
		
		// Each numeric code selects a named property; for example SITUACAO "6" becomes the value
		// of SIMPLES_NACIONAL in that municipality's file.
		switch (cod) {
			case 1: return props.getProperty("NORMAL");
			case 2: return props.getProperty("CANCELADO");
			case 3: return props.getProperty("EXTRAVIADO");
			case 4: return props.getProperty("ISS_FIXO");
			case 5: return props.getProperty("SEM_INCIDENCIA_ISS");
			case 6: return props.getProperty("SIMPLES_NACIONAL");
			case 7: return props.getProperty("ISENTO");
			case 8: return props.getProperty("ISS_FORA_MUNICIPIO");
			case 9: return props.getProperty("MEI");
			case 10: return props.getProperty("ISS_ESTIMADO");
			case 11: return props.getProperty("IMUNE");
				
			default: {
				// Any code outside 1 to 11 is replaced by "1" instead of a value from the file.
				logger.error("Propriedade do código de atividade não encontrada, por isso será admitido o código 1 (Normal)");
				return "1";
			}				
		}
	}
	
	/**
	 * Método responsável por adicionar o caractere de quebra de linha nos dois documentos (normal e extendido).
	 * 
	 * @param emitente [Emitente]
	 * @param doc [Document]
	 * @param docExtendido [Document]
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document doc, Document docExtendido){
		// Every OBSERVACAO element is processed, not only the first, and the same is done for the
		// extended document below.
		NodeList  normalNFCs = doc.getElementsByTagName("OBSERVACAO");
		
		if(normalNFCs != null && normalNFCs.getLength() > 0) {                   

			for (int i=0; i<normalNFCs.getLength(); i++) {                                                                                   
				Node node = normalNFCs.item(i);        
				
				// The text is passed with the emitter's municipality code to
				// Util.adicionarCaracterQuebraLinha, and the returned string replaces the
				// element's content.
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		
		NodeList extendedNFCs = docExtendido.getElementsByTagName("OBSERVACAO");
		
		if(extendedNFCs != null && extendedNFCs.getLength() > 0) {                   

			for (int i=0; i<extendedNFCs.getLength(); i++) {                                                                                   
				Node node = extendedNFCs.item(i);        
				
				// Uses the same helper and municipality code as the normal document, so both
				// copies get identical text.
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
	}
	
	public void substituiTag(Document doc, Document docExtendido) {

		// Substituindo Observação pela tag Descrição, se houver
		Node nodeDesc = docExtendido.getElementsByTagName("Descricao").item(0);
		Node nodeObservacao;

		// Only the first Descricao of the extended document is used, and only when it has
		// non-whitespace text.
		if (nodeDesc != null && !nodeDesc.getTextContent().trim().isEmpty()) {
			nodeObservacao = doc.getElementsByTagName("OBSERVACAO").item(0);
			Node nodeObservacaoExt = docExtendido.getElementsByTagName(
					"OBSERVACAO").item(0);

			// The copy happens only when the normal document's first OBSERVACAO is empty or
			// whitespace, so a filled observation is never overwritten.
			if (nodeObservacao != null && (
					nodeObservacao.getTextContent().equals("") || 
					nodeObservacao.getTextContent().trim().isEmpty())) {

				nodeObservacao.setTextContent(nodeDesc.getTextContent());
				// The extended observation is overwritten together with the normal one, keeping
				// the two documents in step.
				nodeObservacaoExt.setTextContent(nodeDesc.getTextContent());
			}
		}
	}	
	
	/**
	 * Returns the same singleton as getInstance, typed as the base factory for code that works
	 * with NFSeTypeFactory.
	 */
	public static NFSeTypeFactory getNFSeTypeFactory() {
        return INSTANCE;
    }
}
