/*
 * Maps the single-letter record codes of the TXT layout to the Type objects that build the RPS
 * XML, and adjusts the resulting pair of DOM documents, the plain one and the extended one. Most
 * steps query both documents with XPath paths under Rps/InfDeclaracaoPrestacaoServico and apply
 * the same edit to each, so the two stay in step. init and alteraDocumentosTomadorEstrangeiro
 * prune or fill fields, and orderDocuments fixes the child order. The getters read the issuer,
 * number, series, issue date and emails, and criarDocumento packages both documents into an
 * NFSeTO. The type map and the ordering list are static and shared by all instances.
 */
package com.evbenix.nfse.abase.typefactory;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.abase.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.abase.input.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Factory que cria todos os objetos Type necessário para ler o arquivo de layout TXT.
 */
public class NFSeAbaseTypeFactory extends NFSeTypeFactory {
	private static final Logger LOGGER = Logger.getLogger(NFSeAbaseTypeFactory.class);

	/**
	 * Filled once in the class initializer, so every instance shares the same Type objects;
	 * getTypeFor looks codes up here.
	 */
	private static final Map<String, Type> MAP_ABASE = new HashMap<String, Type>();
	/**
	 * Child order for the info node; it is filled by the first orderDocuments call and then
	 * reused, because the isEmpty check skips refilling.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	/**
	 * Parent tag given to the types that attach their elements directly under the info node.
	 */
	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";
	static {
		MAP_ABASE.put("RPS", new TcRPS());
		MAP_ABASE.put("A", new TcInfDeclaracaoPrestacaoServico("http://nfse.abase.com.br/nfse.xsd", "Id", false, true));
		MAP_ABASE.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		MAP_ABASE.put("C", new TcDataEmissaoCompetencia());
		MAP_ABASE.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		MAP_ABASE.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		MAP_ABASE.put("G", new TcIncentivoFiscal());
		MAP_ABASE.put("H", new TcStatus());
		MAP_ABASE.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		MAP_ABASE.put("J", new TcDadosServico());
		((Map) MAP_ABASE).put("K", new TcValoresServicos(false, "Servico"));
		MAP_ABASE.put("L", new TcPrestador());
		MAP_ABASE.put("M", new TcIdentificacaoTomador(TAG_RAIZ,"Tomador"));
		MAP_ABASE.put("N", new TcEnderecoTomador());
		MAP_ABASE.put("O", new TcContatoTomador());
		MAP_ABASE.put("P", new TcIntermediario(TAG_RAIZ));
		MAP_ABASE.put("Q", new TcConstrucaoCivil());		
		((Map) MAP_ABASE).put("Z", new TcOutrasInformacoes());
		// Runs after every put above, so it receives the completed map together with the root tag.
		criarTagsComplementares(MAP_ABASE, TAG_RAIZ);
	}

	/**
	 * Returns null for any code not in the map, e.g. a lowercase "a" or an unmapped letter, as
	 * HashMap.get does.
	 */
	public Type getTypeFor(String type) {
		return MAP_ABASE.get(type);
	}

	/*
	 * Ordena os filhos do nó de informações de ambos os documentos.
	 */
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		// Populated only when empty, so the list is built on the first call and shared by all
		// later calls and instances.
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
			ORDEM.add("ValoresServico");
			ORDEM.add("DadosAuxiliares");
			ORDEM.add("extendedInfo");
		}
		// Sorts the children of the first child of each document's first child by ORDEM, then lets
		// the superclass finish ordering.
		XMLUtils.orderChildsNode(documento.getFirstChild().getFirstChild(), ORDEM, false);
		XMLUtils.orderChildsNode(documentoExtendido.getFirstChild().getFirstChild(), ORDEM, false);
		return super.orderDocuments(documento, documentoExtendido);
	}

	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// Serializes the document and parses the string again, then queries the result for the
			// provider CNPJ.
			document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));
			String cnpjPath = "Rps/InfDeclaracaoPrestacaoServico/Prestador/CpfCnpj/Cnpj";
			Node node = XPathAPI.selectSingleNode(document, cnpjPath);
			// Without a CNPJ element no issuer can be looked up, so null is returned and the
			// database is not queried.
			if (node == null) {
				return null;
			}
			// Parsed as a number, so leading zeros are dropped: text "01234567000189" becomes
			// 1234567000189. Letters or punctuation throw NumberFormatException, which is handled
			// below.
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
	 * Synchronized on the instance, so concurrent calls on one factory object run one at a time.
	 * Returns null if a municipality query throws TransformerException, because nfse is assigned
	 * only after those queries.
	 */
	protected synchronized  IDocumento criarDocumento(String chave, Emitente emitente, Document document, Document extendedDocument, DocumentoStatus status) {
		String municipioTomador = null;
		String municipioPrestacao = null;
		NFSeTO nfse = null;
		try {
			String pathTomador = "Rps/InfDeclaracaoPrestacaoServico/Tomador/Endereco/CodigoMunicipio";
			Node nodeTomador = XPathAPI.selectSingleNode(extendedDocument, pathTomador);
			// Empty text counts as absent, so the municipality stays null rather than becoming an
			// empty string.
			if (nodeTomador != null && !"".equals(nodeTomador.getTextContent())) {
				municipioTomador = nodeTomador.getTextContent();
			}
			String pathPrestacao = "Rps/InfDeclaracaoPrestacaoServico/DadosAuxiliares/MunicipioPrestacao";
			Node nodePrestacao = XPathAPI.selectSingleNode(extendedDocument, pathPrestacao);
			if (nodePrestacao != null && !"".equals(nodePrestacao.getTextContent())) {
				municipioPrestacao = nodePrestacao.getTextContent();
			}
			//adiciona o Email Tomador
			String emailsTomador = null;
			// Has its own try block, so a failure while reading the email is only logged and the
			// document is still built without emails.
			try {
				String patchEmail = "Rps/InfDeclaracaoPrestacaoServico/Tomador/Contato/Email";
				Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, patchEmail);
				emailsTomador = nodeEmailTomador == null ? null : nodeEmailTomador.getTextContent().trim();
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
			// Both documents are stored as bytes of their serialized text, encoded with the
			// platform default charset of String.getBytes().
			byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();
			byte[] data = FilaScanner.extractDocument(document).getBytes();
			nfse = new NFSeTO(chave, emitente, data, getXmlRps(), getXmlTelnolia(), getXmlTotvs(), status);
			nfse.setDadosExtendidos(extendedData);
			nfse.setMunicipioTomador(municipioTomador);
			nfse.setMunicipioPrestacao(municipioPrestacao);
			// The environment code is taken from the issuer's parameter settings.
			nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
			nfse.setTipoIntegracao(getTipoIntegracaoNFSe());
			// An empty address, or one that was only whitespace before the trim above, leaves the
			// emails unset.
			if (emailsTomador != null && !emailsTomador.isEmpty()) {
				nfse.setEmails(emailsTomador); //grava emails do tomador
			}
			adicionarDocumentosAuxiliares(extendedDocument, nfse);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return nfse;
	}

	protected String getInfNodeName() {
		return "InfDeclaracaoPrestacaoServico";
	}

	/**
	 * Reads the RPS number and passes doc itself as the XPath namespace node. A missing element
	 * gives null, while non-numeric text throws NumberFormatException, since only
	 * TransformerException is caught.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			String path = "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero";
			Node node = XPathAPI.selectSingleNode(doc, path, doc);
			if (node == null) {
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Returns the series text untrimmed; null when the element is absent or the query fails.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		try {
			String path = "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie";
			Node node = XPathAPI.selectSingleNode(doc, path);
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
	 * Unlike the number and series getters, an XPath failure here is rethrown as an unchecked
	 * exception instead of returning null.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			String path = "Rps/InfDeclaracaoPrestacaoServico/Rps/DataEmissao";
			Node node = XPathAPI.selectSingleNode(doc, path);
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Starts from the recipients returned by getEmailsB2B and adds tomador addresses keyed by
	 * address. Each address therefore appears once, and an existing entry, with its attachment
	 * types, is never replaced.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		try {
			// A CompNfse root separates an issued note from an RPS. For an issued note, emails
			// come from InfNfse and from the stored record; otherwise they come only from the
			// Tomador contact found anywhere below the root.
			Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "CompNfse");
			if(nohNFSe != null){
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Tomador/Contato/Email");
				if (node != null) {
					String emailsTomador = node.getTextContent();
					// Each address returned by getEnderecosEmail that is not yet in the map gets a
					// new entry with an empty attachment-type list.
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
				
				// The stored note is found by its number together with the issuer resolved from
				// the provider CNPJ, so addresses kept with the note in the database are merged in
				// too.
				Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Numero");
				Node elCnpjEmitente = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/PrestadorServico/IdentificacaoPrestador/Cnpj");
				
				DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				// Non-numeric number text throws NumberFormatException, which the catch below
				// logs.
				Long nroNFSe = new Long(elNroNFe.getTextContent());
				Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elCnpjEmitente.getTextContent()));
				NFSe nfse = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);
				// If there is no stored note, or it has no emails, nothing more is added.
				String emailsTomador = nfse == null ? null : nfse.getEmails();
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
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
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
			// Any of these failures is only logged; the addresses collected before it are still
			// returned.
			LOGGER.error(e, e.getCause());
		} catch (NumberFormatException e) {
			LOGGER.error(e, e.getCause());
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		} catch (SQLException e) {
			LOGGER.error(e, e.getCause());
		}
		// Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
		return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0]));
	}
	
	
	/**
	 * Picks the signature implementation for the provider's issuer and signs the info node inside
	 * Rps, writing the output to baos; signature errors surface as ParseException.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			documentSignature.assinarDocumento(provider, doc, baos, "Rps", getInfNodeName(), 1);
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			//Regra de validação do Abrasf2
			Node elExigibilidadeISS = XPathAPI.selectSingleNode(documento, "*//Servico/ExigibilidadeISS");
			// CodigoPais is kept only when ExigibilidadeISS exists with the text "4". A missing
			// element or any other value, e.g. "1", removes it from both documents.
			if(elExigibilidadeISS == null || (elExigibilidadeISS != null && ! "4".equals(elExigibilidadeISS.getTextContent()))) {
				Node elCodigoPais =  XPathAPI.selectSingleNode(documento,"*//Servico/CodigoPais");
				if(elCodigoPais != null) {
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
				}
				elCodigoPais =  XPathAPI.selectSingleNode(documentoExtendido,"*//Servico/CodigoPais");
				if(elCodigoPais != null) {
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
				}	
			}		
			
			// The decision is read from the plain document only and applied to both. With
			// IssRetido "2", ResponsavelRetencao is removed; any other value leaves it in place.
			Node elIssRetido = XPathAPI.selectSingleNode(documento, "*//Servico/IssRetido");
			if(elIssRetido != null && "2".equals(elIssRetido.getTextContent())) {
				Node elResponsavelRetencao =  XPathAPI.selectSingleNode(documento,"*//Servico/ResponsavelRetencao");
				if(elResponsavelRetencao != null) {
					elResponsavelRetencao.getParentNode().removeChild(elResponsavelRetencao);
				}
				elResponsavelRetencao =  XPathAPI.selectSingleNode(documentoExtendido,"*//Servico/ResponsavelRetencao");
				if(elResponsavelRetencao != null) {
					elResponsavelRetencao.getParentNode().removeChild(elResponsavelRetencao);
				}
			}
		} catch(TransformerException e) {
			// An XPath failure skips the rest of the pruning, but super.init still runs.
			LOGGER.error("Erro ao validar regras Abrasf2.", e);
		}
		return super.init(documento, documentoExtendido);
	}
	
	/**
	 * Driven by the TomadorEstrangeiro flag in the extended document: "1" rewrites the tomador in
	 * both documents, while any other value or a missing flag only drops Endereco/CodigoPais.
	 * Either way the result of alterarDocumentosTomadorNaoIdentificado is returned.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if(elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				// When the flag is "1", the identification and the postal code are removed from
				// both documents.
				Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador");
				if (elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador");
				if(elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}				
				
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
				if (elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
				if(elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}				
				
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");								
				
				Node elEndereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
				Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco");				
				
				Node elContato = XPathAPI.selectSingleNode(documento, "*//Tomador/Contato");
				Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato");
				
				// Endereco is created in both documents only when the plain one lacks it. It is
				// inserted before Contato when one exists, and otherwise appended at the end of
				// Tomador.
				if(elEndereco == null) {
					elEndereco = documento.createElement("Endereco");
					elEnderecoEx = documentoExtendido.createElement("Endereco");
					
					if(elContato != null) {
						elTomador.insertBefore(elEndereco, elContato);
						elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
					}
					else {
						elTomador.appendChild(elEndereco);
						elTomadorEx.appendChild(elEnderecoEx);
					}									
				}
				
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
				
				// CodigoMunicipio and Uf follow the same rule: missing elements are appended to
				// Endereco, then both documents get the fixed values below, whether the element is
				// new or already existed.
				if(elCodigoMunicipio == null) {
					elCodigoMunicipio = documento.createElement("CodigoMunicipio");					
					elEndereco.appendChild(elCodigoMunicipio);
					
					elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");					
					elEnderecoEx.appendChild(elCodigoMunicipioEx);
				}
				elCodigoMunicipio.setTextContent("9999999");
				elCodigoMunicipioEx.setTextContent("9999999");						
				
				Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
				Node elUfEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
				
				if(elUf == null) {
					elUf = documento.createElement("Uf");
					elEndereco.appendChild(elUf);
					
					elUfEx = documentoExtendido.createElement("Uf");
					elEnderecoEx.appendChild(elUfEx);
				}
					
				elUf.setTextContent("EX");
				elUfEx.setTextContent("EX");						
				
				try {
					// Appending can leave CodigoMunicipio and Uf after Cep or CodigoPais, so the
					// children of Endereco are re-sorted in this order in both documents; a
					// failure while sorting is only logged.
					List<String> ordem = Arrays.asList(new String[] { "Endereco", "Numero", "Complemento", "Bairro", "CodigoMunicipio", "Uf", "CodigoPais", "Cep" });					
					XMLUtils.orderChildsNode(XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco"), ordem, true);
					XMLUtils.orderChildsNode(XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco"), ordem, true);	
				} catch(TransformerException e) {
					LOGGER.error("Erro ao ordenar informações do tomador Estrangeiro", e);
				}									
			}
			else {
				//Tomador Brasileiro
				Node elCodigoPais =  XPathAPI.selectSingleNode(documento,"*//Tomador/Endereco/CodigoPais");
				if(elCodigoPais != null) {
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
				}
				elCodigoPais =  XPathAPI.selectSingleNode(documentoExtendido,"*//Tomador/Endereco/CodigoPais");
				if(elCodigoPais != null) {
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
				}				
			}
		} catch(TransformerException e) {		
			// An XPath failure is logged, and the flow still reaches the unidentified-tomador
			// step.
			LOGGER.error(e);
		}
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	/**
	 * Only the plain document changes. Every Discriminacao and Outrasinformacoes element has its
	 * text rewritten by Util.adicionarCaracterQuebraLinha according to the issuer's municipality
	 * code.
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {		
		NodeList lista = documento.getElementsByTagName("Discriminacao");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}		
		
		// getElementsByTagName matches names case-sensitively, so only elements named exactly
		// Outrasinformacoes are rewritten.
		lista = documento.getElementsByTagName("Outrasinformacoes");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
	}
}
