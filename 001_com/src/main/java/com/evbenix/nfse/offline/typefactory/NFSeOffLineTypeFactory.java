/*
 * Parses offline RPS text lines into XML through a static map from line codes to Type parsers, and
 * then handles the resulting NFSe documents without contacting a municipal service. The documents
 * are written unsigned, and the issue number, series, date and issuer are read through XPath to
 * build a fixed-width key. Persisting a document stores it and then exports it: the RPS is wrapped
 * in a ListaRps element, run through a municipality-specific XSL template, and written to a
 * directory or to the remote offline spool before the ERP return runs. Foreign-buyer handling
 * fills missing buyer and address fields in both the plain and the extended document and then
 * reorders their children.
 */
package com.evbenix.nfse.offline.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.tags._TcTagA;
import com.evbenix.nfse.offline.tags._TcTagB;
import com.evbenix.nfse.offline.tags._TcTagC;
import com.evbenix.nfse.offline.tags._TcTagD;
import com.evbenix.nfse.offline.tags._TcTagE;
import com.evbenix.nfse.offline.tags._TcTagF;
import com.evbenix.nfse.offline.tags._TcTagG;
import com.evbenix.nfse.offline.tags._TcTagH;
import com.evbenix.nfse.offline.tags._TcTagI;
import com.evbenix.nfse.offline.tags._TcTagJ;
import com.evbenix.nfse.offline.tags._TcTagJ1;
import com.evbenix.nfse.offline.tags._TcTagK;
import com.evbenix.nfse.offline.tags._TcTagK1;
import com.evbenix.nfse.offline.tags._TcTagK2;
import com.evbenix.nfse.offline.tags._TcTagKD;
import com.evbenix.nfse.offline.tags._TcTagKI;
import com.evbenix.nfse.offline.tags._TcTagL;
import com.evbenix.nfse.offline.tags._TcTagL1;
import com.evbenix.nfse.offline.tags._TcTagM;
import com.evbenix.nfse.offline.tags._TcTagN;
import com.evbenix.nfse.offline.tags._TcTagO;
import com.evbenix.nfse.offline.tags._TcTagP;
import com.evbenix.nfse.offline.tags._TcTagQ;
import com.evbenix.nfse.offline.tags._TcTagRPS;
import com.evbenix.nfse.offline.tags._TcTagY;
import com.evbenix.nfse.offline.tags._TcTagZ;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.MapaNaoEncontradoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.TipoDadoDistribuicao;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RemoteOfflineSpool;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class NFSeOffLineTypeFactory extends NFSeTypeFactory {

	/**
	 * Value that the TomadorEstrangeiro and TomadorNaoIdentificado elements must hold, compared as
	 * an exact string, for the flag to count as set.
	 */
	private static final String TOMADOR_TRUE = "1";

	private static final String MENSAGEM_ERRO_TOMADOR_NAO_IDENTIFICADO = "Não foi possivel verificar o tomador nao identificado, o tomador será considerado como 'normal'";

	private static final String MENSAGEM_ERRO_TOMADOR_ESTRANGEIRO = "Não foi possivel verificar o tomador estrangeiro, o tomador será considerado como 'normal'";

	/**
	 * Padding source of five zeros. It is the fallback for the date part of the key, and its
	 * prefix left-pads the series to five characters.
	 */
	private static final String ZERO_4_DIGITOS = "00000";

	private static final String EXTENSAO_XSL = ".xsl";

	private static final String LAYOUT = "Layout_";

	private static Logger logger = Logger.getLogger(NFSeOffLineTypeFactory.class);

	/**
	 * Shared by every instance. It is filled once in the static block and only read afterwards
	 * through getTypeFor.
	 */
	private static final Map<String, Type> LOCAL_MAP_OFF_LINE = new HashMap<String, Type>();

	private static final String TAG_RAIZ = "InfRps";

	static {
		LOCAL_MAP_OFF_LINE.put("RPS", new _TcTagRPS());
		LOCAL_MAP_OFF_LINE.put("A", new _TcTagA());
		LOCAL_MAP_OFF_LINE.put("B", new _TcTagB());
		LOCAL_MAP_OFF_LINE.put("C", new _TcTagC());
		LOCAL_MAP_OFF_LINE.put("D", new _TcTagD());
		LOCAL_MAP_OFF_LINE.put("E", new _TcTagE());
		LOCAL_MAP_OFF_LINE.put("F", new _TcTagF());
		LOCAL_MAP_OFF_LINE.put("G", new _TcTagG());
		LOCAL_MAP_OFF_LINE.put("H", new _TcTagH());
		LOCAL_MAP_OFF_LINE.put("I", new _TcTagI());
		LOCAL_MAP_OFF_LINE.put("J", new _TcTagJ());
		LOCAL_MAP_OFF_LINE.put("J1", new _TcTagJ1());
		LOCAL_MAP_OFF_LINE.put("K", new _TcTagK());
		LOCAL_MAP_OFF_LINE.put("KD", new _TcTagKD());
		LOCAL_MAP_OFF_LINE.put("K1", new _TcTagK1());
		LOCAL_MAP_OFF_LINE.put("KI", new _TcTagKI());
		LOCAL_MAP_OFF_LINE.put("K2", new _TcTagK2());
		LOCAL_MAP_OFF_LINE.put("L", new _TcTagL());
		LOCAL_MAP_OFF_LINE.put("L1", new _TcTagL1());
		LOCAL_MAP_OFF_LINE.put("M", new _TcTagM());
		LOCAL_MAP_OFF_LINE.put("N", new _TcTagN());
		LOCAL_MAP_OFF_LINE.put("O", new _TcTagO());
		LOCAL_MAP_OFF_LINE.put("P", new _TcTagP());
		LOCAL_MAP_OFF_LINE.put("Q", new _TcTagQ());
		LOCAL_MAP_OFF_LINE.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_OFF_LINE.put("Y", new _TcTagY());
		LOCAL_MAP_OFF_LINE.put("Z", new _TcTagZ());

		// Runs after all line codes are registered, passing the same map and InfRps as the root
		// tag.
		criarTagsComplementares(LOCAL_MAP_OFF_LINE, TAG_RAIZ);
	}

	/**
	 * Returns null for a line code with no registered parser.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_OFF_LINE.get(type);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// No modo offline o XML é gravado sem assinatura
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	protected IDocumento getDocumentoCriado(String chave, Emitente emitente, Document doc, Document extendedDocument, Boolean erroXSD) {
		// A document that failed XSD validation is still created, but with status ERRO_GERACAO
		// instead of RECEBIDA_OFF_LINE.
		return criarDocumento(chave, emitente, doc, extendedDocument, (erroXSD ? DocumentoStatus.ERRO_GERACAO : DocumentoStatus.RECEBIDA_OFF_LINE));
	}

	@Override
	protected TipoIntegracao getTipoIntegracaoNFSe() {
		return TipoIntegracao.OFF_LINE;
	}

	/**
	 * Serializes the DOM to bytes with an identity transformer and then parses those bytes again
	 * with the municipality's template, lowercased. The error buffer is passed along to XMLParser.
	 * A serialization failure is logged and yields false.
	 */
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(document);
			transformer.transform(source, result);
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(parametro.getEmitente().getCodigoMunicipio(), "TEMPLATE");
			if (template != null) {
				template = template.toLowerCase();
			}

			return XMLParser.parse(parametro, template, bais, error);
		} catch (TransformerException e) {
			logger.error("Erro ao converter documento", e);
		}
		return false;
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		Node node;
		try {
			node = XPathAPI.selectSingleNode(doc, "*//B/Numero", doc);
			if (node == null) {
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "*//C/DataEmissao");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "*//B/Serie");
			if (node == null) {
				return "0";
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return "0";
	}

	@Override
	public String getChave(Document document, Document docExtendido) {
		Emitente emitente = getEmitente(document, docExtendido);
		if (emitente != null) {
			String uf = Byte.toString(emitente.getUf());
			// Left-pads with zeros by taking a prefix of the zero string. For example, UF 3 yields
			// "0" plus "3", which is "03".
			uf = "00".substring(0, 2 - uf.length()) + uf;
			String cnpj = Long.toString(emitente.getCnpj());
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			// Characters 2 to 6 of the emission text are used. For a value shaped yyyy-MM-...,
			// that is the last two year digits, the dash and the month. A missing or empty date
			// falls back to five zeros.
			String dataEmissao = (getDataEmissao(document, docExtendido) != null && !getDataEmissao(document, docExtendido).isEmpty() ? getDataEmissao(document, docExtendido).substring(2, 7) : ZERO_4_DIGITOS);
			String serie = getSerie(document, docExtendido);
			serie = (serie != null ? ZERO_4_DIGITOS.substring(0, 5 - serie.length()) + serie : ZERO_4_DIGITOS);
			String numero = Long.toString(getNNFIni(document, docExtendido));
			numero = "000000000000000".substring(0, 15 - numero.length()) + numero;

			return uf + dataEmissao + cnpj + serie + numero;
		}
		return "";
	}

	@Override
	public Emitente getEmitente(Document document, Document documentoExtendido) {
		FilaScanner.extractDocument(document);
		Node nodeCnpj;
		try {
			nodeCnpj = XPathAPI.selectSingleNode(document, "*//L/Cnpj");
			if (nodeCnpj == null) {
				return null;
			}
			Long cnpj = Long.valueOf(nodeCnpj.getTextContent());
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// Re-parses the extended document from its extracted string, so the XPath queries below
		// run on that fresh document.
		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		try {
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//O/Email");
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
			logger.error(e, e.getCause());
		} catch (NumberFormatException e) {
			logger.error(e, e.getCause());
		} catch (DOMException e) {
			logger.error(e, e.getCause());
		}

		// Copies the map values into a new list, so the caller does not hold a view of the map.
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		return ret;
	}

	/**
	 * Tries to insert the document. If that fails for any reason, it loads the stored record with
	 * the same key and issuer, copies that record's XML data into the new document and updates the
	 * record instead. The update is refused with DocumentoAutorizadoException when the incoming
	 * document's status is authorized offline, cancelled offline or awaiting cancellation.
	 */
	public void persistir(IDocumento documento) throws SQLException, DocumentoAutorizadoException {
		NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
		NFSeDAO nfeDAO = factory.getDocumentoDAO();
		NFSe nfse = (NFSe) documento;
		try {
			nfeDAO.persist(nfse);
		} catch (Exception e) {
			// The stored record is looked up only to reuse its XML data. The status checked below
			// is the incoming one, not the stored one.
			NFSe nfseAux = nfeDAO.getDocumento(nfse.getChave(), nfse.getEmitente());
			nfse.setXmlDadosNFSe(nfseAux.getXmlDadosNFSe());
			if (nfse.getStatus() == DocumentoStatus.AUTORIZADA_OFF_LINE || nfse.getStatus() == DocumentoStatus.CANCELADO_OFFLINE || nfse.getStatus() == DocumentoStatus.AGUARDANDO_CANCELAMENTO) {
				throw new DocumentoAutorizadoException();
			}
			nfse.setAmbiente(documento.getEmitente().getParametro().getTipoAmbiente().getCode());
			nfeDAO.update(nfse);
		}
		// Runs after both insert and update. It is skipped only when DocumentoAutorizadoException
		// is thrown.
		geraArquivoExportacaoOffLine(documento);
		logger.info(" Arquivo offline gerado: " + documento.getChave() + " | " + documento.getEmitente());
	}

	/**
	 * The plain document gets line-break handling in Descricao, DescricaoServico and Z. The
	 * extended document also gets it in OutrasInformacoes.
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		Integer codigoMunicipio = emitente.getCodigoMunicipio();

		tratarQuebraLinha(codigoMunicipio, documento, "Descricao", "DescricaoServico", "Z");
		tratarQuebraLinha(codigoMunicipio, documentoExtendido, "Descricao", "DescricaoServico", "OutrasInformacoes", "Z");
	}

	/**
	 * Replaces the whole text content of every element with each given name by its processed text.
	 * Names that do not occur are skipped.
	 */
	private void tratarQuebraLinha(Integer codigoMunicipio, Document documento, String... tags) {

		for (String tag : tags) {
			NodeList lista = documento.getElementsByTagName(tag);

			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);

					node.setTextContent(tratamentoEspecialQuebraLinha(codigoMunicipio, node.getTextContent(), "QUEBRA_LINHA"));
				}

			}

		}
	}

	/**
	 * The break marker comes from QUEBRA_LINHA_DANFSE, or "#" if that is unset. Only municipality
	 * 3505708 gets the 99-character wrapping below. The result for every municipality then goes
	 * through Util.adicionarCaracterQuebraLinha with the given properties key.
	 */
	private String tratamentoEspecialQuebraLinha(Integer codigoMunicipio, String texto, String chaveProperties) {
		String caracterQuebraG2KA = ConfigCache.INSTANCE.getString("QUEBRA_LINHA_DANFSE");

		if (caracterQuebraG2KA == null) {
			caracterQuebraG2KA = "#";
		}

		if ("3505708".equals(String.valueOf(codigoMunicipio))) {

			// Walks the text in windows of 99 characters. A window without a marker gets one
			// inserted at its end, and the next window starts at that marker. A window with a
			// marker restarts just after the last marker in it. For a 250-character text with no
			// marker: one is inserted at 99, the window 100 to 199 gets one at 199, and the final
			// 52 characters already lie in a window that starts at a marker, so the result is 99,
			// marker, 99, marker, 52.
			StringBuilder sb = new StringBuilder(texto);

			int inicio = 0;
			int fim = 99;

			boolean controle = true;

			do {

				// Once the window would pass the end of the text, it is clipped to the end and the
				// loop makes this its last pass.
				if (sb.length() < fim) {
					fim = sb.length();
					controle = false;
				}

				String aux = sb.substring(inicio, fim);

				if (!aux.contains(caracterQuebraG2KA)) {
					sb.insert(fim, caracterQuebraG2KA);
					inicio = fim;
					fim += 99;

				} else {
					inicio += aux.lastIndexOf(caracterQuebraG2KA);
					inicio++;
					fim = inicio + 99;

				}

			} while (controle);

			texto = sb.toString();

		}

		return Util.adicionarCaracterQuebraLinha(codigoMunicipio, texto, chaveProperties);
	}

	/**
	 * Reads TIPO_EXPORTACAO and TEMPLATE for the issuer's municipality. It returns null when no
	 * export type is configured, and callers treat that as "send the raw XML". Otherwise the
	 * wrapped RPS is run through the matching XSL template. Any failure, including a missing
	 * template, is logged and rethrown as a RuntimeException.
	 */
	public DadosDistribuicao geraDocumentoDistribuicaoOffLine(Document xmlExtendido, Integer codEmi) {
		try {

			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codEmi);
			String formaIntegracao = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TIPO_EXPORTACAO");
			String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");

			if (formaIntegracao == null || formaIntegracao.trim().isEmpty()) {
				return null;
			}

			DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();

			TipoDadoDistribuicao tipo = TipoDadoDistribuicao.get(formaIntegracao);
			dadosDistribuicao.setTipo(tipo);
			// The lowercased export type name becomes the output-format part of the XSL file name
			// looked up by buscaMapa.
			String saida = tipo.toString().toLowerCase();

			TransformerFactory tFactory = TransformerFactory.newInstance();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			File xslFile = buscaMapa(template, saida, emitente.getCodigoMunicipio());
			Transformer transformer = tFactory.newTransformer(new StreamSource(new FileInputStream(xslFile)));

			// The transform input is the extracted string form of the document, not the DOM
			// itself.
			StringReader reader = new StringReader(FilaScanner.extractDocument(xmlExtendido));

			transformer.transform(new StreamSource(reader), result);

			// The transform output is decoded as UTF-8 and encoded back to UTF-8 bytes for the
			// distribution data.
			String xmlTransformado = new String(baos.toByteArray(), Charset.forName("UTF-8"));

			dadosDistribuicao.setData(xmlTransformado.getBytes(Charset.forName("UTF-8")));

			return dadosDistribuicao;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Tries a municipality-specific template first and then a generic one. For output "xml",
	 * template "ABC" and code 3505708, it looks for Layout_xml_abc_3505708.xsl, then
	 * Layout_xml_abc.xsl. If neither exists, it throws MapaNaoEncontradoException.
	 */
	public File buscaMapa(String template, String saida, Integer codIbge) {
		String xsl = LAYOUT + saida + "_" + template.toLowerCase() + "_" + codIbge + EXTENSAO_XSL;
		File xslFile = carregaMapa(xsl);
		if (!xslFile.exists()) {
			xsl = LAYOUT + saida + "_" + template.toLowerCase() + EXTENSAO_XSL;
			xslFile = carregaMapa(xsl);
		}
		if (!xslFile.exists()) {
			throw new MapaNaoEncontradoException("Template XSL nao encontrado: " + xslFile);
		}
		return xslFile;
	}

	/**
	 * Looks the resource up on the classpath first, and otherwise uses the path relative to the
	 * working directory. toFile decodes the URL and gives null inside a jar.
	 */
	private File carregaMapa(String xsl) {
		URL url = getClass().getClassLoader().getResource("templates/offline/" + xsl);
		File xslFile = FileUtils.toFile(url);
		if (xslFile == null) {
			xslFile = new File("templates/offline", xsl);
		}
		return xslFile;
	}

	/**
	 * Exports the distribution file and then returns to the ERP. Empty extended data stops this
	 * early, so the ERP return is also skipped. A failure while building the distribution data is
	 * only logged, which leaves it null, so neither export runs but the ERP return still does.
	 */
	public void geraArquivoExportacaoOffLine(IDocumento documento) {
		Emitente emitente = documento.getEmitente();
		String diretorioExportacaoOffLine = emitente.getParametro().getDiretorioExportacaoOffLine();
		boolean usaExportacaoRemota = emitente.getParametro().isUsaExportacaoRemota();

		byte[] bytesXmlDadosDistribuicaoRps = documento.getDadosExtendidos();
		if (bytesXmlDadosDistribuicaoRps.length == 0) {
			logger.error("Erro ao exportar aquivo offline! Arquivo com dados extendido vazio!");
			return;
		}
		DadosDistribuicao dadosDistribuicao = null;
		try {
			dadosDistribuicao = criarDadosDistribuicao(documento, emitente, bytesXmlDadosDistribuicaoRps);
		} catch (Exception e) {
			logger.error(e);
		}

		// Remote export takes precedence. When it is enabled, the configured directory is not
		// written even if one is set.
		if (usaExportacaoRemota && dadosDistribuicao != null) {
			// The spooled file is named after the document key plus the extension of the
			// distribution type, and its content is the data decoded as UTF-8.
			RemoteOfflineSpool.RetornoOffline retornoOffline = new RemoteOfflineSpool.RetornoOffline(documento.getChave(), documento.getChave() + "." + dadosDistribuicao.getTipo().getExtensao(), new String(dadosDistribuicao.getData(), Charset.forName("UTF-8")));
			RemoteOfflineSpool.getInstance().add(documento.getFila(), retornoOffline);
			try {
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Arquivo de exportação adicionado para download da fila remota " + documento.getFila().toString(), HistoricoStatus.SUCESSO);
			} catch (SQLException e) {
				logger.error(e);
			}
		} else if (StringUtils.isNotEmpty(diretorioExportacaoOffLine) && dadosDistribuicao != null) {
			File file = new File(diretorioExportacaoOffLine);

			// Creates the export directory, including any missing parents, before the file is
			// written into it.
			if (!file.exists()) {
				file.mkdirs();
			}

			file = new File(diretorioExportacaoOffLine + "/" + documento.getChave() + "." + dadosDistribuicao.getTipo().getExtensao());

			try {
				FileUtils.writeByteArrayToFile(file, dadosDistribuicao.getData());
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Arquivo de exportação gerado em " + file.getAbsolutePath(), HistoricoStatus.SUCESSO);
			} catch (Exception e) {
				try {
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Falha ao gerar arquivo em " + file.getAbsolutePath(), HistoricoStatus.ERRO);
				} catch (SQLException e1) {
					logger.error(e1);
				}
				logger.error(e);
			}
		}

		retornarERP(documento, dadosDistribuicao);
	}

	/**
	 * Offline cancellations use the cancellation return. Every other document uses the document
	 * return, with the flag set to true.
	 */
	public static void retornarERP(IDocumento documento, DadosDistribuicao dadosDistribuicao) {
		if (documento != null) {
			if (isCancelamento(documento)) {
				RetornoFactory.getRetornoCancelamento(documento.getCancelamento()).run();
			} else {
				RetornoFactory.getRetornoDocumento(documento, true).run();
			}
		}

	}

	/**
	 * Builds a ListaRps document that wraps a copy of the stored RPS XML. A StatusNFSeG2KA element
	 * with the numeric status code is appended to that XML. Cancelled or pending-cancellation
	 * documents also get the cancellation date, the NFSe number, the reason text and the reason
	 * code. The result is transformed through geraDocumentoDistribuicaoOffLine.
	 */
	protected DadosDistribuicao criarDadosDistribuicao(IDocumento documento, Emitente emitente, byte[] bytesXmlDadosDistribuicaoRps) throws ParserConfigurationException, SAXException, IOException {
		Document docListaRps = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element elListaRps = docListaRps.createElement("ListaRps");
		docListaRps.appendChild(elListaRps);
		DocumentBuilderFactory dbfRps = DocumentBuilderFactory.newInstance();
		// External entities and external DTD loading are turned off before the stored bytes are
		// parsed.
		dbfRps.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbfRps.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbfRps.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document docXmlRps = dbfRps.newDocumentBuilder().parse(new ByteArrayInputStream(bytesXmlDadosDistribuicaoRps));
		Element elStatusNFSeG2KA = docXmlRps.createElement("StatusNFSeG2KA");
		elStatusNFSeG2KA.setTextContent(String.valueOf(documento.getStatus().getCode()));
		// The new elements go under the first child of the parsed document, which is taken as the
		// RPS root element.
		docXmlRps.getFirstChild().appendChild(elStatusNFSeG2KA);
		if (isCancelamento(documento) || documento.getStatus() == DocumentoStatus.AGUARDANDO_CANCELAMENTO) {
			Element elDataCancelamentoNFSe = docXmlRps.createElement("DataCancelamentoNFSe");
			elDataCancelamentoNFSe.setTextContent(FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss").format(documento.getCancelamento().getDataRecebimento()));
			docXmlRps.getFirstChild().appendChild(elDataCancelamentoNFSe);
			Element elNumeroNFSe = docXmlRps.createElement("NumeroNFSe");
			elNumeroNFSe.setTextContent(String.valueOf(((NFSe) documento).getNumeroNFSe()));
			docXmlRps.getFirstChild().appendChild(elNumeroNFSe);
			Element elMotivoCancelamento = docXmlRps.createElement("MotCancelamento");
			elMotivoCancelamento.setTextContent(String.valueOf(documento.getCancelamento().getMotivo()));
			docXmlRps.getFirstChild().appendChild(elMotivoCancelamento);
			// The reason code is not stored on the cancellation object, so it is read from the
			// cancellation's extended request XML.
			Document docXmlCanc = XMLUtils.parse(new ByteArrayInputStream(documento.getCancelamento().getXmlEnvioExtendido()));
			Element elCodMotivoCancelamento = docXmlRps.createElement("CodMotCancelamento");
			elCodMotivoCancelamento.setTextContent(TypeUtils.getElementValue(docXmlCanc.getDocumentElement(), "CodMotCancelamento"));
			docXmlRps.getFirstChild().appendChild(elCodMotivoCancelamento);
		}
		Element rootRps = (Element) docListaRps.importNode(docXmlRps.getFirstChild(), true); // se deixar o xml root será repetido o <?xml version="1.0" encoding="UTF-8"
		// standalone="no"?>
		elListaRps.appendChild(rootRps);

		DadosDistribuicao dadosDistribuicao = geraDocumentoDistribuicaoOffLine(docListaRps, emitente.getCodigo());
		// With no export type configured, the original bytes are distributed unchanged as XML, and
		// the ListaRps wrapper and the added status elements are dropped.
		if (dadosDistribuicao == null) {
			dadosDistribuicao = new DadosDistribuicao();
			dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);
			dadosDistribuicao.setData(bytesXmlDadosDistribuicaoRps);
		}
		return dadosDistribuicao;
	}

	/**
	 * Both conditions are needed: the status must be CANCELADO_OFFLINE and a cancellation record
	 * must exist. Awaiting cancellation alone does not count.
	 */
	private static boolean isCancelamento(IDocumento documento) {
		return (documento.getCancelamento() != null && documento.getStatus() == DocumentoStatus.CANCELADO_OFFLINE);
	}

	/**
	 * Passes the stored extended data through unchanged as XML, without any XSL transform.
	 */
	public DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento) {
		DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();
		dadosDistribuicao.setData(documento.getDadosExtendidos());
		dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);
		return dadosDistribuicao;
	}

	/**
	 * A missing TomadorEstrangeiro element raises a NullPointerException, which is caught, so it
	 * reads as false. Any value other than "1" is also false.
	 */
	public boolean isTomadorEstrangeiro(Document documentoExtendido) {
		boolean result = false;
		try {
			result = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro").getTextContent().equals(TOMADOR_TRUE);
		} catch (DOMException e) {
			logger.error(MENSAGEM_ERRO_TOMADOR_ESTRANGEIRO, e);
		} catch (TransformerException e) {
			logger.error(MENSAGEM_ERRO_TOMADOR_ESTRANGEIRO, e);
		} catch (NullPointerException e) {
			logger.error(MENSAGEM_ERRO_TOMADOR_ESTRANGEIRO, e);
		}

		return result;
	}

	/**
	 * Same rule as isTomadorEstrangeiro, applied to TomadorNaoIdentificado.
	 */
	public boolean isTomadorNaoIdentificado(Document documentoExtendido) {
		boolean result = false;
		try {
			result = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado").getTextContent().equals(TOMADOR_TRUE);
		} catch (DOMException e) {
			logger.error(MENSAGEM_ERRO_TOMADOR_NAO_IDENTIFICADO, e);
		} catch (TransformerException e) {
			logger.error(MENSAGEM_ERRO_TOMADOR_NAO_IDENTIFICADO, e);
		} catch (NullPointerException e) {
			logger.error(MENSAGEM_ERRO_TOMADOR_NAO_IDENTIFICADO, e);
		}

		return result;
	}

	/**
	 * For foreign buyers only, this fills missing buyer data in both documents in parallel. It
	 * adds a Cnpj of fourteen nines when neither Cnpj nor Cpf exists, a default RazaoSocial, and
	 * an N address block with placeholder street, number, district, municipality, UF and CEP. The
	 * buyer, address and InfRps children are then reordered into the fixed sequences, and the
	 * result goes through the unidentified-buyer step.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		if (isTomadorEstrangeiro(documentoExtendido)) {
			try {
				Node nodeInfRps = XPathAPI.selectSingleNode(documento, "*//InfRps");
				Node nodeInfRpsEx = XPathAPI.selectSingleNode(documentoExtendido, "*//InfRps");
				Node nodeTomador = XPathAPI.selectSingleNode(documento, "*//M");
				Node nodeTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//M");

				Node nodeCnpj = XPathAPI.selectSingleNode(documento, "*//M/Cnpj");
				Node nodeCpf = XPathAPI.selectSingleNode(documento, "*//M/Cpf");

				// Whether the element exists is decided only from the plain document. The extended
				// document gets the imported copy whenever the plain one lacked it.
				if (nodeCnpj == null && nodeCpf == null) {

					nodeCnpj = documento.createElement("Cnpj");
					nodeCnpj.setTextContent("99999999999999");
					nodeTomador.appendChild(nodeCnpj);

					nodeTomadorEx.appendChild(documentoExtendido.importNode(nodeCnpj, true));
				}

				this.createNode(documento, documentoExtendido, nodeTomador, nodeTomadorEx, "*//M/RazaoSocial", "RazaoSocial", "Tomador Estrangeiro");

				Node nodeEnderecoTomador = XPathAPI.selectSingleNode(documento, "*//N");
				Node nodeEnderecoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//N");

				// When the plain document has no N block, new N elements are created in both
				// documents and appended to InfRps, so the later ordering step can move them into
				// place.
				if (nodeEnderecoTomador == null) {

					nodeEnderecoTomador = documento.createElement("N");
					nodeEnderecoTomadorEx = documentoExtendido.createElement("N");

					nodeInfRps.appendChild(nodeEnderecoTomador);
					nodeInfRpsEx.appendChild(nodeEnderecoTomadorEx);
				}

				this.createNode(documento, documentoExtendido, nodeEnderecoTomador, nodeEnderecoTomadorEx, "*//N/LogradouroTomador", "LogradouroTomador", "Logradouro do exterior");
				this.createNode(documento, documentoExtendido, nodeEnderecoTomador, nodeEnderecoTomadorEx, "*//N/Numero", "Numero", "SN");
				this.createNode(documento, documentoExtendido, nodeEnderecoTomador, nodeEnderecoTomadorEx, "*//N/Bairro", "Bairro", "Bairro do Exterior");
				this.createNode(documento, documentoExtendido, nodeEnderecoTomador, nodeEnderecoTomadorEx, "*//N/CodigoMunicipio", "CodigoMunicipio", "9999999");
				this.createNode(documento, documentoExtendido, nodeEnderecoTomador, nodeEnderecoTomadorEx, "*//N/Uf", "Uf", "EX");
				this.createNode(documento, documentoExtendido, nodeEnderecoTomador, nodeEnderecoTomadorEx, "*//N/CepTomador", "CepTomador", "00000000");

				// The fill-ins above are appended at the end, so every affected element is
				// reordered by the fixed name lists.
				nodeTomador = XMLUtils.orderChildsNode(nodeTomador, this.getOrderElementTomador(), true);
				nodeTomadorEx = XMLUtils.orderChildsNode(nodeTomadorEx, this.getOrderElementTomador(), true);
				nodeEnderecoTomador = XMLUtils.orderChildsNode(nodeEnderecoTomador, this.getOrderEnderecoTomador(), true);
				nodeEnderecoTomadorEx = XMLUtils.orderChildsNode(nodeEnderecoTomadorEx, this.getOrderEnderecoTomador(), true);
				nodeInfRps = XMLUtils.orderChildsNode(nodeInfRps, this.getOrderParentElement(), true);
				nodeInfRpsEx = XMLUtils.orderChildsNode(nodeInfRpsEx, this.getOrderParentElement(), true);

			} catch (TransformerException e) {
				logger.error("Não foi possível efetuar o tratamento para tomador estrangeiro para Offline", e);
			}
		}
		// Runs for every document, foreign buyer or not.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}

	/**
	 * Checks the path only in the plain document. When it is missing, the element is created there
	 * with the default text and a deep copy is imported into the extended parent. Existing values
	 * are never overwritten.
	 */
	private void createNode(Document documento, Document documentoExtendido, Node parentNode, Node parentNodeEx, String pathNode, String nameNode, String defaultValueNode) {

		try {
			Node node = XPathAPI.selectSingleNode(documento, pathNode);
			if (node == null) {
				node = documento.createElement(nameNode);
				node.setTextContent(defaultValueNode);
				parentNode.appendChild(node);
				parentNodeEx.appendChild(documentoExtendido.importNode(node, true));
			}
		} catch (TransformerException e) {
			logger.error("Não foi possível efetuar o tratamento para tomador estrangeiro para Offline", e);
		}
	}

	/**
	 * Here both documents are returned unchanged. A subclass can override this to handle
	 * unidentified buyers.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * Order of the buyer's children. A new list is built on each call, and subclasses may override
	 * it.
	 */
	protected ArrayList<String> getOrderElementTomador() {
		ArrayList<String> order = new ArrayList<String>();
		order.add("Cpf");
		order.add("Cnpj");
		order.add("InscricaoMunicipal");
		order.add("RazaoSocial");
		order.add("NomeFantasia");
		order.add("InscricaoEstadual");
		order.add("InscricaoMunicipalSubstituto");
		order.add("SituacaoEspecialTomador");
		order.add("TomadorEstrangeiro");
		order.add("TomadorNaoIdentificado");

		return order;
	}

	/**
	 * Order of the InfRps children, by line code, with ERP last.
	 */
	protected ArrayList<String> getOrderParentElement() {
		ArrayList<String> order = new ArrayList<String>();
		order.add("A");
		order.add("B");
		order.add("C");
		order.add("D");
		order.add("E");
		order.add("F");
		order.add("G");
		order.add("H");
		order.add("I");
		order.add("J");
		order.add("J1");
		order.add("K");
		order.add("KD");
		order.add("KI");
		order.add("L");
		order.add("L1");
		order.add("M");
		order.add("N");
		order.add("O");
		order.add("P");
		order.add("Q");
		order.add("Y");
		order.add("Z");
		order.add("ERP");

		return order;
	}

	/**
	 * Order of the buyer address children. It includes the six placeholders that
	 * alteraDocumentosTomadorEstrangeiro can add.
	 */
	protected ArrayList<String> getOrderEnderecoTomador() {
		ArrayList<String> order = new ArrayList<String>();
		order.add("LogradouroTomador");
		order.add("Numero");
		order.add("Complemento");
		order.add("Bairro");
		order.add("CodigoMunicipio");
		order.add("Uf");
		order.add("CepTomador");
		order.add("TipoLogradouroTomador");
		order.add("TipoBairroTomador");
		order.add("CidadeTomadorDescricao");
		order.add("PontodeReferencia");
		order.add("Pais");
		order.add("CodigoPais");
		order.add("SiglaPais");

		return order;
	}

}
