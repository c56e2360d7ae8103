/*
 * Adapts the shared NFSeTypeFactory flow to the Governa RPS layout. It maps record codes to Tc*
 * types, reads the issuer, series, RPS number and issue date by XPath, and rewrites the pair of
 * DOM documents (plain and extended) before handing them back to the parent class. init sets
 * tsVrsImp from configuration, replaces the IBGE service-city code with the city name, adds empty
 * tsDesOtrRtn and tsObs, and computes tsCodVer, writing each change into both documents so they
 * stay in step. The foreign-client and unidentified-client steps rewrite client tags, drop the
 * marker tags, and then reorder root children by ORDEM, which is filled on the first
 * orderDocuments call.
 */
package com.evbenix.nfse.governa.typefactory;

import static com.evbenix.nfse.util.Util.carregarOuCriar;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcItem;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcItens;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcLocalPrestacao;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcNaturezaOperacao;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.governa.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.governa2.util.GovernaUtil;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.tag.enums.TagM;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeGovernaTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeGovernaTypeFactory.class);

	/**
	 * Each record code maps to one shared Tc* instance that is reused for every lookup; the
	 * inherited criarTagsComplementares call in the static block also receives this map together
	 * with the root tag name.
	 */
	private static final Map<String, Type> LOCAL_MAP_GOVERNA = new HashMap<String, Type>();
	/**
	 * Sort key for orderFieldsRps: a tag's position in this list is its rank. The list stays empty
	 * until orderDocuments runs, and while it is empty orderFieldsRps moves nothing.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	private static final String TAG_RAIZ = "TcInfRps";
	private static final String TSMUNSVC = "tsMunSvc";

	static {

		LOCAL_MAP_GOVERNA.put("RPS", new TcRPS());
		LOCAL_MAP_GOVERNA.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_GOVERNA.put("C", new TcDataEmissao());
		LOCAL_MAP_GOVERNA.put("D", new TcNaturezaOperacao());
		LOCAL_MAP_GOVERNA.put("J", new TcDadosServico());
		LOCAL_MAP_GOVERNA.put("J1", new TcLocalPrestacao());
		LOCAL_MAP_GOVERNA.put("K", new TcValores());
		LOCAL_MAP_GOVERNA.put("KI", new TcItens());
		LOCAL_MAP_GOVERNA.put("K2", new TcItem());
		LOCAL_MAP_GOVERNA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_GOVERNA.put("M", new TcDadosTomador());
		LOCAL_MAP_GOVERNA.put("N", new TcEndereco());
		LOCAL_MAP_GOVERNA.put("O", new TcContato());
		LOCAL_MAP_GOVERNA.put("Z", new TcOutrasInformacoes());
		criarTagsComplementares(LOCAL_MAP_GOVERNA, TAG_RAIZ);
	}

	@Override
	public Type getTypeFor(String type) {
		// Unknown record codes give null.
		return LOCAL_MAP_GOVERNA.get(type);
	}

	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {

		// Prepara a ordem de recebimento das TAGS.
		if (ORDEM.isEmpty()) {
			// The isEmpty guard means the list is built only once and then shared by every later
			// call and document.
			ORDEM.add("tsNumRps");
			ORDEM.add("tsCodVer");
			ORDEM.add("tsVrsImp");
			ORDEM.add("tsNumDocTmd");
			ORDEM.add("tsTlfTmd");
			ORDEM.add("tsInsEstTmd");
			ORDEM.add("tsInsMunTmd");
			ORDEM.add("tsNomTmd");
			ORDEM.add("tsDesEndTmd");
			ORDEM.add("tsNomBaiTmd");
			ORDEM.add("tsNomCidTmd");
			ORDEM.add("tsCodEstTmd");
			ORDEM.add("tsCEPTmd");
			ORDEM.add("tsEmlTmd");
			ORDEM.add("tsCodAti");
			ORDEM.add("tsPerAlq");
			ORDEM.add("tsRegRec");
			ORDEM.add("tsFrmRec");
			ORDEM.add("tsDatEmsRps");
			ORDEM.add("tsVlrRep");
			ORDEM.add("tsVlrDed");
			ORDEM.add("tsVlrDsc");
			ORDEM.add("tsVlrPIS");
			ORDEM.add("tsVlrCOFINS");
			ORDEM.add("tsVlrINSS");
			ORDEM.add("tsVlrIR");
			ORDEM.add("tsVlrCSLL");
			ORDEM.add("tsVlrOtrRtn");
			ORDEM.add("tsEstServ");
			ORDEM.add("tsMunSvc");
			ORDEM.add("tsDesOtrRtn");
			ORDEM.add("tsObs");
			ORDEM.add("tcItensRps");
		}
		return super.orderDocuments(documento, documentoExtendido);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {

		 try {
			// getBytes uses the platform default charset. The stream is flushed and closed here,
			// so callers must not write to it afterwards; an IOException is only logged, and the
			// caller sees no failure.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
		  LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {

		try {
			// The CNPJ comes from the extended document, at least one level below its root. A
			// missing or empty node gives null without touching the database.
			Node node = XPathAPI.selectSingleNode(documentExtendido, "*//cnpjprestador");
			if (node == null || node.getTextContent().isEmpty()) {
				return null;
			}

			NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();

			EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
			// Only plain digits parse; for example "12345678000199" becomes 12345678000199 with no
			// leading zeros kept. Formatted text such as "12.345.678/0001-99" throws
			// NumberFormatException, and the method returns null.
			Long cnpj = Long.parseLong(node.getTextContent());
			return emitenteDAO.getEmitenteByCNPJ(cnpj);

		} catch (SQLException e) {

			LOGGER.error("Erro no acesso a base de dados", e);
			return null;
		} catch (NumberFormatException e) {

			LOGGER.error("Erro ao retornar CNPJ", e);
			return null;
		} catch (TransformerException e) {

			LOGGER.error("Erro ao retornar CNPJ", e);
			return null;
		}

	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {

		try {
			// When the extended document has no serieRPS, or the XPath fails, the series defaults
			// to "E".
			Node node = XPathAPI.selectSingleNode(docExtendido, "//serieRPS");
			if (node == null) {
				return "E";
			}

			return node.getTextContent();
		} catch (TransformerException e) {
		  LOGGER.error(e.getMessage(), e);
			return "E";
		}
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "//tsNumRps");
			if (node == null) {
				return null;
			}

			// The number is read from the plain document. Non-numeric text throws a
			// NumberFormatException that is not caught here.
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
		  LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected String getDataEmissao(Document doc, Document docExtendido) {

		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, "*//tsDatEmsRps");
			if (node == null) {
				return null;
			}
			// The date text is returned exactly as written, without parsing or reformatting.
			return node.getTextContent();

		} catch (TransformerException e) {
		  LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		// Runs first, so the version configured for the issuer's municipality is in place before
		// the other tags are touched.
		consultPropertyVrsImp(documento, documentoExtendido);

		// Rgro para converter código ibge para nome do municipio.
		String codigoIBGE = TypeUtils.getElementValue(documento.getDocumentElement(), TSMUNSVC);
		// A code that is not numeric makes Integer.parseInt throw, and init does not catch it.
		// When the lookup returns a blank name, the IBGE code is kept.
		if (StringUtils.isNotBlank(codigoIBGE)) {
			String municipio = Util.getMunicipioByCodigoIBGE(Integer.parseInt(codigoIBGE));
			if (StringUtils.isNotBlank(municipio)) {
				TypeUtils.setElementValue(documento.getDocumentElement(), TSMUNSVC, municipio);
				TypeUtils.setElementValue(documentoExtendido.getDocumentElement(), TSMUNSVC, municipio);
			}
		}

		try {
			// The first child is used as the parent, so the new tag lands at the end of the root,
			// assuming nothing comes before the root element. orderFieldsRps later moves it into
			// its ORDEM slot.
			Node parent = documento.getFirstChild();
			Node node = XPathAPI.selectSingleNode(documento, "*//tsDesOtrRtn");
			if (node == null) {
				Element elTsDesOtrRtn = documento.createElement("tsDesOtrRtn");
				// Empty text still makes the element present, which is the point of this step.
				elTsDesOtrRtn.setTextContent("");
				parent.appendChild(elTsDesOtrRtn);
				// importNode copies the element into the extended document, because a DOM node
				// cannot belong to two documents.
				documentoExtendido.getFirstChild()
						.appendChild(documentoExtendido.importNode(elTsDesOtrRtn, true));
			}
		} catch (TransformerException e) {
		  LOGGER.error(e.getMessage(), e);
		}

		// #GovernaNote - Obriga o tsObs mesmo que em branco
		try {
			Node parent = documento.getFirstChild();
			Node node = XPathAPI.selectSingleNode(documento, "*//tsObs");
			if (node == null) {
				Element elTsObs = documento.createElement("tsObs");
				elTsObs.setTextContent("");
				parent.appendChild(elTsObs);
				documentoExtendido.getFirstChild()
						.appendChild(documentoExtendido.importNode(elTsObs, true));
			}
		} catch (TransformerException e) {
		  LOGGER.error(e.getMessage(), e);
		}

		// Governa note - Calcular o tsCodVer
		try {
			// Precondition: tsNumRps and tsCodVer must exist in the plain document and tsCodVer in
			// the extended one. If any is missing, a NullPointerException escapes this block,
			// since only TransformerException is caught.
			Node nodeTsNumRps = XPathAPI.selectSingleNode(documento, "*//tsNumRps");
			Node nodeTsCodVer = XPathAPI.selectSingleNode(documento, "*//tsCodVer");
			Node nodeTsCodVerExt = XPathAPI.selectSingleNode(documentoExtendido, "*//tsCodVer");

			String numeroRPS = nodeTsNumRps.getTextContent();
			// This runs a second issuer lookup, which reaches the database through getEmitente.
			String codVer = GovernaUtil.getCodVer(getEmitente(documento, documentoExtendido), numeroRPS);

			nodeTsCodVer.setTextContent(codVer);
			nodeTsCodVerExt.setTextContent(codVer);
		} catch (TransformerException e) {
		  LOGGER.error(e.getMessage(), e);
		}

		// Each document is changed in place before the parent's init sees it.
		return super.init(documento, documentoExtendido);
	}

	private void orderFieldsRps(Document documento, Document documentoExtendido) {

		// Result per document: root children whose names are not in ORDEM keep their original
		// order at the front, and the listed ones follow in ORDEM order. For example, children
		// tsObs, X, tsNumRps become X, tsNumRps, tsObs. Only the first child of each listed name
		// is moved.
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			Node rps = doc.getDocumentElement();
			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					// The path is relative to the root, so it matches only a direct child element
					// with that name.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
				  LOGGER.error(e.getMessage(), e);
				}
			}

			// The nodes were already gathered in ORDEM sequence, so sorting by ORDEM index leaves
			// that sequence as it is.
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
					}

					if (i2 > i1) {
						return -1;
					}

					return 0;
				}

			});

			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
	}

	private void consultPropertyVrsImp(Document documento, Document documentoExtendido) {

		Emitente emitente = getEmitente(documento, documentoExtendido);
		if (emitente == null || emitente.getCodigoMunicipio() == null) {
			return;
		}
		String municipio = emitente.getCodigoMunicipio().toString();

		// 1º validar por municipio
		String vlPropriedadePorMunicipio = ConfigCache.INSTANCE.getString("GOVERNA_TSVERIMP_" + municipio);
		if (StringUtils.isNotEmpty(vlPropriedadePorMunicipio))
			alteraValorTsVrsImp(documento, documentoExtendido, vlPropriedadePorMunicipio);
		else {
			// This is a plain substring test on the whole setting, not a parsed list. A setting
			// "1234567;7654321" matches code 1234567, and it would also match any shorter code
			// that appears inside it.
			Boolean existePropriedade = ConfigCache.INSTANCE.getString("GOVERNA_TSVRSIMP_5", "").contains(municipio);
			if (existePropriedade)
				alteraValorTsVrsImp(documento, documentoExtendido, "5");
		}
	}

	private void alteraValorTsVrsImp(Document documento, Document documentoEstendido, String valor) {
		try {
			// Recebe a Tag tsVrsImp dos dois documentos.
			Node nodeTsVrsImp = XPathAPI.selectSingleNode(documento, "*//tsVrsImp");
			Node nodeTsVrsImpExtendido = XPathAPI.selectSingleNode(documentoEstendido, "*//tsVrsImp");
			// A missing tsVrsImp is left missing; the value is only written where the tag already
			// exists.
			if (nodeTsVrsImp != null) {
				nodeTsVrsImp.setTextContent(valor);
			}
			if (nodeTsVrsImpExtendido != null) {
				nodeTsVrsImpExtendido.setTextContent(valor);
			}
		} catch (TransformerException e) {
		  LOGGER.error("Erro ao manipular o valor do campo tsVrsImp", e);
		}
	}

	@Override
	protected boolean validate(ParametroEmitente parametro, Document document, EnDocumentType type,
	    StringBuffer error) {
		String strDoc = FilaScanner.extractDocument(document);
		// The prefixes are removed from the whole serialized text, including element content, and
		// the text is parsed again so the parent validates an unprefixed copy.
		strDoc = strDoc.replace("rgm:", "");
		strDoc = strDoc.replace("rgm1:", "");
		strDoc = strDoc.replace("rgm2:", "");
		return super.validate(parametro, FilaScanner.createDocument(strDoc), type, error);
	}

	public void adicionarQuebraLinha(final Emitente emitente, final Document documento,
	    final Document documentoExtendido) {

		// Incl parte Adicionais
		try {
			// Every InformacoesAdicionais below the root of each document is rewritten using the
			// issuer's municipality code. Any exception, including a null emitente, is caught and
			// logged, so one document may be changed while the other is not.
			NodeList lista = XPathAPI.selectNodeList(documento, "*//InformacoesAdicionais");
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					node
						.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
						    node.getTextContent()));
				}
			}

			lista = XPathAPI.selectNodeList(documentoExtendido, "*//InformacoesAdicionais");
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					node
						.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
						    node.getTextContent()));
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao adicionar quebra de linha para o padrão Governa.", e);
		}

	}

	protected Document[] alterarDocumentosTomadorNaoIdentificado(final Document documento, final Document documentoExtendido) {

		Node tomadorNaoIdentificadoEx = TypeUtils
			.getElement(documentoExtendido.getDocumentElement(), TagM.TOMADOR_NAO_IDENTIFICADO.getDescricao());
		Node tomadorNaoIdentificado = TypeUtils.getElement(documento.getDocumentElement(),
		    TagM.TOMADOR_NAO_IDENTIFICADO.getDescricao());
		// The marker must be present in both documents for anything to happen here; if it appears
		// in only one, that one keeps its marker.
		if (tomadorNaoIdentificado != null && tomadorNaoIdentificadoEx != null) {

			// Only the exact text "1" or "S" fills in the placeholder client. Any other value
			// still leads to the marker being removed.
			if (tomadorNaoIdentificado.getTextContent().matches("[1S]")) {

				Emitente emi = getEmitente(documento, documentoExtendido);
				// Without an issuer, the client's city becomes an empty string.
				String cidadePrestador = emi != null ? emi.getMunicipio() : "";
				String ufPrestador = emi != null ? Util.getDescricaoUF(emi.getUf()) : "";

				organizarTomadorNaoIdentificado(documento, cidadePrestador, ufPrestador);
				organizarTomadorNaoIdentificado(documentoExtendido, cidadePrestador, ufPrestador);
			}

			// removeChild requires the marker to be a direct child of each document's first child;
			// otherwise the DOM throws.
			documento.getFirstChild().removeChild(tomadorNaoIdentificado);
			documentoExtendido.getFirstChild().removeChild(tomadorNaoIdentificadoEx);
		}

		// Runs on every call, whatever the marker says. It depends on ORDEM having been filled by
		// orderDocuments.
		orderFieldsRps(documento, documentoExtendido);

		return new Document[] { documento, documentoExtendido };
	}

	private void organizarTomadorNaoIdentificado(Document doc, String cidadePrestador,
	    String ufPrestador) {

		// Each client field is fetched or created under the root through carregarOuCriar and then
		// overwritten with a fixed placeholder. tsTlfTmd, at the end, is only ensured and keeps
		// its current value.
		Node cpfTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsNumDocTmd");
		cpfTomador.setTextContent("00000000000");

		Node nomeTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsNomTmd");
		nomeTomador.setTextContent("Tomadores Diversos");

		Node inscEstadTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsInsEstTmd");
		inscEstadTomador.setTextContent("");

		Node inscMunTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsInsMunTmd");
		inscMunTomador.setTextContent("");

		Node enderecoTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsDesEndTmd");
		enderecoTomador.setTextContent("Tomadores Diversos");

		Node bairroTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsNomBaiTmd");
		bairroTomador.setTextContent("Tomadores Diversos");

		Node cidadeTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsNomCidTmd");
		cidadeTomador.setTextContent(cidadePrestador);

		Node ufTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsCodEstTmd");
		ufTomador.setTextContent("MG");

		Node emailTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsEmlTmd");
		emailTomador.setTextContent("");

		Node cepTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsCEPTmd");
		cepTomador.setTextContent("00000000");

		carregarOuCriar(doc, doc.getFirstChild(), "tsTlfTmd");
	}

	public Document[] alteraDocumentosTomadorEstrangeiro(final Document documento,
	    final Document documentoExtendido) {

		Node tomadorEstrangeiroEx = TypeUtils
			.getElement(documentoExtendido.getDocumentElement(), TagM.TOMADOR_ESTRANGEIRO.getDescricao());
		Node tomadorEstrangeiro = TypeUtils.getElement(documento.getDocumentElement(),
		    TagM.TOMADOR_ESTRANGEIRO.getDescricao());
		if (tomadorEstrangeiroEx != null && tomadorEstrangeiro != null) {
			// Unlike the unidentified-client step, this flag is read from the extended document
			// only, and the rewrite is then applied to both documents.
			if (tomadorEstrangeiroEx.getTextContent().matches("[1S]")) {
				organizarTomadorEstrangeiro(documento);
				organizarTomadorEstrangeiro(documentoExtendido);
			}

			// Remove TAGS de no documento
			documentoExtendido.getFirstChild().removeChild(tomadorEstrangeiroEx);
			documento.getFirstChild().removeChild(tomadorEstrangeiro);
		}
		// Foreign-client handling always continues into the unidentified-client step, so that step
		// and the final reordering run on both paths.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}

	private void organizarTomadorEstrangeiro(Document doc) {

		Node cpfCnpjTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsNumDocTmd");
		Node idTomadorEstrangeiro = carregarOuCriar(doc, doc.getFirstChild(), "tsInsMunTmd");
		// The foreign identifier moves from tsInsMunTmd to tsNumDocTmd. For example, tsInsMunTmd
		// "AB123" becomes tsNumDocTmd "AB123" and tsInsMunTmd "". The value is read before the
		// field is blanked, so these two lines cannot be swapped.
		cpfCnpjTomador.setTextContent(idTomadorEstrangeiro.getTextContent());
		idTomadorEstrangeiro.setTextContent("");

		// Ajustar uf do cliente para 'EX'
		Node ufTomador = carregarOuCriar(doc, doc.getFirstChild(), "tsCodEstTmd");
		ufTomador.setTextContent("EX");

		carregarOuCriar(doc, doc.getFirstChild(), "tsEmlTmd");

		carregarOuCriar(doc, doc.getFirstChild(), "tsTlfTmd");

	}

	@Override
	protected String getInfNodeName() {
		// Root name shared with the static block's criarTagsComplementares call.
		return TAG_RAIZ;
	}

}
