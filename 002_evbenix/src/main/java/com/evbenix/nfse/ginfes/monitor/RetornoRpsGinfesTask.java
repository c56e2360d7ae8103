/*
 * Matches the lots of RPS sent to the city's service with their returned notes, and supplies the
 * rules that the RetornoRPSTask base class applies to that service's replies. A static table pairs
 * each RPS field path with the path of the same field in the returned note, plus optional number
 * formatters, and getKeySet and getValue expose it. obterRetornoDocumentos queries the service
 * once for a lot and stores the raw reply on each document. It then builds one result map per
 * document, either from the reply's error messages or from the note issued for that RPS number,
 * and marks any note that the new one replaces as substituted. The other methods read status and
 * message codes from reply XML, sort a code into rejected or authorized, detect a cancellation
 * block and add a service-item check to the base duplicate comparison.
 */
package com.evbenix.nfse.ginfes.monitor;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.util.MultiValue;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Has no instance state of its own, so every instance reads the same static field table.
 */
public class RetornoRpsGinfesTask extends RetornoRPSTask {

	/**
	 * Each key is a MultiKey pairing an RPS path with the returned-note path for the same field.
	 * Each value is either null or a MultiValue over two DecimalFormats, and either of the two may
	 * be null.
	 */
	private static final MultiKeyMap campoCampoGinfes = new MultiKeyMap();

	static {

		// Two fixed decimal places with a dot separator whatever the default locale, so 1234.5
		// becomes 1234.50 and 7 becomes 7.00.
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		DecimalFormatSymbols dfs = decimalFormat.getDecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(dfs);

		// Formats a fraction as a whole percent: the multiplier 100 turns 0.05 into 5%, and with
		// no fraction digits 0.123 prints as 12%.
		DecimalFormat dfAliquotaRPS = new DecimalFormat("0%");
		dfAliquotaRPS.setMultiplier(100);
		dfAliquotaRPS.setMaximumFractionDigits(0);
		DecimalFormatSymbols dfsa = dfAliquotaRPS.getDecimalFormatSymbols();
		dfsa.setDecimalSeparator('.');
		dfsa = dfAliquotaRPS.getDecimalFormatSymbols();
		dfAliquotaRPS.setDecimalFormatSymbols(dfsa);

		// Same percent pattern but with multiplier 1, for values already in percent: 5 prints as
		// 5% and 2.4 as 2%.
		DecimalFormat dfAliquotaNFSe = new DecimalFormat("0%");
		dfAliquotaNFSe.setMultiplier(1);
		dfAliquotaNFSe.setMaximumFractionDigits(0);
		DecimalFormatSymbols dfsan = dfAliquotaNFSe.getDecimalFormatSymbols();
		dfsan.setDecimalSeparator('.');
		dfsan = dfAliquotaNFSe.getDecimalFormatSymbols();
		dfAliquotaNFSe.setDecimalFormatSymbols(dfsan);

		// Entries with a null value carry no formatter. They cover RPS identification, the
		// operation flags, service codes and description, provider and taker data, and the
		// civil-construction fields.
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/IdentificacaoRps/Numero", "/CompNfse/Nfse/InfNfse/IdentificacaoRps/Numero"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/IdentificacaoRps/Serie", "/CompNfse/Nfse/InfNfse/IdentificacaoRps/Serie"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/IdentificacaoRps/Tipo", "/CompNfse/Nfse/InfNfse/IdentificacaoRps/Tipo"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/NaturezaOperacao", "/CompNfse/Nfse/InfNfse/NaturezaOperacao"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/RegimeEspecialTributacao",
				"/CompNfse/Nfse/InfNfse/RegimeEspecialTributacao"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/OptanteSimplesNacional",
				"/CompNfse/Nfse/InfNfse/OptanteSimplesNacional"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/IncentivadorCultural",
				"/CompNfse/Nfse/InfNfse/IncentivadorCultural"), null);
		// Money amounts carry the dot-decimal formatter in one slot of the pair and null in the
		// other, and the slot differs by field: ValorServicos uses the second slot, ValorPis the
		// first.
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorServicos",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorServicos"), new MultiValue(new DecimalFormat[] {
				null, decimalFormat }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorDeducoes",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorDeducoes"), new MultiValue(new DecimalFormat[] {
				null, decimalFormat }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorPis",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorPis"), new MultiValue(new DecimalFormat[] {
				decimalFormat, null }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorCofins",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorCofins"), new MultiValue(new DecimalFormat[] {
				decimalFormat, null }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorInss",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorInss"), new MultiValue(new DecimalFormat[] {
				decimalFormat, null }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorIr",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorIr"), new MultiValue(new DecimalFormat[] {
				decimalFormat, null }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorCsll",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorCsll"), new MultiValue(new DecimalFormat[] {
				decimalFormat, null }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/IssRetido",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/IssRetido"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorIss",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorIss"), new MultiValue(new DecimalFormat[] { null,
				decimalFormat }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorIssRetido",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorIssRetido"), new MultiValue(new DecimalFormat[] {
				decimalFormat, null }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/OutrasRetencoes",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/OutrasRetencoes"), new MultiValue(new DecimalFormat[] {
				decimalFormat, null }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/BaseCalculo",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/BaseCalculo"), new MultiValue(new DecimalFormat[] {
				null, decimalFormat }));
		// The only entry with both slots set: the first multiplies by 1 and the second by 100, so
		// a stored 5 and a stored 0.05 both render as 5%.
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/Aliquota",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/Aliquota"), new MultiValue(new DecimalFormat[] {
				dfAliquotaNFSe, dfAliquotaRPS }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorLiquidoNfse",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorLiquidoNfse"), new MultiValue(new DecimalFormat[] {
				null, decimalFormat }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/DescontoIncondicionado",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/DescontoIncondicionado"), new MultiValue(new DecimalFormat[] {
				decimalFormat, null }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/DescontoCondicionado",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/DescontoCondicionado"), new MultiValue(new DecimalFormat[] {
				decimalFormat, null }));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/CodigoTributacaoMunicipio",
				"/CompNfse/Nfse/InfNfse/Servico/CodigoTributacaoMunicipio"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Discriminacao",
				"/CompNfse/Nfse/InfNfse/Servico/Discriminacao"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/CodigoMunicipio",
				"/CompNfse/Nfse/InfNfse/Servico/CodigoMunicipio"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Prestador/Cnpj",
				"/CompNfse/Nfse/InfNfse/PrestadorServico/IdentificacaoPrestador/Cnpj"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Prestador/InscricaoMunicipal",
				"/CompNfse/Nfse/InfNfse/PrestadorServico/IdentificacaoPrestador/InscricaoMunicipal"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/IdentificacaoTomador/CpfCnpj/Cnpj",
				"/CompNfse/Nfse/InfNfse/TomadorServico/IdentificacaoTomador/CpfCnpj/Cnpj"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/IdentificacaoTomador/RazaoSocial",
				"/CompNfse/Nfse/InfNfse/TomadorServico/IdentificacaoTomador/RazaoSocial"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Endereco",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Endereco"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Numero",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Numero"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Complemento",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Complemento"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Bairro",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Bairro"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/CodigoMunicipio",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/CodigoMunicipio"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Uf",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Uf"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Cep",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Cep"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Contato/Telefone",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Contato/Telefone"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Contato/Email",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Contato/Email"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/ConstrucaoCivil/CodigoObra",
				"/CompNfse/Nfse/InfNfse/ConstrucaoCivil/CodigoObra"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/ConstrucaoCivil/Art",
				"/CompNfse/Nfse/InfNfse/ConstrucaoCivil/Art"), null);
	}

	/**
	 * Passes both arguments unchanged to the base task and sets up nothing else.
	 */
	public RetornoRpsGinfesTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * Defaults to "4" when the reply has neither a ListaMensagemRetorno nor a Situacao element.
	 * With a message list, only the first Codigo anywhere in the document counts: A02 maps to "2",
	 * codes that isDuplicidade accepts and E105 or E184 map to "4", and any other code is returned
	 * as it is. Without a message list, the text of the first Situacao is returned. An XPath
	 * failure is logged and the code set so far is returned.
	 */
	protected String getCodigoStatus(Document doc) {
		String codigo = "4";

		try {
			if (XPathAPI.selectSingleNode(doc, "*//ListaMensagemRetorno") != null) {
				Node item = XPathAPI.selectSingleNode(doc, "*//Codigo");
				if (item != null) {
					String status = item.getTextContent();
					if ("A02".equals(status)) {
						codigo = "2";
					} else if (isDuplicidade(status) || "E105".equals(status) || "E184".equals(status)) {
						codigo = "4";
					} else {
						codigo = item.getTextContent();
					}
				}
			} else if (XPathAPI.selectSingleNode(doc, "*//Situacao") != null) {
				Node item = XPathAPI.selectSingleNode(doc, "*//Situacao");
				if (item != null) {
					codigo = item.getTextContent();
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage());
		}

		return codigo;
	}

	/**
	 * Gives the base class every RPS and note path pair from the static table.
	 */
	protected Set<?> getKeySet() {
		return campoCampoGinfes.keySet();
	}

	/**
	 * Keeps a true result from the base comparison as it is. Otherwise it adds one check on
	 * ItemListaServico and returns true when that element differs between the sent RPS and the
	 * returned note. The RPS is parsed from the document's sent bytes and the note from the
	 * dadosExtendidos bytes in dadosConsulta, both with the restricted factory below, and bad
	 * input throws out of the method.
	 */
	@Override
	public boolean compararDocumentoEmDuplicidade(Map<String, Object> dadosConsulta, NFSe documento)
			throws SAXException, IOException, ParserConfigurationException {
		boolean emDuplicidade = super.compararDocumentoEmDuplicidade(dadosConsulta, documento);

		if (emDuplicidade == false) {
			Document docRps = newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(documento.getDadosEnvio()));
			Document docNFSe = newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream((byte[]) dadosConsulta.get("dadosExtendidos")));

			if (docRps != null) {
				try {
					Node itemListaServicoRps = XPathAPI.selectSingleNode(docRps, "*//ItemListaServico");
					Node itemListaServicoNFSe = XPathAPI.selectSingleNode(docNFSe, "*//ItemListaServico");

					// An element present on one side only counts as a difference, and this check
					// and the next one cannot both fire.
					if (itemListaServicoRps != null && itemListaServicoNFSe == null) {
						emDuplicidade = true;
						LOGGER.debug("Elemento ItemListaServico do RPS: " + itemListaServicoRps.getTextContent() + 
								"é Diferente do Elemento ItemListaServico da NFSe porque o Elemento ItemListaServico não está presente na NFSe. Documento em Duplicidade");
					}

					if (itemListaServicoNFSe != null && itemListaServicoRps == null) {
						emDuplicidade = true;
						LOGGER.debug("Elemento ItemListaServico da NFSe: " + itemListaServicoNFSe.getTextContent() + 
								"é Diferente do Elemento ItemListaServico do RPS porque o Elemento ItemListaServico não está presente na RPS. Documento em Duplicidade");
					}

					// When both elements exist, dots are stripped and case is ignored before
					// comparing, so 14.01 and 1401 match and give false, while 14.01 and 14.02
					// give true. This branch runs only when both exist, so it never undoes the two
					// checks above.
					if (itemListaServicoRps != null && itemListaServicoNFSe != null
							&& itemListaServicoRps.getTextContent() != null && itemListaServicoNFSe.getTextContent() != null) {
						emDuplicidade = itemListaServicoRps.getTextContent().replace(".", "").equalsIgnoreCase(
								itemListaServicoNFSe.getTextContent().replace(".", "")) ? false : true;

						if (emDuplicidade) {
							LOGGER.debug("Elemento ItemListaServico do RPS: " + itemListaServicoRps.getTextContent() + 
									"está Diferente do Elemento ItemListaServico da NFSe: " + itemListaServicoNFSe.getTextContent() + ". Documento em Duplicidade");
						}
					}
				} catch (TransformerException e) {
					// An XPath error is logged and the result so far is returned.
					LOGGER.error(e.getMessage());
				}
			}
		}

		return emDuplicidade;
	}

	/**
	 * Returns the formatter pair for a key from getKeySet, or null when the entry has no formatter
	 * or the key is not in the table.
	 */
	protected Object getValue(Object multiObjKey) {
		return campoCampoGinfes.get(multiObjKey);
	}

	/**
	 * Builds a fresh factory on each call whose parsers skip external general and parameter
	 * entities, do not load external DTDs and leave entity references unexpanded.
	 */
	private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setExpandEntityReferences(false);
		return dbf;
	}

	/**
	 * Returns one map per document, in the order lote.retornarDocumentos gives them, all built
	 * from a single reply for the whole lot. Every map holds chave, historicos and dadosRetorno.
	 * cStat, codigoMensagem, motivo and descricaoMensagem come from the messages or from a found
	 * note, while dtRetorno, numeroProtocolo and dadosExtendidos come only from a found note.
	 */
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {

		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

		Emitente emitente = lote.getEmitente();
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "retRecepcao");
		contexto.put("emitente", emitente);

		// The service locator picks the URL from the serviceName and emitter in the context, and
		// the web-service factory is chosen from the same context.
		String url = ServiceLocator.getInstance().getURL(contexto);
		WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);
		String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
		LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// the response comes from a remote service: external entities are not resolved
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// getBytes encodes the reply text with the platform default charset before it is parsed.
		Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(consultaLote.getBytes()));

		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			// The map is added before it is filled; later puts still show in the list because it
			// holds the same object.
			ret.add(dados);

			long numeroDocumento = nfse.getNumeroDocumento();

			DocumentoDAO<IDocumento> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			// Each document in the lot gets the whole reply as its dadosRetorno and is saved at
			// once, before its own result is worked out.
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			documentoDao.update(nfse);

			// Messages are searched across the whole reply, not per RPS, so when any exist every
			// document in the lot gets the same list. The fallback matches elements whose tag name
			// is literally ns4:MensagemRetorno, for replies where the unprefixed path finds none.
			NodeList eventosNFSe = XPathAPI.selectNodeList(doc, "*//MensagemRetorno");
			LOGGER.debug("Tamanho da lista de enventos (1): " + eventosNFSe.getLength());
			if (eventosNFSe.getLength() == 0) {
				eventosNFSe = doc.getElementsByTagName("ns4:MensagemRetorno");
				LOGGER.debug("Tamanho da lista de enventos (2): " + eventosNFSe.getLength());
			}

			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				Element evento = (Element) eventosNFSe.item(i);

				String codigo = this.getCodigoMensagem(evento);
				String mensagem = this.getDescricaoMensagem(evento);

				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);
			}

			// The reported code is the first message whose trimmed code starts with E, L or A in
			// either case, and failing that the first message. For codes X1, E160 and L002 the
			// result is E160; an empty code never matches.
			if (!historicos.isEmpty()) {
				String cStat = null;
				String motivo = null;

				for (Map<String, String> primeiraMensagem : historicos) {
					String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim()
							.substring(0, 1) : "";
					if (Arrays.asList("E", "e", "L", "l", "A", "a").contains(cstat)) {
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}

				if (cStat == null) {
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}

				// Each value goes under two key names, so callers reading either name see the same
				// code and text.
				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);

				dados.put("motivo", motivo);
				dados.put("descricaoMensagem", motivo);
			} else {
				// With no messages, the note is found by RPS number. XPath compares the element
				// text with the decimal form of the long, so a reply holding 0123 does not match
				// document 123. When nothing matches, the map gets no status keys.
				Element nfseElement = (Element) XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero='" + numeroDocumento + "']");

				if (nfseElement != null) {
					// These declarations go with the element when it is serialized on its own
					// below, so the ns2, ns3 and ns4 prefixes stay declared in the stored
					// fragment.
					nfseElement.setAttribute("xmlns:ns3", "http://www.ginfes.com.br/servico_consultar_lote_rps_resposta_v03.xsd");
					nfseElement.setAttribute("xmlns:ns4", "http://www.ginfes.com.br/tipos_v03.xsd");
					nfseElement.setAttribute("xmlns:ns2", "http://www.w3.org/2000/09/xmldsig#");

					// Both paths search below the children of the note element, and the base
					// class's DATE_FORMAT must accept the DataEmissao text or parse throws out of
					// the method.
					String dataEmissaoTxt = XPathAPI.selectSingleNode(nfseElement, "*//DataEmissao").getTextContent();
					Date dataEmissao = DATE_FORMAT.parse(dataEmissaoTxt);

					String codigoVerificacao = XPathAPI.selectSingleNode(nfseElement, "*//CodigoVerificacao").getTextContent();
					// The fragment is serialized as ISO-8859-1, any UTF-8 in any letter case is
					// rewritten to ISO-8859-1 to match, and the stored bytes later use the same
					// charset.
					String dadosExtendidos = FilaScanner.extractElement(nfseElement, "ISO-8859-1");
					dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

					// Only NfseSubstituida names an older note to mark; a NfseSubstituidora names
					// the newer note, which is not marked.
					// A non-numeric number makes Long.parseLong throw out of this method.
					Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");

					// Only a non-empty number triggers the lookup. When no stored note has that
					// number for this document's emitter, nothing changes.
					if ( elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null && !elNroNFSeSubs.getTextContent().equals("") ) {

						long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
						DAOFactory<NFSe> factory =  AbstractDAOFactory.getFactory();
						NFSeDAO nfseDao = (NFSeDAO) factory.getDocumentoDAO();
						NFSe nfseSubs = nfseDao.getDocumento(nroNFSeSubs, nfse.getEmitente());

						if ( nfseSubs != null ) {
							// The status change, the history line and the update all apply to the
							// replaced note, and its history names the new document's key. The
							// status is set before update so that the update saves it.
							nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
							factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(),HistoricoStatus.SUCESSO);
							factory.getDocumentoDAO().update(nfseSubs);
						}
					}

					// A found note always yields code 100, with its issue date as dtRetorno and
					// its verification code as the protocol number.
					dados.put("dtRetorno", dataEmissao);
					dados.put("numeroProtocolo", codigoVerificacao);
					dados.put("cStat", "100");
					dados.put("codigoMensagem", "100");
					dados.put("motivo", "NFSe emitida pela Prefeitura");
					dados.put("descricaoMensagem", "NFSe emitida pela Prefeitura");
					dados.put("dadosExtendidos", dadosExtendidos.getBytes("ISO-8859-1"));
				}
			}
			// These three keys are written for every document, whichever branch ran; dadosRetorno
			// repeats the full reply already saved on the document.
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
			dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
		}
		return ret;
	}

	/**
	 * Reads the text of the Codigo element directly under the message, since the relative path
	 * does not search deeper. An XPath error is logged, not rethrown.
	 */
	protected String getCodigoMensagem(Element mensagem) {
		Node codigoMensagem = null;

		try {
			codigoMensagem = XPathAPI.selectSingleNode(mensagem, "Codigo");
		} catch (Exception e) {
			LOGGER.error("Erro ao tentar ler o valor do codigo da mensagem!", e);
		}

		return codigoMensagem.getTextContent();
	}

	/**
	 * Works like getCodigoMensagem but for the direct Mensagem child.
	 */
	protected String getDescricaoMensagem(Element mensagem) {
		Node valorMensagem = null;

		try {
			valorMensagem = XPathAPI.selectSingleNode(mensagem, "Mensagem");
		} catch (Exception e) {
			LOGGER.error("Erro ao tentar ler o valor da mensagem!", e);
		}

		return valorMensagem.getTextContent();
	}

	/**
	 * Returns true only for a non-null document in which the path finds an ns4:NfseCancelamento
	 * node with at least one child node. A null document, a missing node or an XPath error, which
	 * is logged, gives false.
	 */
	public Boolean isCancelada(Document document) {

		if (document != null) {

			try {
				Node nodeCancelamento = XPathAPI.selectSingleNode(document, "//ns4:NfseCancelamento");

				if (nodeCancelamento != null && nodeCancelamento.hasChildNodes()) {
					return true;
				}
			} catch (TransformerException e) {
				LOGGER.error("Erro ao verificar informações do cancelamento no xml vindo da prefeitura! Padrão Ginfes", e);
			}

		}

		return false;
	}

	/**
	 * Codes starting with uppercase A, C, E, L, B or S, and the exact codes 0 and 86, mean
	 * REJEITADA; anything else means AUTORIZADA. So E160 is rejected, while 100, 2, 4 and a
	 * lowercase e160 are authorized. codigo must be non-null.
	 */
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		if (codigo.startsWith("A") || codigo.startsWith("C") || codigo.startsWith("E") ||
				codigo.startsWith("L") || codigo.startsWith("B") || codigo.startsWith("S") ||
				codigo.equals("0") || codigo.equals("86") ) {
			return DocumentoStatus.REJEITADA;
		}
		return DocumentoStatus.AUTORIZADA;
	}

}
