/*
 * Adapts the generic NFS-e document factory to the BHISS layout. A static map ties input record
 * keys to the Type handlers that build each XML block. orderDocuments then rearranges the RPS
 * children of both the main and the extended document into the sequence given by ORDEM before
 * delegating to the parent class. Other methods read values back out of the built documents (CNPJ,
 * series, number, issue date), collect e-mail recipients, adjust descriptions, and rewrite the
 * tomador block when the customer is foreign. Several lookups log XPath failures and return null
 * instead of throwing.
 */
package com.evbenix.nfse.bhiss.typefactory;

import com.evbenix.nfse.bhiss.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.bhiss.input.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.bhiss.input.text.nfse.rps.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.bhiss.input.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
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

public final class NFSeBHISSTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeBHISSTypeFactory.class);

	/**
	 * Maps the record keys (RPS and the single letters A to Q, without D) to the handler that
	 * renders each record. It is built once in the static block, shared by all instances, and also
	 * passed to criarTagsComplementares with the root tag.
	 */
	private static final Map<String, Type> LOCAL_MAP_BHISS;
	/**
	 * Element names in the order they must appear under the RPS element; orderDocuments and its
	 * comparator rank nodes by their index in this list.
	 */
	private static final List<String> ORDEM;
	
	/**
	 * Same literal that getInfNodeName returns; it is given to handlers E, F and M and to
	 * criarTagsComplementares.
	 */
	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";
	
	static {

		LOCAL_MAP_BHISS = new HashMap<String, Type>();
		
		LOCAL_MAP_BHISS.put("RPS", new TcRps());
		LOCAL_MAP_BHISS.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd"));
		LOCAL_MAP_BHISS.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		LOCAL_MAP_BHISS.put("C", new TcDataEmissaoCompetencia());
		
		LOCAL_MAP_BHISS.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_BHISS.put("F", new SingleType(TAG_RAIZ,"OptanteSimplesNacional"));
		LOCAL_MAP_BHISS.put("G", new TcIncentivoFiscal());
		LOCAL_MAP_BHISS.put("H", new TcStatus());
		LOCAL_MAP_BHISS.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		
		LOCAL_MAP_BHISS.put("J", new TcDadosServico());
		LOCAL_MAP_BHISS.put("K", new TcValoresServicos());
		
		LOCAL_MAP_BHISS.put("L", new TcPrestador());
		
		LOCAL_MAP_BHISS.put("M", new TcIdentificacaoTomador(TAG_RAIZ,"Tomador"));
		LOCAL_MAP_BHISS.put("N", new TcEnderecoTomador("Tomador"));
		LOCAL_MAP_BHISS.put("O", new TcContatoTomador("Tomador"));
		LOCAL_MAP_BHISS.put("P", new TcIntermediario());
		LOCAL_MAP_BHISS.put("Q", new TcConstrucaoCivil());
		
		criarTagsComplementares(LOCAL_MAP_BHISS, TAG_RAIZ);
		
		ORDEM = new ArrayList<String>();
		ORDEM.add("Rps");
		ORDEM.add("Competencia");
		ORDEM.add("Servico");
		ORDEM.add("Prestador");
		ORDEM.add("Tomador");
		ORDEM.add("Intermediario");
		ORDEM.add("ConstrucaoCivil");
		ORDEM.add("RegimeEspecialTributacao");
		ORDEM.add("OptanteSimplesNacional");
		ORDEM.add("IncentivoFiscal");
		
	}
	
	public Type getTypeFor(String type) {
		// Returns null for a key that is not in the map, such as "D".
		return LOCAL_MAP_BHISS.get(type);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return super.init(documento, documentoExtendido);
	}
	
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		
		// The same reordering is applied to both documents, so their RPS children end up in the
		// same sequence.
		for (Document doc : new Document[]{documento, documentoExtendido}) {
			
			// Takes the first child of the root as the RPS container, so that element must be the
			// root's first child.
			Node rps = doc.getDocumentElement().getFirstChild();
			
			List<Node> nodes = new ArrayList<Node>();
			for (String nomeOrdem : ORDEM) {
				try {
					// A relative name selects only direct children, and only the first child with
					// that name is moved. Children not listed in ORDEM, and repeated names, stay
					// in place ahead of the re-appended nodes.
					Node node = XPathAPI.selectSingleNode(rps, nomeOrdem);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			
			// Nodes are already gathered in ORDEM order, and the sort by ORDEM index keeps that
			// order. For example, Servico (index 2) against Tomador (index 4) gives -1, so Servico
			// stays first.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					// Only non-null nodes are added to the list, so the comparator never receives
					// a single null.
					if (o1 == null && o2 == null) {
						return 0;
					}
					
					int posicao1 = ORDEM.indexOf(o1.getNodeName());
					int posicao2 = ORDEM.indexOf(o2.getNodeName());
					
					if (posicao1 > posicao2) {
						return 1;
					}
					if (posicao2 > posicao1) {
						return -1;
					}
					
					return 0;
				}
			});
			
			// Appending moves each node to the end of rps in sorted order.
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
		
		return super.orderDocuments(documento, documentoExtendido);
	}
	
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {

		// Uses whichever Cnpj element comes first in document order anywhere in the main document.
		Node node = document.getElementsByTagName("Cnpj").item(0);
		
		if (node != null && !node.getTextContent().isEmpty()) {
			
			try {
				
				// The text must be plain digits for Long.parseLong. A formatted value such as
				// "1.234" throws NumberFormatException, and the method returns null.
				Long cnpj = Long.parseLong(node.getTextContent());
				return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);

			} catch (SQLException e) {
				// A database error, a malformed CNPJ, and a missing or empty Cnpj element all
				// yield null.
				LOGGER.error("Erro no acesso a base de dados",e);
				return null;
			} catch (NumberFormatException e) {
				LOGGER.error("Erro ao retornar CNPJ",e);
				return null;
			}
			
		}
		
		return null;
		
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		
		Node node;
		try {
			// Searches the main document and returns null both when the XPath fails and when the
			// node is absent.
			node = XPathAPI.selectSingleNode(doc, "//Rps/IdentificacaoRps/Serie");
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
		
		if (node == null) {
			return null;
		}
		
		return node.getTextContent();
	}
	
	@Override
	protected String getDataEmissao(Document doc, Document docExtendido) {
		
		Node node;
		try {
			// Unlike the other lookups, this one reads the extended document and turns an XPath
			// failure into an unchecked RuntimeException instead of returning null.
			node = XPathAPI.selectSingleNode(docExtendido, "//Rps/DataEmissao");
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
		
		if (node == null) {
			return null;
		}
		
		return node.getTextContent();
	}
	
	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		Node node;
		try {
			// The third argument is the namespace node used to resolve prefixes. Non-numeric text
			// makes Long.parseLong throw NumberFormatException, which is not caught here.
			node = XPathAPI.selectSingleNode(doc, "//Rps/IdentificacaoRps/Numero", doc);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
		
		if (node == null) {
			return null;
		}
		
		return Long.parseLong(node.getTextContent());
	}

	@Override
	protected String getInfNodeName() {
		// Same literal as TAG_RAIZ.
		return "InfDeclaracaoPrestacaoServico";
	}
	
	@Override
	public void adicionarQuebraLinha(Emitente emitente,Document documento, Document documentoExtendido) {
		try {
			
			// The pattern starts at the root element and finds every descricaoNF descendant. Each
			// text is replaced by the result of Util.adicionarCaracterQuebraLinha for the
			// emitter's municipality code.
			NodeList lista = XPathAPI.selectNodeList(documento, "*//descricaoNF");
			
			if ( lista != null && lista.getLength() > 0 ) {
				
				for ( int i = 0 ; i < lista.getLength() ; i++ ) {
					
					Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),node.getTextContent()));
					
				}
				
			}
			
			// The extended document gets the same treatment. An exception in the first pass skips
			// this one, and any exception is only logged, leaving whatever was already changed in
			// place.
			lista = XPathAPI.selectNodeList(documentoExtendido, "*//descricaoNF");
			
			if ( lista != null && lista.getLength() > 0 ) {
				
				for ( int i = 0 ; i < lista.getLength() ; i++ ) {
					
					Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),node.getTextContent()));
					
				}
				
			}
			
		} catch ( Exception e ) {
			LOGGER.error("Erro ao adicionar quebra de linha para o padrão BHISS.",e);
		}
		
	}
	
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		
		// Starts from the B2B recipients keyed by address, so a tomador address that is already
		// present keeps its existing entry and attachment types.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);

		try {
			
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*/tomador_email");
			if (node != null) {
				String emailsTomador = node.getTextContent();
				// Addresses come from tomador_email, a direct child of the root element, parsed by
				// getEnderecosEmail. Repeated addresses collapse into one map entry.
				List<String> emails = getEnderecosEmail(emailsTomador);
				
				for (String endEmail : emails) {
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					if (dadosEmail == null) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						// Recipients that exist only as tomador addresses get an empty
						// attachment-type list.
						dadosEmail.setTipoAnexo(new ArrayList<String>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}

		} catch (TransformerException e) {
			// When the XPath fails, only the B2B recipients are returned.
			LOGGER.error(e);
		}
		
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		// The result is a new list whose order follows the map's value iteration.
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		
		return ret;
		
	}
	
	// Quando o tomador é estrangeiro, remove a identificação e o CEP e informa o código de município 9999999 e a UF EX
	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento,Document documentoExtendido) {
		
		try {
			
			// The decision is taken from the extended document, and only the exact text "1"
			// counts. A value such as " 1" or "true" leaves both documents unchanged before the
			// final delegation.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			
			if ( elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent()) ) {

				Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador");
				
				if ( elIdentificacaoTomador != null ) elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				
				elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador");
				
				if ( elIdentificacaoTomador != null ) elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
				
				if ( elCep != null ) elCep.getParentNode().removeChild(elCep);
				
				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
				
				if ( elCep != null ) elCep.getParentNode().removeChild(elCep);
				
				// Each element is looked up separately in both trees, and every change below is
				// applied to the pair together.
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");
				
				Node elEndereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
				Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco");
				
				Node elContato = XPathAPI.selectSingleNode(documento, "*//Tomador/Contato");
				Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato");
				
				// Cria o elemento Endereco antes do Contato, se ainda não existir
				
				if ( elEndereco == null ) {
					
					// Whether to create Endereco is decided by the main document alone. When it is
					// created, both copies go before Contato if the main document has one,
					// otherwise at the end of Tomador. For the extended tree, insertBefore with a
					// null reference appends, per DOM.
					elEndereco = documento.createElement("Endereco");
					elEnderecoEx = documentoExtendido.createElement("Endereco");
					
					if ( elContato != null ) {
						elTomador.insertBefore(elEndereco, elContato);
						elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
					} else {
						elTomador.appendChild(elEndereco);
						elTomadorEx.appendChild(elEnderecoEx);
					}
					
				}
				
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
				
				if ( elCodigoMunicipio == null ) {
					
					// A newly created CodigoMunicipio or Uf is appended to Endereco and then moved
					// into place by the reordering below.
					elCodigoMunicipio = documento.createElement("CodigoMunicipio"); 
					elEndereco.appendChild(elCodigoMunicipio);
					
					elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");
					elEnderecoEx.appendChild(elCodigoMunicipioEx);
					
				} 
				
				// The value is set in both trees whether the element was found or newly created.
				elCodigoMunicipio.setTextContent("9999999");
				elCodigoMunicipioEx.setTextContent("9999999");
				
				Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
				Node elUfEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
				
				if ( elUf == null ) {
					
					elUf = documento.createElement("Uf"); 
					elEndereco.appendChild(elUf);
					
					elUfEx = documentoExtendido.createElement("Uf");
					elEnderecoEx.appendChild(elUfEx);
					
					
				} 
				
				elUf.setTextContent("EX");
				elUfEx.setTextContent("EX");
				
				try {

					// Target order of the Endereco children; the first entry is a child element
					// also named Endereco, distinct from the enclosing one. Listed children are
					// removed and re-appended in this order, so unlisted children end up first.
					// For example, Uf, Bairro and an appended CodigoMunicipio become Bairro,
					// CodigoMunicipio, Uf.
					final List<String> ordem = Arrays.asList(new String[]{"Endereco","Numero","Complemento","Bairro","CodigoMunicipio","Uf","Cep","CodigoPais"});
					
					for (Document doc : new Document[]{documento, documentoExtendido}) {
						
						Node endereco = XPathAPI.selectSingleNode(doc, "*//Tomador/Endereco");
						
						List<Node> nodes = new ArrayList<Node>();
						for (String nomeOrdem : ordem) {
							try {
								Node node = XPathAPI.selectSingleNode(endereco, nomeOrdem);
								if (node != null) {
									endereco.removeChild(node);
									nodes.add(node);
								}
							} catch (TransformerException e) {
								LOGGER.error(e.getMessage(), e);
							}
						}
						
						Collections.sort(nodes, new Comparator<Node>() {
							@Override
							public int compare(Node o1, Node o2) {
								if (o1 == null && o2 == null) {
									return 0;
								}
								
								int posicao1 = ordem.indexOf(o1.getNodeName());
								int posicao2 = ordem.indexOf(o2.getNodeName());
								
								if (posicao1 > posicao2) {
									return 1;
								}
								if (posicao2 > posicao1) {
									return -1;
								}
								
								return 0;
							}
						});
						
						for (Node node : nodes) {
							endereco.appendChild(node);
						}
						
					}
					
				} catch ( TransformerException e ) {
					LOGGER.error("Erro ao ordenar informações do tomador Estrangeiro",e);
				}
				
			}
			
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		
		// Reached whether or not the customer is foreign, and also after a logged XPath error, so
		// both documents then pass through alterarDocumentosTomadorNaoIdentificado.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);		
		
	}
	
}
