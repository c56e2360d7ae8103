/*
 * Builds and adjusts ABRASF 2.02 RPS XML. Record keys from the text input (A, B, … X1, Z) map to
 * types that produce children of InfDeclaracaoPrestacaoServico, and orderDocuments then moves
 * those children into the schema's sequence. The reader methods pull the provider's CNPJ, the RPS
 * number, the series and the issue date by XPath, and the provider is resolved through the emitter
 * DAO. For a foreign tomador, the address is rewritten and reordered before the inherited
 * unidentified-tomador handling runs. Subclasses can change the tomador element name and switch
 * off signing through protected hooks.
 */
package com.evbenix.nfse.abrasf202.typefactory;

import com.evbenix.nfse.abrasf202.input.text.TcConstrucaoCivil;
import com.evbenix.nfse.abrasf202.input.text.TcContatoTomador;
import com.evbenix.nfse.abrasf202.input.text.TcDadosAuxiliares;
import com.evbenix.nfse.abrasf202.input.text.TcDadosServico;
import com.evbenix.nfse.abrasf202.input.text.TcDataEmissaoCompetencia;
import com.evbenix.nfse.abrasf202.input.text.TcEnderecoTomador;
import com.evbenix.nfse.abrasf202.input.text.TcIdentificacaoRPS;
import com.evbenix.nfse.abrasf202.input.text.TcIdentificacaoTomador;
import com.evbenix.nfse.abrasf202.input.text.TcIncentivoFiscal;
import com.evbenix.nfse.abrasf202.input.text.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.abrasf202.input.text.TcIntermediario;
import com.evbenix.nfse.abrasf202.input.text.TcPrestador;
import com.evbenix.nfse.abrasf202.input.text.TcRps;
import com.evbenix.nfse.abrasf202.input.text.TcStatus;
import com.evbenix.nfse.abrasf202.input.text.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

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

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Fabrica de tipos para NFS-e padrão Abrasf
 * 
 */
public class NFSeAbrasf202TypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger
			.getLogger(NFSeAbrasf202TypeFactory.class);

	/**
	 * Static and shared by every instance, filled only in the static block below. getTypeFor
	 * returns null for keys not put here.
	 */
	private static final Map<String, Type> MAP_ABRASF202 = new ConcurrentHashMap<String, Type>();
	/**
	 * Static ordering template, filled lazily by the first orderDocuments call and guarded by its
	 * own monitor.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();

	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";
	private static final String ENDERECO = "Endereco";

	static {
		// RPS
		MAP_ABRASF202.put("RPS", new TcRps());

		MAP_ABRASF202.put("A", new TcInfDeclaracaoPrestacaoServico(null, "Id",
				false, true));
		MAP_ABRASF202.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		MAP_ABRASF202.put("C", new TcDataEmissaoCompetencia());
		MAP_ABRASF202.put("E", new TcRegimeEspecialTributacao(
				"InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));
		MAP_ABRASF202.put("F", new SingleType("InfDeclaracaoPrestacaoServico",
				"OptanteSimplesNacional"));
		MAP_ABRASF202.put("G", new TcIncentivoFiscal());
		MAP_ABRASF202.put("H", new TcStatus());
		MAP_ABRASF202.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		MAP_ABRASF202.put("J", new TcDadosServico());
		MAP_ABRASF202.put("K", new TcValoresServicos());
		MAP_ABRASF202.put("L", new TcPrestador());
		MAP_ABRASF202.put("M", new TcIdentificacaoTomador());
		MAP_ABRASF202.put("N", new TcEnderecoTomador());
		MAP_ABRASF202.put("O", new TcContatoTomador());
		MAP_ABRASF202.put("P", new TcIntermediario());
		MAP_ABRASF202.put("Q", new TcConstrucaoCivil());
		MAP_ABRASF202.put("X1", new TcDadosAuxiliares());
		MAP_ABRASF202.put("Z", new TcOutrasInformacoes(
				"InfDeclaracaoPrestacaoServico"));

		// Runs after the fixed entries are in place, handing the same map and root tag name to the
		// inherited helper.
		criarTagsComplementares(MAP_ABRASF202, "InfDeclaracaoPrestacaoServico");

	}

	@Override
	public Type getTypeFor(final String type) {
		return MAP_ABRASF202.get(type);
	}

	/**
	 * Name of the tomador's element in the RPS (ABRASF 2.02: Tomador).
	 */
	protected String getNodeTomador() {
		return "Tomador";
	}

	@Override
	public Document[] orderDocuments(Document documento,
			Document documentoExtendido) {

		// Filled only on the first call. Each call then works on its own copy, which
		// carries this factory's getNodeTomador() name.
		final List<String> ordem;
		// ORDEM is static, so two first calls could both see it empty; checking and filling under
		// the lock keeps it from getting duplicate names.
		synchronized (ORDEM) {
		if (ORDEM.isEmpty()) {
			ORDEM.add("Rps");
			ORDEM.add("Competencia");
			ORDEM.add("Servico");
			ORDEM.add("Prestador");
			// Only the first caller's tomador name lands in the shared list, which is why the copy
			// is patched below.
			ORDEM.add(getNodeTomador());
			ORDEM.add("Intermediario");
			ORDEM.add("ConstrucaoCivil");
			ORDEM.add("RegimeEspecialTributacao");
			ORDEM.add("OptanteSimplesNacional");
			ORDEM.add("IncentivoFiscal");
			ORDEM.add("DadosAuxiliares");
			ORDEM.add("extendedInfo");
		}
		ordem = new ArrayList<String>(ORDEM);
		}
		// Index 4 is the tomador slot. If a subclass named "Tomador" differently filled ORDEM
		// first, each caller's copy still sorts with its own name.
		ordem.set(4, getNodeTomador());

		for (Document doc : new Document[] { documento, documentoExtendido }) {

			// The first child of the root is the container whose children are reordered. Both
			// documents must be non-null and have that child.
			Node rps = doc.getFirstChild().getFirstChild();

			List<Node> nodes = new ArrayList<Node>();

			for (String string : ordem) {
				try {
					// A bare name selects only the first child with that name. Repeated elements
					// and children not listed stay in place, ahead of the moved ones.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}

			// Sorts by position in the list. For example, Prestador (3) against Servico (2) gives
			// 1, so Servico comes first. Nodes collected from the list already arrive in that
			// order.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(final Node o1, final Node o2) {
					if (o1 == null || o2 == null) {
						return 0;
					}
					int i1 = ordem.indexOf(o1.getNodeName());
					int i2 = ordem.indexOf(o2.getNodeName());
					if (i1 > i2)
						return 1;
					else if (i2 > i1)
						return -1;
					return 0;
				}
			});
			// Removal followed by appending puts the listed children at the end of the container,
			// in list order.
			for (Node node : nodes) {
				rps.appendChild(node);
			}

		}

		// The same document objects are returned, changed in place.
		return new Document[] { documento, documentoExtendido };
	}

	@Override
	public Emitente getEmitente(final Document document,
			Document documentExtendido) {
		long cnpj;
		try {
			// Serializes and re-parses the document so the absolute path below runs against a
			// separate DOM rooted at Rps.
			Document tmpDocument = StringUtil.StringToXmlDocument(FilaScanner
					.extractDocument(document));

			Node node = XPathAPI.selectSingleNode(tmpDocument,
					"Rps/InfDeclaracaoPrestacaoServico/Prestador/CpfCnpj/Cnpj");
			// A missing Cnpj, a malformed number, an XPath failure or a DAO SQLException all end
			// in null; the last three are logged.
			if (node == null)
				return null;
			// Parsing to long drops leading zeros, so "01234567000189" is looked up as
			// 1234567000189. Punctuation or spaces cause NumberFormatException.
			cnpj = Long.parseLong(node.getTextContent());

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

	@Override
	public Long getNNFIni(final Document doc, final Document docExtendido) {
		try {
			// The third argument makes XPathAPI resolve namespace prefixes against doc itself.
			Node node = XPathAPI
					.selectSingleNode(
							doc,
							"Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero",
							doc);
			if (node == null)
				return null;
			// Only TransformerException is caught here, so a non-numeric Numero throws
			// NumberFormatException to the caller.
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	protected String getInfNodeName() {
		return TAG_RAIZ;
	}

	@Override
	public String getSerie(final Document doc, final Document docExtendido) {
		try {
			Node node = XPathAPI
					.selectSingleNode(
							doc,
							"Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie");
			// An absent Serie element gives null, and an XPath failure is logged and also gives
			// null.
			if (node == null)
				return null;
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	protected String getDataEmissao(final Document doc,
			final Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc,
					"Rps/InfDeclaracaoPrestacaoServico/Rps/DataEmissao");
			if (node == null)
				return null;
			return node.getTextContent();
		} catch (TransformerException e) {
			// Unlike the sibling readers, an XPath failure here is rethrown unchecked instead of
			// becoming null.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Default is to sign. Subclasses return false to take the unsigned branch in singn.
	 */
	protected boolean assinarRpsEnvio() {
		return true;
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider,
			OutputStream baos) {
		if (assinarRpsEnvio()) {
			LOGGER.debug("O RPS padrão Abrasf 2.02 será assinado.");
			super.singn(doc, provider, baos);
		} else {
			LOGGER.debug("O RPS padrão Abrasf 2.02 não será assinado.");
			try {
				// Same unsigned path as the cancellation factory: UTF-8, the stream is
				// closed, and errors are only logged.
				baos
						.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
				baos.flush();
				baos.close();
			} catch (IOException e) {
				LOGGER.error(
								"Erro ao não assinar o documento padrao Abrasf 2.02!",
								e);
			}
		}
	}

	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento,
			Document documentoExtendido) {

		// The flag is read from the extended document's root, and only the exact values "1" or "S"
		// count as a foreign tomador.
		if (TypeUtils.getElementValue(documentoExtendido.getDocumentElement(),
				"TomadorEstrangeiro").matches("[1S]")) {

			LOGGER.debug("Aplicando regra para tratamento de tomador estrangeiro.");

			// Tomador is taken under the first child of the root, the same container
			// orderDocuments reorders.
			Node elTomador = TypeUtils.carregarOuCriar(documento,
					documento.getDocumentElement().getFirstChild(),
					getNodeTomador());

			// Protected so subclasses can change how the tomador's identification is dropped for
			// foreigners.
			removerIdentificacaoTomador(documento, elTomador);

			Node elEnderecoPai = TypeUtils.carregarOuCriar(documento,
					elTomador, ENDERECO);

			Node elCep = TypeUtils.carregarOuCriar(documento, elEnderecoPai,
					"Cep");
			elEnderecoPai.removeChild(elCep);
			LOGGER.debug("O campo CEP do endereço do tomador estrangeiro foi removido.");

			Node elUf = TypeUtils.carregarOuCriar(documento, elEnderecoPai,
					"Uf");
			elUf.setTextContent("EX");
			LOGGER.debug("Uf do tomador estrangeiro que será enviado para a prefeitura: EX");

			Node elCodigoMunicipio = TypeUtils.carregarOuCriar(documento,
					elEnderecoPai, "CodigoMunicipio");
			elCodigoMunicipio.setTextContent("9999999");
			LOGGER.debug("CodigoMunicipio do tomador estrangeiro que será enviado para a prefeitura: 9999999");

			// Puts the edited address children back into schema order, with Cep last when present.
			ordenarCamposEnderecoTomador(documento);

		} else {
			// For a domestic tomador, CodigoPais is taken out of the address instead.
			Node elTomador = TypeUtils.carregarOuCriar(documento,
					documento.getDocumentElement().getFirstChild(),
					getNodeTomador());
			Node elEnderecoPai = TypeUtils.carregarOuCriar(documento,
					elTomador, ENDERECO);

			Node elCodigoPais = TypeUtils.carregarOuCriar(documento,
					elEnderecoPai, "CodigoPais");

			elEnderecoPai.removeChild(elCodigoPais);

		}

		// Both branches finish in the inherited unidentified-tomador handling, whose result is
		// returned.
		return alterarDocumentosTomadorNaoIdentificado(documento,
				documentoExtendido);

	}

	private void ordenarCamposEnderecoTomador(Document document) {
		LOGGER.debug("Iniciando ordenação dos campos do endereço do tomador.");
		try {
			// The first "Endereco" here is the street child inside the Endereco element. Its
			// position 0 puts it before Numero, and Cep at 7 sorts last.
			final List<String> ordem = Arrays.asList(ENDERECO, "Numero",
					"Complemento", "Bairro", "CodigoMunicipio", "Uf",
					"CodigoPais", "Cep");

			for (Document doc : new Document[] { document }) {

				// Matches the first Endereco under any tomador element below a root child.
				String path = "*//" + getNodeTomador() + "/" + ENDERECO;
				Node endereco = XPathAPI.selectSingleNode(doc, path);

				List<Node> nodes = new ArrayList<Node>();

				for (String string : ordem) {
					// As in orderDocuments, only the first child of each name is moved, and
					// unlisted children stay ahead of the reordered ones.
					Node node = XPathAPI.selectSingleNode(endereco, string);
					if (node != null) {
						endereco.removeChild(node);
						nodes.add(node);
					}
				}

				Collections.sort(nodes, new Comparator<Node>() {
					@Override
					public int compare(final Node o1, final Node o2) {
						if (o1 == null || o2 == null) {
							return 0;
						}
						int i1 = ordem.indexOf(o1.getNodeName());
						int i2 = ordem.indexOf(o2.getNodeName());
						if (i1 > i2)
							return 1;
						else if (i2 > i1)
							return -1;
						return 0;
					}
				});
				for (Node node : nodes) {
					endereco.appendChild(node);
				}

			}
		} catch (TransformerException e) {
			LOGGER.error(
							"Erro ao ordenar informações do endereço do tomador.",
							e);
		}
	}

	/**
	 * Drops IdentificacaoTomador from the given tomador element. The foreign-tomador branch calls
	 * this before rewriting the address.
	 */
	protected void removerIdentificacaoTomador(Document documento, Node tomador) {

		Node elIdentificacaoTomador = TypeUtils.carregarOuCriar(documento,
				tomador, "IdentificacaoTomador");
		tomador.removeChild(elIdentificacaoTomador);

	}

}
