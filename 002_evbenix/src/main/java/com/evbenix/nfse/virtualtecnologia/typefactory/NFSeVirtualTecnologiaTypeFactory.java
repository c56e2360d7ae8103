/*
 * Turns flat RPS records into a pair of ABRASF 2 XML documents, a main one and an extended one,
 * and reads issuer, numbering and e-mail data back out of them. Each record code maps to a shared
 * Type instance in a static table. The overridden hooks then run on the two documents. init
 * rewrites the Tomador data for a foreign taker, orderDocuments moves known children of the
 * declaration element into a fixed sequence, and the getters and criarDocumento pull values out by
 * XPath to build an NFSeTO.
 */
package com.evbenix.nfse.virtualtecnologia.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps.TcContatoTomador;
import com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps.TcPrestador;
import com.evbenix.nfse.virtualtecnologia.input.text.nfse.rps.TcValores;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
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
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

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

/**
 * Most lookups read the main document, while Tomador, Email and DadosAuxiliares data come from the
 * extended one, so both documents are expected to share one Tomador structure.
 */
public final class NFSeVirtualTecnologiaTypeFactory extends NFSeAbrasf2TypeFactory {
	private static final Logger LOGGER = Logger.getLogger(NFSeVirtualTecnologiaTypeFactory.class);
	
	/**
	 * Keyed by record code. The Type objects are created once and shared by every instance and
	 * caller of this factory.
	 */
	private static final Map<String, Type> LOCAL_MAP_VIRTUAL_TECNOLOGIA = new HashMap<String, Type>();
	/**
	 * Filled lazily on the first orderDocuments call. It is used both to find the children to move
	 * and to rank them while sorting.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	
	static {
		// Some entries reuse one Type class with different constructor arguments. "B" and "I"
		// share TcIdentificacaoRPS, and "BL28" and "BL46" share Linha.
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("RPS", new TcRPS());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd", null, false,false));
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("E", new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("G", new TcIncentivoFiscal());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("H", new TcStatus());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("I", new TcIdentificacaoRPS("RpsSubstituido"));

		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("J", new TcDadosServico());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("K", new TcValores());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("L", new TcPrestador());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("M", new TcDadosTomador());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("N", new TcEnderecoTomador());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("O", new TcContatoTomador());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("P", new TcIntermediario());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("Q", new TcDadosConstrucaoCivil());
		
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("Z", new TcOutrasInformacoes());
		
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("ERP", new TcERP("InfDeclaracaoPrestacaoServico"));
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("B2B", new B2B());
		
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("EMAIL", new Email());
		
		// Entries from here on come from the sped auxiliary-document and boleto types rather than
		// the NFSe rps packages.
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("BL", new Boleto());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("BL5", new Titulo());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("BL23", new Moeda());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("BL27", new Instrucao());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("BL29", new Cedente());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("BL35", new Sacado());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("BL44", new Marketing());
		LOCAL_MAP_VIRTUAL_TECNOLOGIA.put("BL46", new Linha("marketing"));
	}

	/**
	 * Codes missing from the table return null. The key match is exact and case-sensitive, so
	 * "rps" does not match "RPS".
	 */
	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_VIRTUAL_TECNOLOGIA.get(type);
	}
	

	/**
	 * Works on both documents in place and returns the same two instances, in the same order, in a
	 * new array.
	 */
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		
		// Filling the list only when empty keeps repeat calls from adding duplicate names, which
		// would make indexOf rank a name by its first copy.
		if (ORDEM.isEmpty()) {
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

		for (Document doc : new Document[] {documento, documentoExtendido}) {

			// Relies on the declaration element being the first child of the document's first
			// node. A leading whitespace or comment node there would make the XPath run against
			// that node instead.
			Node infDeclaracaoPrestacaoServico = doc.getFirstChild().getFirstChild();

			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					// The relative path selects only the first direct child with that name, so any
					// second child with the same name stays where it is. If one name fails with a
					// TransformerException, only that name is skipped.
					Node node = XPathAPI.selectSingleNode(infDeclaracaoPrestacaoServico, string);
					if (node != null) {
						infDeclaracaoPrestacaoServico.removeChild(node);
						nodes.add(node);
					}	
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}
			
			// Ranks nodes by their position in ORDEM. For example, children [Servico, Rps,
			// Tomador, X] become [X, Rps, Servico, Tomador], because X is not in ORDEM, is never
			// removed, and so stays ahead of the appended ones.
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
					} else if (i2 > i1) {
						return -1;
					} else {
						return 0;
					}
				}
			});
			
			// appendChild puts each node after any children left in place, so unlisted children
			// end up before all the listed ones.
			for (Node node : nodes) {
				infDeclaracaoPrestacaoServico.appendChild(node);
			}
		}
		
		return new Document[] { documento, documentoExtendido };
	}
	
	/**
	 * Changes apply only when the first TomadorEstrangeiro element in the extended document has
	 * text exactly "1". In every case the result comes from
	 * alterarDocumentosTomadorNaoIdentificado, which runs afterwards on the same documents.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if (elTomadorEstrangeiro != null) {
				if ("1".equals(elTomadorEstrangeiro.getTextContent())) {
					
					Node elIdentificacaoTomador = null;
					// Only an existing Cnpj is overwritten. No Cnpj element is created when the
					// taker has none.
					elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");
					if (elIdentificacaoTomador != null) {
						elIdentificacaoTomador.setTextContent("99999999999999");
					}
					
					elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");
					if (elIdentificacaoTomador != null) {
						elIdentificacaoTomador.setTextContent("99999999999999");
					}
					
					// Cep is removed from both documents before the address is rebuilt, so the
					// later Endereco checks never see it.
					Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
					if (elCep != null) {
						elCep.getParentNode().removeChild(elCep);
					}
					
					elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
					if (elCep != null) {
						elCep.getParentNode().removeChild(elCep);
					}
					
					Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
					Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");
					
					Node elEndereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
					Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco");
					
					Node elContato = XPathAPI.selectSingleNode(documento, "*//Tomador/Contato");
					Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato");
					
					// Whether Endereco is created is decided from the main document alone. The
					// extended copy is then created alongside it and inserted next to elContatoEx,
					// which assumes the extended Tomador has the same shape.
					if (elEndereco == null) {
						elEndereco = documento.createElement("Endereco");
						elEnderecoEx = documentoExtendido.createElement("Endereco");
						
						// Placing Endereco before Contato keeps the address ahead of the contact,
						// while appending puts it last when there is no Contato.
						if (elContato != null) {
							elTomador.insertBefore(elEndereco, elContato);
							
							elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
						} else {
							elTomador.appendChild(elEndereco);
							
							elTomadorEx.appendChild(elEnderecoEx);
						}
					}
					
					// A new CodigoMunicipio or Uf is appended at the end of Endereco. Either way,
					// the fixed text is then written into the main and extended copies alike.
					Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
					Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
					if (elCodigoMunicipio == null) {
						elCodigoMunicipio = documento.createElement("CodigoMunicipio");
						elEndereco.appendChild(elCodigoMunicipio);
						elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");
						elEnderecoEx.appendChild(elCodigoMunicipioEx);
					}
					elCodigoMunicipio.setTextContent("9999999");
					elCodigoMunicipioEx.setTextContent("9999999");
					
					Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
					Node elUfEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
					if (elUf == null) {
						elUf = documento.createElement("Uf");
						elEndereco.appendChild(elUf);
						elUfEx = documentoExtendido.createElement("Uf");
						elEnderecoEx.appendChild(elUfEx);
					}
					elUf.setTextContent("EX");
					elUfEx.setTextContent("EX");
				}	
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		
		// Runs even when the XPath calls above fail, since their TransformerException is only
		// logged.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	/**
	 * Foreign-taker handling, then the inherited non-identified-taker step, is the whole init
	 * sequence here.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return alteraDocumentosTomadorEstrangeiro(documento, documentoExtendido);
	}
	
	/**
	 * Returns null when no Cnpj node exists, when its text is not a number, or when the XPath or
	 * database lookup fails. Each case is logged except a missing node.
	 */
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		
		try {
			// Serialises the document and parses it again, then queries the fresh copy.
			// Reassigning the parameter has no effect on the caller's document.
			document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));
			Node node = XPathAPI.selectSingleNode(document, "*//Prestador/CpfCnpj/Cnpj");
			if (node == null) {			
				node = XPathAPI.selectSingleNode(document, "*//IdentificacaoPrestador/Cnpj");
			}
			
			if (node == null) {
				return null;
			}
			
			// Parsing to long drops leading zeros, so "01234567000189" becomes 1234567000189. That
			// number is the key passed to getEmitenteByCNPJ.
			long cnpj = Long.parseLong(node.getTextContent());
			
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ do Emitente com formato incorreto");
			return null;
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Returns null if one of the XPath lookups throws a TransformerException before the NFSeTO is
	 * built. The emitente must not be null, because its parameters are read for the environment
	 * code.
	 */
	@Override
	protected synchronized IDocumento criarDocumento(String chave, Emitente emitente, Document document, Document extendedDocument, DocumentoStatus status) {

		String municipioTomador = null;
		String municipioPrestacao = null;
		NFSeTO nfse = null;
		
		try {
			Node nodeTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfDeclaracaoPrestacaoServico/Rps/DadosAuxiliares/MunicipioTomador");
			// Empty text counts the same as a missing element, leaving the field null on the
			// NFSeTO.
			if (nodeTomador != null && !"".equals(nodeTomador.getTextContent())) {
				municipioTomador = nodeTomador.getTextContent();
			}
			
			Node nodePrestacao = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfDeclaracaoPrestacaoServico/Rps/DadosAuxiliares/MunicipioPrestacao");
			if (nodePrestacao != null && !"".equals(nodePrestacao.getTextContent())) {
				municipioPrestacao = nodePrestacao.getTextContent();
			}

			String emailsTomador  = null;
			// Any failure reading the e-mail is caught here, so the document is still created,
			// just without e-mails.
			try {
				Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, "*//Tomador/Contato/Email");
				emailsTomador = nodeEmailTomador == null ? null : nodeEmailTomador.getTextContent().trim();
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}		
			
			// getBytes() with no charset encodes using the platform default charset.
			byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();
			byte[] data = FilaScanner.extractDocument(document).getBytes();

			nfse = new NFSeTO(chave, emitente, data, getXmlRps(), status);
			nfse.setDadosExtendidos(extendedData);
			nfse.setMunicipioTomador(municipioTomador);
			nfse.setMunicipioPrestacao(municipioPrestacao);
			// The environment stored on the document comes from the issuer's parameters, not from
			// the XML.
			nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
			nfse.setTipoIntegracao(getTipoIntegracaoNFSe());
			
			if (emailsTomador != null && !emailsTomador.isEmpty()) {
				nfse.setEmails(emailsTomador);
			}
			adicionarDocumentosAuxiliares(extendedDocument, nfse);
			
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return nfse;
	}

	/**
	 * Returns null when the Numero element is missing. Non-numeric text throws a
	 * NumberFormatException to the caller, since only TransformerException is caught.
	 */
	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			// The third argument uses the document itself as the namespace node for resolving
			// prefixes.
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero", doc);
			if (node == null) {
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	@Override
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Merges the B2B recipients with the addresses in the first Email element of the extended
	 * document. Each address appears once, keyed by its text.
	 */
	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {

		// The entries already in the B2B map keep their own settings, and tomador addresses only
		// add new keys.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		
		try {
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Email");
			
			if (node != null) {
				String emailsTomador = node.getTextContent();
				List<String> emails = getEnderecosEmail(emailsTomador);
				
				for (String endmail : emails) {
					DadosEmail dadosEmail = dadosEmailMap.get(endmail);
					if (dadosEmail == null) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endmail);
						// Takers found only in the Email element get an empty attachment-type
						// list, not null.
						dadosEmail.setTipoAnexo(new ArrayList<>(0));
						dadosEmailMap.put(endmail, dadosEmail);						
					}
				}
			}

		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		
		ArrayList<DadosEmail> ret = new ArrayList<>();
		// The result is a new list, and its order is whatever the map's values() iteration gives.
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		
		return ret;
	}
	
	/**
	 * Returns the raw DataEmissao text with no date parsing, or null if the element is missing.
	 */
	@Override
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Rps/DataEmissao");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			// Unlike the other getters, an XPath failure here is thrown to the caller as an
			// unchecked exception rather than turned into null.
			throw new RuntimeException(e);
		}

	}
	
	/**
	 * The same element name appears in the XPath paths above and in the TcERP and
	 * TcRegimeEspecialTributacao entries of the type table.
	 */
	@Override
	protected String getInfNodeName() {
		return "InfDeclaracaoPrestacaoServico";
	}
}
