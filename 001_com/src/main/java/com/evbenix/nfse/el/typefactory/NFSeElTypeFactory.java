/*
 * Builds and post-processes the RPS XML for this NFS-e layout. A static map links type codes to
 * the Type objects returned by getTypeFor. init then completes each pair of documents (a plain one
 * and an extended one) with an Id and a LocalPrestacao tag and reorders the children of Rps.
 * alteraDocumentosTomadorEstrangeiro reads tomador flags from the extended document, writes
 * foreign or unidentified tomador values, and hands over to
 * alterarDocumentosTomadorNaoIdentificado, which also reorders the tomador's Endereco. The
 * emitente is looked up by the prestador CpfCnpj, and its municipality code drives LocalPrestacao
 * and the default tomador document.
 */
package com.evbenix.nfse.el.typefactory;

import static com.evbenix.nfse.util.Util.carregarOuCriar;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.el.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.el.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.el.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.el.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.el.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.el.input.text.nfse.rps._TcContato;
import com.evbenix.nfse.el.input.text.nfse.rps._TcDadosServico;
import com.evbenix.nfse.el.input.text.nfse.rps._TcIdentificacaoRPS;
import com.evbenix.nfse.el.input.text.nfse.rps._TcInfRps;
import com.evbenix.nfse.el.input.text.nfse.rps._TcItemServico;
import com.evbenix.nfse.el.input.text.nfse.rps._TcRpsSubstituto;
import com.evbenix.nfse.el.input.text.nfse.rps._TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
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
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NFSeElTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger
			.getLogger(NFSeElTypeFactory.class);

	/**
	 * Shared by every instance and filled once in the static block; getTypeFor returns null for
	 * any code that was never put here.
	 */
	private static final Map<String, Type> LOCAL_MAP_EL = new ConcurrentHashMap<String, Type>();
	// uso o ORDEM para ordenar o nó RPS, deixando ele no formato do XSD.
	private static final List<String> ORDEM = new ArrayList<String>();

	private static final String CODMUNICIPIO = "CodigoMunicipio";
	private static final String DADOSTOMADOR = "DadosTomador";
	private static final String MUNICIPIO = "Municipio";
	private static final String NAOINFORMADO = "Nao Informado";
	/**
	 * Passed as the first constructor argument to the root-level SingleType entries, to
	 * TcRegimeEspecialTributacao and TcOutrasInformacoes, and to criarTagsComplementares.
	 */
	private static final String TAG_RAIZ = "Rps";

	static {
		LOCAL_MAP_EL.put("RPS", new TcRPS());
		LOCAL_MAP_EL.put("A", new _TcInfRps());
		LOCAL_MAP_EL.put("B", new _TcIdentificacaoRPS("B", "IdentificacaoRps"));
		LOCAL_MAP_EL.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
		LOCAL_MAP_EL.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao"));
		LOCAL_MAP_EL.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ,
				"RegimeEspecialTributacao"));
		LOCAL_MAP_EL.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_EL.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
		LOCAL_MAP_EL.put("H", new SingleType(TAG_RAIZ, "Status"));
		LOCAL_MAP_EL.put("I", new _TcRpsSubstituto());
		LOCAL_MAP_EL.put("J", new _TcDadosServico());
		LOCAL_MAP_EL.put("K", new _TcValores());
		LOCAL_MAP_EL.put("KI", new SingleType(TAG_RAIZ, "TAG_NAO_UTILIZADA"));
		LOCAL_MAP_EL.put("K2", new _TcItemServico());
		LOCAL_MAP_EL.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_EL.put("L1", new TcEndereco("DadosPrestador"));
		LOCAL_MAP_EL.put("M", new TcDadosTomador());
		LOCAL_MAP_EL.put("N", new TcEndereco(DADOSTOMADOR));
		LOCAL_MAP_EL.put("O", new _TcContato());
		LOCAL_MAP_EL.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_EL.put("Z", new TcOutrasInformacoes(TAG_RAIZ));

		criarTagsComplementares(LOCAL_MAP_EL, TAG_RAIZ);

		// quando na tag Rps a ordem dos elementos tiver que ser corrigida,
		// incluir os elementos a serem reordenados na lista ORDEM abaixo
		ORDEM.add("Id");
		ORDEM.add("LocalPrestacao");
		ORDEM.add("IssRetido");
		ORDEM.add("DataEmissao");
		ORDEM.add("IdentificacaoRps");
		ORDEM.add("DadosPrestador");
		ORDEM.add("DadosTomador");
		ORDEM.add("IdentificacaoIntermediario");
		ORDEM.add("Servicos");
		ORDEM.add("Valores");
		ORDEM.add("RpsSubstituido");
		ORDEM.add("Observacao");
		ORDEM.add("Status");

	}

	/**
	 * Plain lookup in the static map, so an unknown code yields null rather than an exception.
	 */
	public Type getTypeFor(final String type) {
		return LOCAL_MAP_EL.get(type);
	}

	/**
	 * Writes the same Id and LocalPrestacao into both documents, calls the parent init, then moves
	 * the Rps children named in ORDEM into ORDEM's sequence. Both documents are returned in their
	 * original order.
	 */
	@Override
	public Document[] init(final Document documento,
			final Document documentoExtendido) {

		try {
			Node elId = XPathAPI.selectSingleNode(documento, "//Rps/Id");
			Node elIdEx = XPathAPI.selectSingleNode(documentoExtendido,
					"//Rps/Id");

			Node elNumeroRps = XPathAPI.selectSingleNode(documento,
					"//Rps/IdentificacaoRps/Numero");
			// Rps/IdentificacaoRps/Numero must exist and Rps/Id must exist in both documents,
			// since only TransformerException is caught here. Numero must also be at most 32
			// characters, or the substring call below gets a negative end index.
			String numeroRps = elNumeroRps.getTextContent();
			// Id = numero do RPS completado com zeros a esquerda ate 32 posicoes
			String strId = "00000000000000000000000000000000".substring(0, 32
					- numeroRps.length())
					+ numeroRps;
			// Worked case: Numero "123" gives 29 zeros followed by 123, a 32-character Id. Writing
			// the same string to both documents keeps them consistent.
			elId.setTextContent(strId);
			elIdEx.setTextContent(strId);
		} catch (TransformerException e) { // NOSONAR
			LOGGER.error("Não foi gerar a tag Id do RPS", e);
		}

		// criando tag LocalPrestacao
		try {
			Element elLocalPrestacao = documento
					.createElement("LocalPrestacao");

			// The Rps root is taken to be the first child of each document, so anything placed
			// before it would receive the new tag instead.
			Node elRps = documento.getFirstChild();
			Node elRpsEx = documentoExtendido.getFirstChild();

			// Both codes default to empty strings. If the emitente is not found and neither
			// municipality tag exists, the two empty strings compare equal and LocalPrestacao
			// becomes 2.
			String codigoMunicipio = "";
			String codigoMunicipioPrestador = "";

			Emitente emitente = getEmitente(documento, documentoExtendido);
			if (emitente != null) {
				codigoMunicipioPrestador = String.valueOf(emitente
						.getCodigoMunicipio());
			}

			Node elCodigoMunicipioIncidencia = XPathAPI.selectSingleNode(
					documentoExtendido, "*//CodigoMunicipioIncidencia");
			if (null != elCodigoMunicipioIncidencia) {
				codigoMunicipio = elCodigoMunicipioIncidencia.getTextContent();
			}

			// Read after CodigoMunicipioIncidencia, so a CodigoMunicipio element, when present,
			// overrides it. The path returns the first such element in document order anywhere
			// below the extended document's root.
			Node elCodigoMunicipio = XPathAPI.selectSingleNode(
					documentoExtendido, "*//CodigoMunicipio");
			if (null != elCodigoMunicipio) {
				codigoMunicipio = elCodigoMunicipio.getTextContent();
			}

			// 1 – Prestação do Serviço em outro município
			// 2 – Prestação no próprio município do prestador
			if (codigoMunicipioPrestador.equals(codigoMunicipio)) {
				elLocalPrestacao.setTextContent("2");
			} else {
				elLocalPrestacao.setTextContent("1");
			}

			// Appended at the end of Rps; the ORDEM pass below moves it to its place after Id.
			elRps.appendChild(elLocalPrestacao);
			// A node belongs to the document that created it, so the extended document gets an
			// imported deep copy rather than the same element.
			elRpsEx.appendChild(documentoExtendido.importNode(
					elLocalPrestacao, true));
		} catch (TransformerException e) { // NOSONAR
			LOGGER.error("Não foi possível criar a Tag LocalPrestacao", e);
		}

		// The parent's returned array is discarded; this method returns its own array of the same
		// two documents.
		super.init(documento, documentoExtendido);
		// Each ORDEM tag found as a direct child is detached and re-appended, so children not
		// named in ORDEM end up first. Example: children [DataEmissao, Foo, Id] become [Foo, Id,
		// DataEmissao]. Only the first child with each name is moved.
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			Node rps = doc.getFirstChild();
			// inicializar a lista com os filhos do nó na ordem correta
			List<Node> nodes = new ArrayList<Node>();
			// remover todas as tags relacionadas da estrutura
			for (String tag : ORDEM) {
				try {
					// A relative path evaluated from rps, so only direct children of Rps are
					// matched.
					Node node = XPathAPI.selectSingleNode(rps, tag);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			// ordenar a lista de tags do Rps
			Collections.sort(nodes, new Comparator<Node>() {

				@Override
				public int compare(Node op1, Node op2) {
					if (op1 == null || op2 == null)
						return 0;
					// Position in ORDEM decides the order; Collections.sort is stable, so nodes
					// with equal positions keep the order in which they were collected.
					int it1 = ORDEM.indexOf(op1.getNodeName());
					int it2 = ORDEM.indexOf(op2.getNodeName());

					if (it1 > it2)
						return 1;
					else if (it2 > it1)
						return -1;
					else
						return 0;
				}
			});
			// Inserir os elementos do Nó na ordem gerada
			for (Node node : nodes) {
				// appendChild moves each detached node to the end, in sorted order.
				rps.appendChild(node);
			}
		}
		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * Both flags are read only from the extended document. For a foreign tomador, the plain
	 * document gets the foreign layout while the extended one gets the unidentified layout. If
	 * TomadorNaoIdentificado is also set, the call below rewrites the plain document as
	 * unidentified too, so IndicacaoCpfCnpj ends as 3 in both.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(
			final Document documento, final Document documentoExtendido) {

		if (isTomadorEstrangeiro(documentoExtendido)) {
			// organizar tag TomadorEstrangeiro
			organizarTomadorEstrangeiro(documento);
			// o documento estendido é organizado como tomador nao identificado
			organizaTomadorNaoIdentificado(documentoExtendido);
		} else {
			// tomador esta identificado
			removerCampoCodigoPais(documento);
			// For a tomador that is not foreign, CodigoPais is taken out of the first
			// DadosTomador/Endereco of each document.
			removerCampoCodigoPais(documentoExtendido);
		}
		// organizar tag TomadorNaoIdentificado
		return alterarDocumentosTomadorNaoIdentificado(documento,
				documentoExtendido);
	}

	/**
	 * The prestador must resolve to an emitente, because getCodigoMunicipio is called on the
	 * result without a null check. IndicacaoCpfCnpj is forced to 9, while CpfCnpj and Email keep
	 * any text already present.
	 */
	protected void organizarTomadorEstrangeiro(final Document documento) {
		Emitente emitente = getEmitente(documento, documento);
		String documentoTomador = ConfiguracoesFornecedorXSD
				.retornarPropriedadePorMunicipio(
						emitente.getCodigoMunicipio(),
						"DOCUMENTO_PADRAO_TOMADOR");
		Node elDadosTomador = carregarOuCriar(documento,
				documento.getFirstChild(), DADOSTOMADOR);

		Node elIdentificacaoTomador = carregarOuCriar(documento, elDadosTomador,
				"IdentificacaoTomador");

		Node elIndicacaoCpfCnpj = carregarOuCriar(documento,
				elIdentificacaoTomador, "IndicacaoCpfCnpj");

		Node elCpfCnpj = carregarOuCriar(documento, elIdentificacaoTomador,
				"CpfCnpj");

		elIndicacaoCpfCnpj.setTextContent("9");

		// StringUtils.isEmpty also treats null text as empty. The per-municipality
		// DOCUMENTO_PADRAO_TOMADOR property is used when it is not null; otherwise the text Nao
		// Informado is written.
		if (StringUtils.isEmpty(elCpfCnpj.getTextContent())) {
			if (documentoTomador == null) {
				elCpfCnpj.setTextContent(NAOINFORMADO);
			} else {
				elCpfCnpj.setTextContent(documentoTomador);
			}
		}
		// Cep nao deve aparecer no Endereco do tomador estrangeiro
		Node elEnderecoTomador = carregarOuCriar(documento, elDadosTomador,
				"Endereco");

		// removeChild throws a DOMException unless the returned Cep node is a child of this
		// Endereco.
		Node elCep = carregarOuCriar(documento, elEnderecoTomador, "Cep");
		elEnderecoTomador.removeChild(elCep);
		
		Node elCodigoMunicipioTomador = carregarOuCriar(documento,
				elEnderecoTomador, CODMUNICIPIO);
		// Municipality code, Uf and Municipio are overwritten unconditionally, whatever the input
		// held.
		elCodigoMunicipioTomador.setTextContent("9999999");

		Node elUfTomador = carregarOuCriar(documento, elEnderecoTomador, "Uf");
		elUfTomador.setTextContent("EX");

		Node elMunicipioTomador = carregarOuCriar(documento, elEnderecoTomador,
				MUNICIPIO);
		elMunicipioTomador.setTextContent("Exterior");

		Node elContatoTomador = carregarOuCriar(documento, elDadosTomador,
				"Contato");

		Node elEmailTomador = carregarOuCriar(documento, elContatoTomador,
				"Email");

		// A default address is written only when Email is null or empty.
		if (StringUtils.isEmpty(elEmailTomador.getTextContent())) {
			elEmailTomador.setTextContent("email@email.com.br");
		}

	}

	/**
	 * Affects only the first DadosTomador/Endereco found. A document without one is left
	 * untouched, and XPath errors are logged, not thrown.
	 */
	protected void removerCampoCodigoPais(final Document documento) {
		try {
			Node elEnderecoTomador = XPathAPI.selectSingleNode(documento,
					"*//DadosTomador/Endereco");

			if (elEnderecoTomador != null) {
				Node elCodigoPaisTomador = carregarOuCriar(documento,
						elEnderecoTomador, "CodigoPais");
				elEnderecoTomador.removeChild(elCodigoPaisTomador);
			}
		} catch (TransformerException e) {
			LOGGER.error(
					"Erro ao remover o campo CodigoPais para tomador nacional identificado",
					e);
		}
	}

	/**
	 * The flag comes from the extended document but is applied to both. The Endereco ordering runs
	 * whether or not the flag is set.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(
			final Document documento, final Document documentoExtendido) {
		if (isTomadorNaoIdentificado(documentoExtendido)) {
			organizaTomadorNaoIdentificado(documento);
			organizaTomadorNaoIdentificado(documentoExtendido);
		}

		ordenarCamposEnderecoTomador(documento, documentoExtendido);

		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * Same shape as the foreign case, with code 3, fixed values 3333333, NI and Nao Informado, and
	 * Cep removed. Here too the emitente lookup must succeed, or getCodigoMunicipio fails on null.
	 */
	protected void organizaTomadorNaoIdentificado(final Document documento) {
		Emitente emitente = getEmitente(documento, documento);
		String documentoTomador = ConfiguracoesFornecedorXSD
				.retornarPropriedadePorMunicipio(
						emitente.getCodigoMunicipio(),
						"DOCUMENTO_PADRAO_TOMADOR");
		Node elDadosTomador = carregarOuCriar(documento,
				documento.getFirstChild(), DADOSTOMADOR);

		Node elIdentificacaoTomador = carregarOuCriar(documento, elDadosTomador,
				"IdentificacaoTomador");

		Node elIndicacaoCpfCnpj = carregarOuCriar(documento,
				elIdentificacaoTomador, "IndicacaoCpfCnpj");
		elIndicacaoCpfCnpj.setTextContent("3");

		Node elCpfCnpj = carregarOuCriar(documento, elIdentificacaoTomador,
				"CpfCnpj");

		if (StringUtils.isEmpty(elCpfCnpj.getTextContent())) {
			if (documentoTomador == null) {
				elCpfCnpj.setTextContent(NAOINFORMADO);
			} else {
				elCpfCnpj.setTextContent(documentoTomador);
			}
		}

		Node elEnderecoTomador = carregarOuCriar(documento, elDadosTomador,
				"Endereco");

		Node elCodigoMunicipio = carregarOuCriar(documento, elEnderecoTomador,
				CODMUNICIPIO);
		elCodigoMunicipio.setTextContent("3333333");

		Node elUfTomador = carregarOuCriar(documento, elEnderecoTomador, "Uf");
		elUfTomador.setTextContent("NI");

		Node elMunicipioTomador = carregarOuCriar(documento, elEnderecoTomador,
				MUNICIPIO);
		elMunicipioTomador.setTextContent(NAOINFORMADO);
		Node elCep = carregarOuCriar(documento, elEnderecoTomador, "Cep");
		elEnderecoTomador.removeChild(elCep);

		Node elContatoTomador = carregarOuCriar(documento, elDadosTomador,
				"Contato");

		Node elEmailTomador = carregarOuCriar(documento, elContatoTomador,
				"Email");

		if (StringUtils.isEmpty(elEmailTomador.getTextContent())) {
			elEmailTomador.setTextContent("email@email.com.br");
		}
	}

	/**
	 * Works like the Rps reordering in init: fields in the list are detached and re-appended in
	 * list order after any other Endereco children.
	 */
	protected void ordenarCamposEnderecoTomador(final Document documento,
			final Document documentoEstendido) {

		try {

			// Cep is last in the list; in the foreign and unidentified flows it has already been
			// removed and is simply not found.
			final List<String> ordem = Arrays.asList(new String[] { "LogradouroTipo",
					"Logradouro", "LogradouroNumero", "LogradouroComplemento",
					"Bairro", CODMUNICIPIO, MUNICIPIO, "Uf", "Cep" });

			// The catch surrounds the whole loop, so a TransformerException while locating the
			// plain document's Endereco leaves the extended document unordered as well.
			for (Document doc : new Document[] { documento, documentoEstendido }) {

				Node endereco = XPathAPI.selectSingleNode(doc,
						"*//" + DADOSTOMADOR + "/Endereco");
				// A document with no tomador Endereco is skipped.
				if (endereco == null) {
					continue;
				}
				// inicializar a lista de campos do Endereco do Tomador
				List<Node> nodes = new ArrayList<Node>();
				// remover todas as tags relacionadas da estrutura de
				// Endereco
				for (String tag : ordem) {
					try {
						Node node = XPathAPI.selectSingleNode(endereco, tag);
						if (node != null) {
							endereco.removeChild(node);
							nodes.add(node);
						}
					} catch (TransformerException e) {
						LOGGER.error(e.getMessage(), e);
					}
				}

				// ordenar a lista de campos do Endereco
				Collections.sort(nodes, new Comparator<Node>() {

					@Override
					public int compare(Node op1, Node op2) {
						if (op1 == null || op2 == null)
							return 0;
						// Both names come from the list, so every index is between 0 and 8.
						int it1 = ordem.indexOf(op1.getNodeName());
						int it2 = ordem.indexOf(op2.getNodeName());

						if (it1 > it2)
							return 1;
						else if (it2 > it1)
							return -1;
						else
							return 0;
					}
				});

				for (Node node : nodes) {
					endereco.appendChild(node);
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao ordenar os campos do endereço do tomador", e);
		}

	}

	/**
	 * getBytes() with no charset encodes the extracted text with the platform default charset.
	 * IOException is rethrown as ParseException, and the stream is flushed after the write.
	 */
	public void singn(final Document doc, final IEmitenteProvider provider,
			final OutputStream baos) {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
		} catch (IOException e) {
			throw new ParseException(e); // NOSONAR
		}
	}

	/**
	 * Only the first document is read, from Rps at its root. CpfCnpj must hold digits only: a
	 * value such as 12.345.678/0001-00 fails Long.parseLong. In that case, and on a missing node
	 * or on XPath or SQL errors, the method returns null after logging. init tolerates null, but
	 * both tomador layout methods dereference the result.
	 */
	public Emitente getEmitente(final Document document,
			final Document documentExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(document,
					"Rps/DadosPrestador/IdentificacaoPrestador/CpfCnpj");
			if (node == null) {
				return null;
			}
			// Parsing to long drops leading zeros before the DAO lookup, so 01234 is searched as
			// 1234.
			long cnpj = Long.parseLong(node.getTextContent());
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory()
					.getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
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
	 * The document itself is passed as the namespace node. A non-numeric Numero throws an uncaught
	 * NumberFormatException, while a missing one returns null.
	 */
	public Long getNNFIni(final Document doc, final Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc,
					"Rps/IdentificacaoRps/Numero", doc);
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
	 * Returns the raw Serie text, or null when the node is absent or XPath fails.
	 */
	public String getSerie(final Document doc, final Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc,
					"Rps/IdentificacaoRps/Serie");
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
	 * Unlike the other getters, an XPath failure here is rethrown unchecked instead of logged.
	 */
	protected String getDataEmissao(final Document doc,
			final Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "Rps/DataEmissao");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e); // NOSONAR
		}
	}

	/**
	 * A DOM or XPath failure is logged and reported as false, the same result as a missing flag.
	 */
	public boolean isTomadorEstrangeiro(final Document documentoExtendido) {
		boolean result = false;
		try {
			// A missing TomadorEstrangeiro node gives false. The whole text must be exactly "1" or
			// "S" to count as true.
			final Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido,
					"*//TomadorEstrangeiro");
			result = elTomadorEstrangeiro != null && elTomadorEstrangeiro.getTextContent()
					.matches("[1S]");
		} catch (DOMException e) {
			LOGGER.error("Não foi possivel verificar o tomador estrangeiro", e);
		} catch (TransformerException e) {
			LOGGER.error("Não foi possivel verificar o tomador estrangeiro", e);
		}
		return result;
	}

	/**
	 * Mirrors isTomadorEstrangeiro for the TomadorNaoIdentificado flag; errors are logged and
	 * yield false.
	 */
	public boolean isTomadorNaoIdentificado(final Document documentoExtendido) {
		boolean result = false;
		try {
			// A missing TomadorNaoIdentificado node gives false. Only an exact "1" or "S" returns
			// true.
			final Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido,
					"*//TomadorNaoIdentificado");
			result = elTomadorNaoIdentificado != null && elTomadorNaoIdentificado.getTextContent()
					.matches("[1S]");
		} catch (DOMException e) {
			LOGGER.error("Não foi possivel verificar o tomador nao identificado", e);
		} catch (TransformerException e) {
			LOGGER.error("Não foi possivel verificar o tomador nao identificado", e);
		}
		return result;
	}

}
