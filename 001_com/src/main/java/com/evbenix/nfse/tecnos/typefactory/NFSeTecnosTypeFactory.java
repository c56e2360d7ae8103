/*
 * Prepares RPS XML in the Tecnos NFS-e layout for the ABRASF 2 processing it extends. A static map
 * binds record codes to field types. init normalizes the emission and competence dates, stamps an
 * Id attribute built from the provider CNPJ and RPS number, reorders the RPS children of both
 * documents, and then passes the result to the superclass. The other methods read the RPS number,
 * series, date, emitter and e-mail recipients from fixed XPath locations, sign the declaration,
 * and fill placeholder recipient data for foreign recipients.
 */
package com.evbenix.nfse.tecnos.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.tecnos.input.text.nfse.rps.TcContatoTomador;
import com.evbenix.nfse.tecnos.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.tecnos.input.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.tecnos.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.tecnos.input.text.nfse.rps.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.tecnos.input.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.tecnos.util.NFSeTecnosTypeFactoryUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe responsável por criar as estruturas de dados a partir do XML da NFS-e.
 *
 * Esta classe é responsável por criar as estruturas de dados com todos os campos necessários para serem preenchidas a
 * partir de um arquivo de entrada.
 *
 */
public class NFSeTecnosTypeFactory extends NFSeAbrasf2TypeFactory {
	
	/**
	 * Shared by all instances and filled once in the static block; getTypeFor only reads it, and
	 * the concurrent map allows those lookups from several threads.
	 */
	private static final Map<String, Type> LOCAL_MAP_TECNOS = new ConcurrentHashMap<String, Type>();
	/**
	 * Static list that orderDocuments fills on its first call; a name's position in it decides
	 * where that child ends up under the RPS node.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	
	private static final Logger LOGGER = Logger.getLogger(NFSeTecnosTypeFactory.class);
	/**
	 * Name of the attribute set on InfDeclaracaoPrestacaoServico; its value comes from
	 * getIdSignature.
	 */
	private static final String ID_SIGNATURE = "Id";
	
	static {
		// Each key is the code that getTypeFor receives, and each value is the type that builds
		// that part of the XML.
		LOCAL_MAP_TECNOS.put("RPS", new TcRps());
		LOCAL_MAP_TECNOS.put("A", new
			TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd"));
		LOCAL_MAP_TECNOS.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		LOCAL_MAP_TECNOS.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_TECNOS.put("E", new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico",
				"RegimeEspecialTributacao"));
		LOCAL_MAP_TECNOS.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
		LOCAL_MAP_TECNOS.put("G", new TcIncentivoFiscal());
		LOCAL_MAP_TECNOS.put("H", new TcStatus());
		// Uses the Tecnos-specific TcIdentificacaoRPS for RpsSubstituido, while code "B" uses the
		// abrasf2 class for IdentificacaoRps.
		LOCAL_MAP_TECNOS.put("I", new com.evbenix.nfse.tecnos.input.text.nfse.rps.TcIdentificacaoRPS(
				"RpsSubstituido"));
		LOCAL_MAP_TECNOS.put("J", new TcDadosServico());
		LOCAL_MAP_TECNOS.put("K", new TcValoresServicos());
		LOCAL_MAP_TECNOS.put("L", new TcPrestador());
		LOCAL_MAP_TECNOS.put("M", new TcIdentificacaoTomador("InfDeclaracaoPrestacaoServico", "Tomador"));
		LOCAL_MAP_TECNOS.put("N", new TcEnderecoTomador());
		LOCAL_MAP_TECNOS.put("O", new TcContatoTomador());
		LOCAL_MAP_TECNOS.put("P", new TcIntermediario());
		LOCAL_MAP_TECNOS.put("Q", new TcConstrucaoCivil());
		LOCAL_MAP_TECNOS.put("Z", new TcOutrasInformacoes());
		
		// Inherited helper that adds more entries to this same map for tags under
		// InfDeclaracaoPrestacaoServico.
		criarTagsComplementares(LOCAL_MAP_TECNOS, "InfDeclaracaoPrestacaoServico");
	}
	
	/**
	 * Returns null for a code that is not in the map.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_TECNOS.get(type);
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// The helper returns a pair: index 0 is the main document and index 1 is the extended one.
		// Every later step uses that order.
		NFSeTecnosTypeFactoryUtils util = new NFSeTecnosTypeFactoryUtils();
		Document[] docs = util.configurarCamposAdicionais(getEmitente(documento, documentoExtendido), documento,
				documentoExtendido);
		
		
		try {
			// Keeps the first ten characters (the date part) and zeroes the time, so
			// "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DDT00:00:00". A text shorter than ten
			// characters throws StringIndexOutOfBoundsException, which this try block does not
			// catch.
			Node nodeDataEmissao = XPathAPI.selectSingleNode(docs[0], "*//DataEmissao");
			if (nodeDataEmissao != null) {
				String data = nodeDataEmissao.getTextContent();
				nodeDataEmissao.setTextContent(data.substring(0, 10) + "T00:00:00");
			}
			
			Node nodeCompetencia = XPathAPI.selectSingleNode(docs[0], "*//Competencia");
			if (nodeCompetencia != null) {
				String data = nodeCompetencia.getTextContent();
				nodeCompetencia.setTextContent(data.substring(0, 10) + "T00:00:00");
			}
			
			// The element must exist, because the result is dereferenced without a null check.
			Element elInfDeclaracaoPrestacaoServico = (Element) XPathAPI.selectSingleNode(docs[0],
					"*//InfDeclaracaoPrestacaoServico");
			// The Id comes from the main document after the dates have been normalized, so the
			// emitter and RPS number must already be readable there.
			elInfDeclaracaoPrestacaoServico.setAttribute(ID_SIGNATURE, getIdSignature(docs[0]));
		} catch (TransformerException e) {
			LOGGER.error("Erro ao processar retirada do campo aliquota do xml do RPS padr\u00E3o Tecnos! ", e);
		}
		
		
		// The reordering runs after the Id is set and before super.init, so the superclass
		// receives the children in ORDEM order.
		docs = orderDocuments(docs[0], docs[1]);
		
		return super.init(docs[0], docs[1]);
	}
	
	/**
	 * Joins "1", the CNPJ padded to 14 digits and the RPS number padded to 16 digits, giving 31
	 * characters. For CNPJ 12345678000190 and number 42 the result is "1" + "12345678000190" +
	 * "0000000000000042". If getEmitente or getNNFIni returns null, this throws
	 * NullPointerException.
	 */
	private String getIdSignature(Document documento) {
		Emitente emitente = getEmitente(documento, null);
		Long nnf = getNNFIni(documento, null);
		
		String cnpjFormatado = StringUtils.leftPad(emitente.getCnpj().toString(), 14, "0");
		String nnfFormatado = StringUtils.leftPad(nnf.toString(), 16, "0");
		
		return "1".concat(cnpjFormatado).concat(nnfFormatado);
	}
	
	/**
	 * Runs for each document. It removes the first child matching each ORDEM name, sorts the
	 * removed nodes by their ORDEM index, and appends them at the end of the RPS node. Children
	 * whose names are not in ORDEM stay where they are, ahead of the re-appended ones. Later
	 * duplicates of a name are not moved.
	 */
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		if (ORDEM.isEmpty()) {
			ORDEM.add("Rps");
			ORDEM.add("SiglaUF");
			ORDEM.add("IdCidade");
			ORDEM.add("Competencia");
			ORDEM.add("Servico");
			ORDEM.add("Prestador");
			ORDEM.add("Tomador");
			ORDEM.add("Intermediario");
			ORDEM.add("ConstrucaoCivil");
			ORDEM.add("RegimeEspecialTributacao");
			ORDEM.add("OptanteSimplesNacional");
			ORDEM.add("IncentivoFiscal");
			ORDEM.add("DadosAuxiliares");
			ORDEM.add("extendedInfo");
		}
		
		for (Document doc : new Document[]{documento, documentoExtendido}) {
			// The RPS node is found by position: three levels of first child below the document. A
			// whitespace text node at any of those levels would make this point at a text node.
			Node rps = doc.getFirstChild().getFirstChild().getFirstChild();
			List<Node> nodes = new ArrayList<Node>();
			
			for (String string : ORDEM) {
				try {
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			
			// The nodes were collected in ORDEM order by the loop above, so this stable sort keeps
			// that order. Names not in ORDEM, or null nodes, compare as equal.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node op1, Node op2) {
					if (op1 != null && op2 != null) {
						int it1 = ORDEM.indexOf(op1.getNodeName());
						int it2 = ORDEM.indexOf(op2.getNodeName());
						
						if (it1 > it2) {
							return 1;
						} else if (it2 > it1) {
							return -1;
						} else {
							return 0;
						}
					} else {
						return 0;
					}
				}
			});
			
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
		
		return new Document[]{documento, documentoExtendido};
	}
	
	/**
	 * Uses an absolute path from the document root and returns null when the node is absent. Text
	 * that is not numeric throws NumberFormatException, which is not caught here.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		Long nnfIni = null;
		try {
			Node node = XPathAPI.selectSingleNode(doc,
					"Rps/tcDeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero", doc);
			if (node != null) nnfIni = Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return nnfIni;
	}
	
	/**
	 * Returns null when the Serie node is absent or the XPath fails. Errors are only logged.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		String serie = null;
		try {
			Node node = XPathAPI.selectSingleNode(doc,
					"Rps/tcDeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie");
			if (node != null) serie = node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return serie;
	}
	
	/**
	 * Unlike the other getters, this one rethrows an XPath failure as a RuntimeException instead
	 * of logging it.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) {
		String dataEmissao = null;
		try {
			Node node = XPathAPI
					.selectSingleNode(doc, "Rps/tcDeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/DataEmissao");
			
			if (node != null) dataEmissao = node.getTextContent();
			
			return dataEmissao;
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
	
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// recupera o xml a partir do extendido
		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		// Starts from the B2B recipients keyed by address. Recipient addresses found below are
		// merged into this map.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		
		try {
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
			
			if (node != null) {
				String emailsTomador = node.getTextContent();
				
				List<String> emails = getEnderecosEmail(emailsTomador);
				
				// An address already in the map keeps its existing entry. A new address gets an
				// entry with an empty attachment-type list, so duplicates produce one entry.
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
			LOGGER.error("Erro ao recuperar a informa\u00E7\u00E3o do e-mail do xml padr\u00E3o Tecnos.", e);
		}
		
		
		// Copies the map values into a fixed-size list. The order follows the map's iteration
		// order.
		return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[]{}));
	}
	
	/**
	 * Reads only the provider Cnpj, so a provider identified by CPF yields null. It returns null
	 * when the node is missing, the number is malformed, the XPath fails or the database lookup
	 * throws. Callers such as getIdSignature must handle that null.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		Long cnpj = null;
		try {
			document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));
			
			Node node = XPathAPI
					.selectSingleNode(document,
							"Rps/tcDeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Prestador/CpfCnpj/Cnpj");
			
			if (node == null) {
				return null;
			} else {
				cnpj = Long.parseLong(node.getTextContent());
				
				EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
				
				return emitenteDAO.getEmitenteByCNPJ(cnpj);
			}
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
	
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		// The signature implementation is chosen from the provider's emitter.
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// Signs the node named by getInfNodeName inside tcDeclaracaoPrestacaoServico. A
			// SignatureException is rethrown as ParseException.
			documentSignature.assinarDocumento(provider, doc, baos, getInfNodeName(), "tcDeclaracaoPrestacaoServico");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
	}
	
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		String tomadorEstrangeiro = TypeUtils.xpathValue(documentoExtendido, "*//TomadorEstrangeiro");
		
		// The whole value must be exactly "1" or "S". The adjustment is then applied to the
		// Tomador of both documents.
		if (tomadorEstrangeiro.matches("[1S]")) {
			Node nodeTomador = TypeUtils.xpathNode(documento, "*//Tomador");
			if (nodeTomador != null) organizaTomadorEstrangeiro(documento, nodeTomador);
			
			Node nodeTomadorEx = TypeUtils.xpathNode(documentoExtendido, "*//Tomador");
			if (nodeTomadorEx != null) organizaTomadorEstrangeiro(documentoExtendido, nodeTomadorEx);
		}
		
		// Always continues with the unidentified-recipient step, whatever the flag above.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		String tomadorNaoIdentificado = TypeUtils.xpathValue(documentoExtendido, "*//TomadorNaoIdentificado");
		
		if (tomadorNaoIdentificado.matches("[1S]")) {
			Node nodeTomador = TypeUtils.xpathNode(documento, "*//Tomador");
			if (nodeTomador != null) organizaTomadorNaoIdentificado(documento, nodeTomador);
			
			Node nodeTomadorEx = TypeUtils.xpathNode(documentoExtendido, "*//Tomador");
			if (nodeTomadorEx != null) organizaTomadorNaoIdentificado(documentoExtendido, nodeTomadorEx);
		}
		
		return new Document[]{documento, documentoExtendido};
	}
	
	/**
	 * Sets a Cnpj of nines, drops the Cpf, and fills each address field with "s" or "0"
	 * placeholders before reordering the address children. Fields that already have text keep it.
	 */
	private void organizaTomadorEstrangeiro(Document documento, Node nodeTomador) {
		String stringDummy = "s";
		String numberDummy = "0";
		
		Node nodeIdentificaoTomador = carregarOuCriar(documento, nodeTomador, "IdentificacaoTomador",
				"IdentificacaoTomador");
		Node nodeCpfCnpj = carregarOuCriar(documento, nodeIdentificaoTomador, "CpfCnpj", "CpfCnpj");
		Node cnpjPadrao = carregarOuCriar(documento, nodeCpfCnpj, "Cnpj", "Cnpj");
		// carregarTexto writes only into blank nodes, so a Cnpj already present is not
		// overwritten.
		carregarTexto(cnpjPadrao, "99999999999999");
		
		// apagar o CPF
		Node cpf = carregarOuCriar(documento, nodeCpfCnpj, "Cpf", "Cpf");
		// The Cpf is fetched or created first so that removeChild always has a real child.
		// Afterwards the first Cpf under CpfCnpj is gone.
		nodeCpfCnpj.removeChild(cpf);
		
		// Outer Endereco container; the street Endereco element is created inside it.
		Node nodeEnderecoPai = carregarOuCriar(documento, nodeTomador, "Endereco", "Endereco");
		
		// Endereço
		Node nodeEndereco = carregarOuCriar(documento, nodeEnderecoPai, "Endereco", "Endereco");
		carregarTexto(nodeEndereco, stringDummy);
		
		// Numero
		Node nodeNumero = carregarOuCriar(documento, nodeEnderecoPai, "Numero", "Numero");
		carregarTexto(nodeNumero, numberDummy);
		
		// Complemento
		Node nodeComplemento = carregarOuCriar(documento, nodeEnderecoPai, "Complemento", "Complemento");
		carregarTexto(nodeComplemento, stringDummy);
		
		// Bairro
		Node nodeBairro = carregarOuCriar(documento, nodeEnderecoPai, "Bairro", "Bairro");
		carregarTexto(nodeBairro, stringDummy);
		
		// Codigo Municipio
		Node nodeCodigoMunicipio = carregarOuCriar(documento, nodeEnderecoPai, "CodigoMunicipio", "CodigoMunicipio");
		carregarTexto(nodeCodigoMunicipio, numberDummy);
		
		// Uf
		Node nodeUf = carregarOuCriar(documento, nodeEnderecoPai, "Uf", "Uf");
		carregarTexto(nodeUf, stringDummy);
		
		// Codigo País
		Node nodeCodigoPais = carregarOuCriar(documento, nodeEnderecoPai, "CodigoPais", "CodigoPais");
		carregarTexto(nodeCodigoPais, numberDummy);
		
		// Cep
		Node nodeCep = carregarOuCriar(documento, nodeEnderecoPai, "Cep", "Cep");
		carregarTexto(nodeCep, numberDummy);
		
		
		// Target order of the address children, used as the sort key below.
		final List<String> ordemEndereco = new ArrayList<String>();
		ordemEndereco.add("Endereco");
		ordemEndereco.add("Numero");
		ordemEndereco.add("Complemento");
		ordemEndereco.add("Bairro");
		ordemEndereco.add("CodigoMunicipio");
		ordemEndereco.add("Uf");
		ordemEndereco.add("CodigoPais");
		ordemEndereco.add("Cep");
		
		// Applies the same remove, sort and append scheme as orderDocuments to the children of
		// nodeEnderecoPai. Fields not listed stay ahead of the re-appended ones.
		for (Document doc : new Document[]{documento}) {
			Node rps = nodeEnderecoPai;
			List<Node> nodes = new ArrayList<Node>();
			
			for (String string : ordemEndereco) {
				try {
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node op1, Node op2) {
					if (op1 != null && op2 != null) {
						int it1 = ordemEndereco.indexOf(op1.getNodeName());
						int it2 = ordemEndereco.indexOf(op2.getNodeName());
						
						if (it1 > it2) {
							return 1;
						} else if (it2 > it1) {
							return -1;
						} else {
							return 0;
						}
					} else {
						return 0;
					}
				}
			});
			
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
	}
	
	/**
	 * Nenhum ajuste é feito no Tomador não identificado.
	 *
	 * @param documento
	 * @param nodeTomador
	 */
	private void organizaTomadorNaoIdentificado(Document documento, Node nodeTomador) {
	}
	
	/*
	 * Funções auxiliares
	 */
	
	private Node carregarOuCriar(Document documento, Node nodePai, String expressao, String nome) {
		// Looks up the expression relative to the parent and creates and appends a new element
		// only when nothing matches. Every caller here passes the same value for the expression
		// and the name.
		Node node = TypeUtils.xpathNode(nodePai, expressao);
		if (node == null) {
			node = TypeUtils.createElement(nome, documento, null, -1, true);
			TypeUtils.addElementToParent(node, nodePai, null, null);
		}
		return node;
	}
	
	private void carregarTexto(Node node, String texto) {
		// Text that is empty or only whitespace counts as blank and is replaced. Any other text is
		// left unchanged.
		if (StringUtils.isBlank(node.getTextContent())) {
			node.setTextContent(texto);
		}
	}
}
