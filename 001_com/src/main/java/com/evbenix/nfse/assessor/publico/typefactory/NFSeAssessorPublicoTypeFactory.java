/*
 * Turns a pair of NFSe XML documents rooted at NOTA, a normal one and an extended one, into the
 * layout this municipal format expects, and supplies the record Types used to parse its input.
 * init drives the work in a fixed order: it fills the shared ORDEM and OPCIONAIS lists, adds
 * missing fields, reorders the children of NOTA, rewrites SITUACAO, LOCAL and DEDMATERIAIS, drops
 * non-taxable services for configured issuer CNPJs, and finally rewrites the service-taker fields
 * for unidentified or foreign takers. The issuer found through the DAO from CnpjPrestador supplies
 * the municipality code and CNPJ that those steps read. Both documents are changed in place and
 * returned together as a two-element array. Other methods read single fields back out, serialise a
 * document to a stream and collect e-mail recipients.
 */
package com.evbenix.nfse.assessor.publico.typefactory;

import com.evbenix.cache.ConfigCache;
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
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcMateriais;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcMaterial;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcOptanteSimplesNacional;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.assessor.publico.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Final singleton; the lookup tables and lists are static, so every caller of getInstance shares
 * them.
 */
public final class NFSeAssessorPublicoTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeAssessorPublicoTypeFactory.class);

	/**
	 * Created once when the class loads; getInstance returns this same object on every call.
	 */
	private final static NFSeAssessorPublicoTypeFactory INSTANCE = new NFSeAssessorPublicoTypeFactory();
	/**
	 * Maps a record key to its parser Type; getTypeFor reads it and returns null for any key not
	 * put in the static block.
	 */
	private final static Map<String, Type> LOCAL_MAP_ASSESSOR_PUBLICO = new HashMap<String, Type>();

	public static NFSeAssessorPublicoTypeFactory getInstance() {
		return NFSeAssessorPublicoTypeFactory.INSTANCE;
	}

	/**
	 * Filled by preencheOrdem, which init and orderDocuments call before reading it. The position
	 * of each name in this list is the output order of the children of NOTA.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	/**
	 * Name of the root element of both documents; it is also passed to TcRPS and
	 * criarTagsComplementares, and it builds XPath paths such as NOTA/SEQUENCIA.
	 */
	private static final String TAG_RAIZ = "NOTA";
	/**
	 * Names from ORDEM that adicionaCamposExtras must not create when they are absent;
	 * configuraCamposOpcionais adds only MATERIAIS, so MATERIAIS appears only when the input
	 * already had it.
	 */
	private static final List<String> OPCIONAIS = new ArrayList<String>();

	static {
		// The RPS entry is the only one built with the root tag; the other keys map to Types built
		// with no arguments.
		LOCAL_MAP_ASSESSOR_PUBLICO.put("RPS", new TcRPS(TAG_RAIZ));
		LOCAL_MAP_ASSESSOR_PUBLICO.put("A", new TcInfRps());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("C", new TcDataHoraEmissao());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("F", new TcOptanteSimplesNacional());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("J", new TcDadosServico());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("K", new TcValores());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("KD", new TcMateriais());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("K1", new TcMaterial());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("KI", new TcItens());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("K2", new TcItem());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("M", new TcDadosTomador());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("N", new TcEndereco());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("O", new TcContato());
		LOCAL_MAP_ASSESSOR_PUBLICO.put("Z", new TcOutrasInformacoes());

		// Runs after every entry is put, so the superclass helper receives the complete map
		// together with the root name.
		criarTagsComplementares(LOCAL_MAP_ASSESSOR_PUBLICO, TAG_RAIZ);
	}

	/**
	 * The isEmpty guard means the repeated calls from init and orderDocuments add the 33 names
	 * only once. The index of a name in this list is the sort key used by orderDocuments; for
	 * example, SEQUENCIA is 1, SERVICOS is 31 and MATERIAIS is 32.
	 */
	private static void preencheOrdem() {
		if (ORDEM.isEmpty()) {
			ORDEM.add("LOTE");
			ORDEM.add("SEQUENCIA");
			ORDEM.add("DATAEMISSAO");
			ORDEM.add("HORAEMISSAO");
			ORDEM.add("LOCAL");
			ORDEM.add("SITUACAO");
			ORDEM.add("RETIDO");
			ORDEM.add("ATIVIDADE");
			ORDEM.add("ALIQUOTAAPLICADA");
			ORDEM.add("DEDUCAO");
			ORDEM.add("IMPOSTO");
			ORDEM.add("RETENCAO");
			ORDEM.add("OBSERVACAO");
			ORDEM.add("CPFCNPJ");
			ORDEM.add("NOMERAZAO");
			ORDEM.add("NOMEFANTASIA");
			ORDEM.add("MUNICIPIO");
			ORDEM.add("BAIRRO");
			ORDEM.add("CEP");
			ORDEM.add("PREFIXO");
			ORDEM.add("LOGRADOURO");
			ORDEM.add("COMPLEMENTO");
			ORDEM.add("NUMERO");
			ORDEM.add("DENTROPAIS");
			ORDEM.add("DEDMATERIAIS");
			ORDEM.add("PIS");
			ORDEM.add("COFINS");
			ORDEM.add("INSS");
			ORDEM.add("IR");
			ORDEM.add("CSLL");
			ORDEM.add("OUTRASRETENCOES");
			ORDEM.add("SERVICOS");
			ORDEM.add("MATERIAIS");
		}
	}

	/**
	 * In both documents, moves every child of NOTA that is named in ORDEM to the end of NOTA, in
	 * ORDEM order, then passes the pair to the superclass. Children not named in ORDEM keep their
	 * place ahead of the moved ones.
	 */
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		preencheOrdem();

		for (Document doc : new Document[] { documento, documentoExtendido }) {

			Node rps = doc.getDocumentElement();

			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					// The path is relative to the root, so only a direct child with that name
					// matches. When several children share a name, only the first moves and the
					// later duplicates stay where they are.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						// Detaching the node before collecting it lets the appendChild loop below
						// reinsert it once, at the end, instead of leaving it in two places.
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					// An XPath failure skips only this name; the remaining fields are still
					// reordered.
					LOGGER.error(e);
				}
			}

			// Sorts by position in ORDEM. A null node would sort first, and a name missing from
			// ORDEM would get index -1 and also sort first.
			Collections.sort(nodes, new Comparator<Node>() {

				@Override
				public int compare(Node nodeOne, Node nodeTwo) {

					if (nodeOne == null && nodeTwo == null) {
						return 0;
					}

					if (nodeOne == null) {
						return -1;
					}

					if (nodeTwo == null) {
						return 1;
					}

					// Example: DATAEMISSAO (index 2) compared with SEQUENCIA (index 1) gives a
					// positive result, so SEQUENCIA ends up first.
					Integer indexOne = ORDEM.indexOf(nodeOne.getNodeName());
					Integer indexTwo = ORDEM.indexOf(nodeTwo.getNodeName());

					return indexOne.compareTo(indexTwo);
				}
			});

			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}

		// The superclass result is returned, but init ignores it and relies on the in-place
		// changes made above.
		return super.orderDocuments(documento, documentoExtendido);
	}

	/**
	 * Looks up the issuer by the first CnpjPrestador element anywhere in the extended document;
	 * for the text "1234" it asks the DAO for 1234L. It returns null when the element is absent or
	 * empty, when the text is not a number, or when the DAO throws SQLException. Each of these
	 * failures is only logged.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {

		Node node = documentExtendido.getElementsByTagName("CnpjPrestador").item(0);

		if ((node != null) && (!node.getTextContent().isEmpty())) {
			try {

				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();

				EmitenteDAO emitenteDAO = factory.getEmitenteDAO();

				Long cnpj = Long.parseLong(node.getTextContent());
				return emitenteDAO.getEmitenteByCNPJ(cnpj);

			} catch (SQLException e) {
				LOGGER.error("Erro no acesso a base de dados", e);
			} catch (NumberFormatException e) {
				LOGGER.error("Erro ao retornar CNPJ", e);
			}
		}

		return null;
	}

	/**
	 * Reads the sequence number from the normal document at NOTA/SEQUENCIA, below the document
	 * node. A missing element or an XPath error gives null, but non-numeric text throws
	 * NumberFormatException to the caller.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, TAG_RAIZ + "/SEQUENCIA");

			if (node == null)
				return null;

			return Long.parseLong(node.getTextContent());

		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Unlike getNNFIni, this reads the extended document and returns the DATAEMISSAO text without
	 * parsing it, or null when the element is absent.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, TAG_RAIZ + "/DATAEMISSAO");

			if (node == null)
				return null;

			return node.getTextContent();

		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Returns the fixed series "NFSe" whatever the documents contain.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		return "NFSe";
	}

	/**
	 * The order of the steps below matters. ORDEM and OPCIONAIS must be filled before
	 * adicionaCamposExtras, which iterates them. Fields must be added before ordering, because
	 * they are appended at the end of NOTA. Every later step that sets text on nodes such as
	 * CPFCNPJ or DEDMATERIAIS counts on those nodes already existing.
	 */
	public Document[] init(Document documento, Document documentoExtendido) {

		// Configura os campos opcionais do padrão
		configuraCamposOpcionais();
		preencheOrdem();

		// Adiciona campos extras no documento
		adicionaCamposExtras(documento);
		adicionaCamposExtras(documentoExtendido);

		// Organiza documento
		orderDocuments(documento, documentoExtendido);

		// Configura documento pela situação do Simples Nacional
		configuraSimplesNacional(documento, documentoExtendido);

		// These defaults apply when no issuer is found or its fields are null. Municipality 0
		// makes configuraSituacaoNota look for /0/cod_atividade.properties and makes LOCAL compare
		// against 0. CNPJ 0 is also the value that a non-numeric entry in
		// INIBIR_ITENS_NAO_TRIBUTAVEIS turns into.
		int codigoMunicipio = 0;
		long cnpj = 0;

		Emitente emitente = getEmitente(documento, documentoExtendido);
		if (emitente != null) {
			if (emitente.getCodigoMunicipio() != null) {
				codigoMunicipio = emitente.getCodigoMunicipio();
			}

			if (emitente.getCnpj() != null) {
				cnpj = emitente.getCnpj();
			}
		}

		// Configura documento pela situação da nota
		configuraSituacaoNota(documento, codigoMunicipio);

		// Configura documento pelo Local da nota
		configuraLocalNota(documento,codigoMunicipio);

		// Remove os itens não tributáveis, conforme configuração
		configuraItensMunicipio(documento,documentoExtendido, cnpj);

		// Configura documento se contem dedução de materiais
		configuraDedMateriais(documento);

		// The guard avoids serialising both documents when debug output is off.
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Dados normais ajustados : " + FilaScanner.extractDocument(documento));
			LOGGER.debug("Dados extendidos ajustados : " + FilaScanner.extractDocument(documentoExtendido));
		}

		// The taker rewrites run last, on the ordered documents. Both return the same two objects
		// they receive, so docs[0] and docs[1] are still documento and documentoExtendido. When
		// both flags are "1", the foreign-taker step runs after the clearing step and can write
		// CPFCNPJ and COMPLEMENTO again.
		Document[] docs = alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
		docs = alteraDocumentosTomadorEstrangeiro(docs[0], docs[1]);

		return docs;
	}

	/**
	 * Removal happens only when the configuration value lists the issuer's CNPJ. The descriptions
	 * to remove come from the extended document, but SERVICO elements are removed only from the
	 * normal document.
	 */
	private void configuraItensMunicipio(Document documento, Document documentoExtendido, long cnpj) {
		// INIBIR_ITENS_NAO_TRIBUTAVEIS holds issuer CNPJs separated by commas; a blank value turns
		// removal off entirely.
		String inibirItensNaoTributaveis = ConfigCache.INSTANCE.getString("INIBIR_ITENS_NAO_TRIBUTAVEIS");
		
		if(StringUtils.isNotBlank(inibirItensNaoTributaveis)) {
			// For "123, 456" the set is {123, 456}.
			Set<Long> cnpjs = montarCnpjs(inibirItensNaoTributaveis);
			
			if (!cnpjs.isEmpty() && cnpjs.contains(cnpj)) {

				List<String> itensNaoTributaveis = buscarItensNaoTributaveis(documentoExtendido);

				if (!itensNaoTributaveis.isEmpty()) {
					removeItensNaoTributaveis(documento, itensNaoTributaveis);
				}
			}
		}
	}

	/**
	 * DEDMATERIAIS becomes "S" when the normal document has at least one MATERIAL element at any
	 * depth, and "N" otherwise. Within init, the earlier adicionaCamposExtras call is what adds
	 * DEDMATERIAIS when the input lacks it.
	 */
	private void configuraDedMateriais(Document documento) {
		
		String dedMateriais;
		NodeList elMaterial = documento.getElementsByTagName("MATERIAL");
		
		if( elMaterial != null && elMaterial.getLength() > 0) {
			dedMateriais = "S";
		} else {
			dedMateriais = "N";
		}
		
		Node nodeDedMateriais = TypeUtils.getElement(documento.getDocumentElement(), "DEDMATERIAIS");
		nodeDedMateriais.setTextContent(dedMateriais);
		
	}

	/**
	 * Splits the value on commas and parses each part through getLongValue, which trims it. A part
	 * that is not a number becomes 0, and duplicates collapse in the set. A value with no comma is
	 * parsed as a single entry, so "abc" gives {0}.
	 */
	private Set<Long> montarCnpjs(String inibirItensNaoTributaveis) {

		Set<Long> cnpjs = new HashSet<Long>();

		if (inibirItensNaoTributaveis.contains(",")) {
			String[] cnpjArray = inibirItensNaoTributaveis.split(",");

			for (String cnpj : cnpjArray) {
				cnpjs.add(getLongValue(cnpj));
			}
		} else {
			cnpjs.add(getLongValue(inibirItensNaoTributaveis));
		}
		return cnpjs;
	}

	/**
	 * Collects the descriptions of services marked TRIBUTAVEL "N" (in any case) in the extended
	 * document. It does so only when //NOTA/MATERIAIS exists and has at least one child node;
	 * otherwise the list stays empty and nothing is removed.
	 */
	private List<String> buscarItensNaoTributaveis(Document documentoExtendido) {
		List<String> itensNaoTributaveis = new ArrayList<String>();
		try {
			Node elMateriais = XPathAPI.selectSingleNode(documentoExtendido, "//NOTA/MATERIAIS");

			if (elMateriais != null && elMateriais.hasChildNodes()) {

				NodeList servicos = XPathAPI.selectNodeList(documentoExtendido, "*//SERVICOS/SERVICO");
				int l = servicos.getLength();
				for (int i = 0; i < l; i++) {
					Node servico = servicos.item(i);
					Node elTributavel = XPathAPI.selectSingleNode(servico, "TRIBUTAVEL");

					if (elTributavel != null) {
						// A blank TRIBUTAVEL counts as "S", and a service with no TRIBUTAVEL
						// element is kept.
						if (StringUtils.defaultIfBlank(elTributavel.getTextContent(), "S").equalsIgnoreCase("N")) {
							Node elDescricao = XPathAPI.selectSingleNode(servico, "DESCRICAO");
							// A blank description is stored as a single space, so
							// removeItensNaoTributaveis, which normalises descriptions the same
							// way, can still match it.
							itensNaoTributaveis.add(StringUtils.defaultIfBlank(elDescricao.getTextContent(), " "));
						}
					}
				}
			}
		} catch (TransformerException e) {
			// An XPath error is logged at debug level, and the items found up to that point are
			// returned.
			LOGGER.debug(e);
		}
		return itensNaoTributaveis;
	}

	/**
	 * Matches by description text only: every SERVICO in the normal document whose DESCRICAO
	 * equals a collected value is removed, including any other service that has the same text.
	 */
	private void removeItensNaoTributaveis(Document documento, List<String> itensNaoTributaveis) {
		try {
			NodeList servicos = XPathAPI.selectNodeList(documento, "*//SERVICOS/SERVICO");
			int l = servicos.getLength();
			for (int i = 0; i < l; i++) {
				Node servico = servicos.item(i);
				Node elDescricao = XPathAPI.selectSingleNode(servico, "DESCRICAO");

				if (elDescricao != null) {

					if (itensNaoTributaveis.contains(StringUtils.defaultIfBlank(elDescricao.getTextContent(), " "))) {

						if (servico.getParentNode() != null) {
							servico.getParentNode().removeChild(servico);
						}
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage());
		}
	}

	/**
	 * Returns 0 instead of throwing when the text is not a whole number after trimming; for
	 * example, " 123 " gives 123 and "12a" gives 0.
	 */
	private Long getLongValue(String cnpj) {

		long value = 0;
		try {
			value = Long.parseLong(cnpj.trim());
		} catch (NumberFormatException e) {
			LOGGER.debug("O Cnpj: [" + cnpj + "] não é um numero válido.");
		}
		return value;
	}

	/**
	 * Replaces the municipality code in LOCAL with a one-letter flag; when LOCAL is absent nothing
	 * changes.
	 */
	private void configuraLocalNota(Document documento, int codigoMunicipio) {
		try {
			Node node = XPathAPI.selectSingleNode(documento, "//NOTA/LOCAL");
			// Example: municipality 1234 and LOCAL "1234" gives "D"; any other number gives "F". A
			// non-numeric or empty LOCAL also gives "F".
			if (node != null && isMesmoMunicipio(codigoMunicipio, node.getTextContent())) {
				node.setTextContent("D");
			} else if (node != null) {
				node.setTextContent("F");
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage());
		}
	}

	/**
	 * Integer.parseInt does not trim, so " 1234", or a number beyond int range, is treated as a
	 * different municipality.
	 */
	private boolean isMesmoMunicipio(int codigoMunicipio, String local) {
		try {
			return codigoMunicipio == Integer.parseInt(local);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Translates the SITUACAO code through a per-municipality properties resource; for
	 * municipality 1234 it loads /1234/cod_atividade.properties from the classpath. A code with no
	 * entry takes the value of key T. If the resource is missing or fails to load, the properties
	 * stay empty and the value passed is null.
	 */
	private void configuraSituacaoNota(Document documento, int codigoMunicipio) {

		String propertyPath = "/".concat(String.valueOf(codigoMunicipio)).concat("/").concat("cod_atividade.properties");
		Properties prop = new Properties();

		if (propertyPath != null) {

			InputStream propertyStream = getClass().getResourceAsStream(propertyPath);

			if (propertyStream != null) {
				try {
					prop.load(propertyStream);
				} catch (IOException e) {
					LOGGER.error("Erro ao carregar o arquivo de configuração de situações para o município: " + codigoMunicipio, e);
				}
			}

		}

		try {
			// //SITUACAO finds the first SITUACAO anywhere in the normal document; the extended
			// document's SITUACAO is not translated here.
			Node elSituacao = XPathAPI.selectSingleNode(documento, "//SITUACAO");

			if (elSituacao != null) {
				elSituacao.setTextContent(prop.getProperty(elSituacao.getTextContent(), prop.getProperty("T")));
			}

		} catch (TransformerException e) {
			LOGGER.error("Erro ao manipular campo Situação padrão AssessorPublico", e);
		}
	}

	/**
	 * Must run before configuraSituacaoNota. It sets SITUACAO to "H" in both documents when the
	 * extended flag's text is exactly "1", and that "H" is then looked up in the municipality's
	 * properties like any other code.
	 */
	private void configuraSimplesNacional(Document documento, Document documentoExtendido) {
		try {
			Node elOptanteSimplesNacional = XPathAPI.selectSingleNode(documentoExtendido, "//OPTANTE_SIMPES_NACIONAL");

			if (elOptanteSimplesNacional != null && elOptanteSimplesNacional.getTextContent().equals("1")) {

				Node elSituacao = XPathAPI.selectSingleNode(documento, "//SITUACAO");

				if (elSituacao != null) {
					elSituacao.setTextContent("H");
				}

				Node elSituacaoEx = XPathAPI.selectSingleNode(documentoExtendido, "//SITUACAO");

				if (elSituacaoEx != null) {
					elSituacaoEx.setTextContent("H");
				}
			}

		} catch (TransformerException e) {
			LOGGER.error(e.getMessage());
		}
	}

	/**
	 * Filled only on the first call; like ORDEM, OPCIONAIS is shared across all calls.
	 */
	private void configuraCamposOpcionais() {
		if (OPCIONAIS.isEmpty()) {
			OPCIONAIS.add("MATERIAIS");
		}
	}

	/**
	 * Writes the serialised document to the stream as UTF-8 bytes, then flushes and closes it, so
	 * the caller cannot write to that stream afterwards. An IOException is logged and not rethrown
	 * as ParseException.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes("UTF-8"));
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	public Type getTypeFor(String type) {
		return LOCAL_MAP_ASSESSOR_PUBLICO.get(type);
	}

	/**
	 * Starts from the addresses that getEmailsB2B finds and adds those from the first EMAIL
	 * element below the root, provided the root is NOTA. An address already present keeps its B2B
	 * settings; a new one gets an empty attachment-type list. Any exception is logged, and the
	 * addresses gathered up to then are still returned.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);

		try {
			Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "NOTA");
			if (nohNFSe != null) {
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//EMAIL");
				if (node != null) {
					String emailsTomador = node.getTextContent();
					List<String> emails = getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<DadosEmail.TipoAnexo>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao encontrar e-mail para envio padrão Assessor Público", e);
		}

		// The result follows HashMap iteration order, so it does not follow the order of the XML.
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[] {})));
		return ret;
	}

	/**
	 * Reads lower-case email elements in two forms. In the plain form, the whole text is the
	 * address list. In the structured form, the first child node holds the address, with apelido,
	 * cco and anexo beside it. The structured form is detected by position: the second, third or
	 * fourth child node has non-empty text. Child nodes include text nodes, so whitespace between
	 * tags counts toward those positions.
	 */
	protected Map<String, DadosEmail> getEmailsB2B(Document documentoExtendido) {

		Map<String, DadosEmail> dadosEmailMap = new HashMap<String, DadosEmail>();
		NodeList emailNodes = documentoExtendido.getElementsByTagName("email");
		if (emailNodes != null && emailNodes.getLength() > 0) {

			for (int i = 0; i < emailNodes.getLength(); i++) {
				boolean temApelido = emailNodes.item(i).getChildNodes().item(1) != null
						&& !emailNodes.item(i).getChildNodes().item(1).getTextContent().isEmpty();
				boolean temCco = emailNodes.item(i).getChildNodes().item(2) != null
						&& !emailNodes.item(i).getChildNodes().item(2).getTextContent().isEmpty();
				boolean temTipoAnexo = emailNodes.item(i).getChildNodes().item(3) != null
						&& !emailNodes.item(i).getChildNodes().item(3).getTextContent().isEmpty();

				boolean temNohFilhoEmail = temApelido || temCco || temTipoAnexo;

				String email = null;
				String apelido = null;
				Boolean cco = Boolean.FALSE;
				String anexos = null;

				if (temNohFilhoEmail) {
					Element emailGroupNode = (Element) emailNodes.item(i);
					Node emailNode = emailGroupNode.getChildNodes().item(0);
					Element apelidoNode = (Element) emailGroupNode.getElementsByTagName("apelido").item(0);
					Element ccoNode = (Element) emailGroupNode.getElementsByTagName("cco").item(0);
					Element tipoAnexoNode = (Element) emailGroupNode.getElementsByTagName("anexo").item(0);

					email = emailNode.getTextContent();
					apelido = (apelidoNode != null && !StringUtils.isBlank(apelidoNode.getTextContent())) ? apelidoNode.getTextContent() : null;
					// cco is true only for "S" in any case; an absent cco element gives false.
					cco = (ccoNode != null) && ccoNode.getTextContent().toUpperCase().equals("S");
					anexos = (tipoAnexoNode != null && !StringUtils.isBlank(tipoAnexoNode.getTextContent())) ? tipoAnexoNode.getTextContent() : null;
					// When there is no anexo text, the type attribute of the email element
					// supplies the attachment types.
					if (anexos == null) {
						String anexoGroup = emailGroupNode.getAttribute("type");
						if (anexoGroup != null && !anexoGroup.trim().equals("")) {
							anexos = anexoGroup;
						}
					}
				} else {
					email = emailNodes.item(i).getTextContent();
				}

				// Text without "@" is skipped entirely.
				if (email != null && email.contains("@")) {
					List<String> emails = getEnderecosEmail(email);
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
						}

						// When an address repeats, a non-blank apelido replaces the earlier one
						// and a blank one keeps it. Once cco is true it stays true, so entries
						// with "S" then "N" leave it true. The attachment types from each entry
						// are appended to one list.
						dadosEmail.setApelido((apelido != null && !apelido.trim().equals("")) ? apelido : dadosEmail.getApelido());
						if ((dadosEmail.getCco() == null || !dadosEmail.getCco()) && cco != null) {
							dadosEmail.setCco(cco);
						}

						if (dadosEmail.getTipoAnexo() == null) {
							dadosEmail.setTipoAnexo(this.getTiposAnexo(anexos));
						} else {
							List<DadosEmail.TipoAnexo> listaTipo = dadosEmail.getTipoAnexo();
							listaTipo.addAll(this.getTiposAnexo(anexos));
							dadosEmail.setTipoAnexo(listaTipo);
						}

						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}

			}
		}

		return dadosEmailMap;
	}

	/**
	 * Adiciona as tags de ORDEM que não são OPCIONAIS e que ainda não existem no documento
	 * 
	 * @param document
	 *            O documento cujo primeiro nó receberá as tags
	 */
	private void adicionaCamposExtras(Document document) {
		try {
			// Uses the document's first child as the parent. New empty elements are appended at
			// its end and reach their ORDEM position only when orderDocuments runs afterwards.
			Node rps = document.getFirstChild();

			for (String string : ORDEM) {

				boolean isOpcional = OPCIONAIS.contains(string);
				// As in orderDocuments, only direct children are checked, so a same-named element
				// deeper in the tree does not prevent a new one from being added.
				Node node = XPathAPI.selectSingleNode(rps, string);

				if (node == null && !isOpcional) {
					rps.appendChild(document.createElement(string));
				}

			}

		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
	}

	/**
	 * Rewrites every OBSERVACAO in both documents through Util.adicionarCaracterQuebraLinha, using
	 * the issuer's municipality code. emitente is dereferenced for each OBSERVACAO found, so it
	 * must not be null when either document has one.
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		NodeList lista = documento.getElementsByTagName("OBSERVACAO");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}

		lista = documentoExtendido.getElementsByTagName("OBSERVACAO");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
	}

	/**
	 * Altera dados básicos da tag tomador quando o tomador não é identificado: limpa os dados de identificação e
	 * endereço e marca DENTROPAIS como "S".
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		try {
			
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			String sim = "1";
			
			if (elTomadorNaoIdentificado != null && sim.equals(elTomadorNaoIdentificado.getTextContent())) {
				Node nodeCpfCnpj = XPathAPI.selectSingleNode(documento, "*//CPFCNPJ");
				nodeCpfCnpj.setTextContent("");
				nodeCpfCnpj = XPathAPI.selectSingleNode(documentoExtendido, "*//CPFCNPJ");
				nodeCpfCnpj.setTextContent("");
				
				Node nodeRazaoSocial = XPathAPI.selectSingleNode(documento, "*//NOMERAZAO");
				nodeRazaoSocial.setTextContent("");
				nodeRazaoSocial = XPathAPI.selectSingleNode(documentoExtendido, "*//NOMERAZAO");
				nodeRazaoSocial.setTextContent("");
				
				Node nodeFantasia = XPathAPI.selectSingleNode(documento, "*//NOMEFANTASIA");
				nodeFantasia.setTextContent("");
				nodeFantasia = XPathAPI.selectSingleNode(documentoExtendido, "*//NOMEFANTASIA");
				nodeFantasia.setTextContent("");
				
				Node nodeMunicipio = XPathAPI.selectSingleNode(documento, "*//MUNICIPIO");
				nodeMunicipio.setTextContent("");
				nodeMunicipio = XPathAPI.selectSingleNode(documentoExtendido, "*//MUNICIPIO");
				nodeMunicipio.setTextContent("");
				
				Node nodeBairro = XPathAPI.selectSingleNode(documento, "*//BAIRRO");
				nodeBairro.setTextContent("");
				nodeBairro = XPathAPI.selectSingleNode(documentoExtendido, "*//BAIRRO");
				nodeBairro.setTextContent("");
				
				Node nodeCep = XPathAPI.selectSingleNode(documento, "*//CEP");
				nodeCep.setTextContent("");
				nodeCep = XPathAPI.selectSingleNode(documentoExtendido, "*//CEP");
				nodeCep.setTextContent("");
				
				Node nodePrefixo = XPathAPI.selectSingleNode(documento, "*//PREFIXO");
				nodePrefixo.setTextContent("");
				nodePrefixo = XPathAPI.selectSingleNode(documentoExtendido, "*//PREFIXO");
				nodePrefixo.setTextContent("");
				
				Node nodeLogradouro = XPathAPI.selectSingleNode(documento, "*//LOGRADOURO");
				nodeLogradouro.setTextContent("");
				nodeLogradouro = XPathAPI.selectSingleNode(documentoExtendido, "*//LOGRADOURO");
				nodeLogradouro.setTextContent("");
				
				Node nodeComplemento = XPathAPI.selectSingleNode(documento, "*//COMPLEMENTO");
				nodeComplemento.setTextContent("");
				nodeComplemento = XPathAPI.selectSingleNode(documentoExtendido, "*//COMPLEMENTO");
				nodeComplemento.setTextContent("");
				
				Node nodeNumero = XPathAPI.selectSingleNode(documento, "*//NUMERO");
				nodeNumero.setTextContent("");
				nodeNumero = XPathAPI.selectSingleNode(documentoExtendido, "*//NUMERO");
				nodeNumero.setTextContent("");
				
				Node nodeDentroPais = XPathAPI.selectSingleNode(documento, "*//DENTROPAIS");
				nodeDentroPais.setTextContent("S");
				nodeDentroPais = XPathAPI.selectSingleNode(documentoExtendido, "*//DENTROPAIS");
				nodeDentroPais.setTextContent("S");
				
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar informação de Tomador Não Identificado.", e);
		}

		return new Document[] { documento, documentoExtendido };
	}
	
	/**
	 * Verifica se o documento é de um Tomador Estrangeiro. Caso seja, preenche o CPFCNPJ com o conteúdo do campo
	 * DocumentoTomadorEstrangeiro. Preenche MUNICIPIO, BAIRRO e CEP como vazios e COMPLEMENTO com o conteúdo do campo
	 * CidadeTomadorDescricao.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {

		// Runs on the output of alterarDocumentosTomadorNaoIdentificado; the flag text must be
		// exactly "1".
		String sim = "1";

		try {
			
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			
			if (elTomadorEstrangeiro != null && sim.equals(elTomadorEstrangeiro.getTextContent())) {
				
				Node elDocumentoTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//DocumentoTomadorEstrangeiro");
				if (elDocumentoTomadorEstrangeiro != null) {
				
					String docEstrangeiro = elDocumentoTomadorEstrangeiro.getTextContent();
					// A blank foreign document number leaves CPFCNPJ unchanged in both documents.
					if (StringUtils.isNotBlank(docEstrangeiro)) {
						Node nodeCpfCnpj = XPathAPI.selectSingleNode(documento, "*//CPFCNPJ");
						nodeCpfCnpj.setTextContent(docEstrangeiro);
						nodeCpfCnpj = XPathAPI.selectSingleNode(documentoExtendido, "*//CPFCNPJ");
						nodeCpfCnpj.setTextContent(docEstrangeiro);						
					}
				}
				
				Node nodeMunicipio = XPathAPI.selectSingleNode(documento, "*//MUNICIPIO");
				nodeMunicipio.setTextContent("");
				nodeMunicipio = XPathAPI.selectSingleNode(documentoExtendido, "*//MUNICIPIO");
				nodeMunicipio.setTextContent("");
				
				Node nodeMunicipioTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//CidadeTomadorDescricao");
				Node nodeComplemento = XPathAPI.selectSingleNode(documento, "*//COMPLEMENTO");
				// The extended document's COMPLEMENTO is updated only when the normal document
				// also has one; LOGRADOURO, NUMERO and PREFIXO keep their values.
				if (nodeMunicipioTomador != null && nodeComplemento != null) {
					// Atualiza o documento
					nodeComplemento.setTextContent(nodeMunicipioTomador.getTextContent());
					// Atualiza o documentoExtendido
					nodeComplemento = XPathAPI.selectSingleNode(documentoExtendido, "*//COMPLEMENTO");
					if (nodeComplemento != null) {
						nodeComplemento.setTextContent(nodeMunicipioTomador.getTextContent());
					}
				}
				
				Node nodeBairro = XPathAPI.selectSingleNode(documento, "*//BAIRRO");
				nodeBairro.setTextContent("");
				nodeBairro = XPathAPI.selectSingleNode(documentoExtendido, "*//BAIRRO");
				nodeBairro.setTextContent("");

				Node nodeCep = XPathAPI.selectSingleNode(documento, "*//CEP");
				nodeCep.setTextContent("");				
				nodeCep = XPathAPI.selectSingleNode(documentoExtendido, "*//CEP");
				nodeCep.setTextContent("");
				
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar informação de Tomador Estrangeiro.", e);
		}

		return new Document[] { documento, documentoExtendido };
	}
}
