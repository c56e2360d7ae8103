/*
 * Reads the replies of one municipal NFS-e web service, using its own tag names (sit, mot,
 * infNFSe, dataHoraEmissao, codigoVerifica, numero), and turns them into per-document result maps
 * for the parent RPS-return task. obterRetornoDocumentos drives the flow. It queries the lote
 * service again and throws LoteNaoProcessadoException while the lote is unprocessed. Then, for
 * each NFSe, it stores the raw reply, logs every returned message to history and builds one map
 * from the error handlers or, when they add nothing, from processaDocumentoAutorizado.
 * updateDocument then fills the key, number and print URL of authorised documents before handing
 * them to the parent, while the status helpers map reply codes to lote and document states.
 */
package com.evbenix.nfse.micromap.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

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

/**
 * All fields are static constants, so instances hold no state beyond what the parent keeps.
 */
public class RetornoRPSMicroMapTask extends RetornoRPSTask {

	private static final Logger LOGGER = Logger.getLogger(RetornoRPSMicroMapTask.class);
	/**
	 * Day/month/year with 24-hour time, used only by getDataRecebimentoNFSeX to parse
	 * dataHoraEmissao.
	 */
	private static final String STR_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
	/**
	 * Compared ignoring case in isCancelada.
	 */
	private static final String CANCELADA = "CANCELADA";

	public RetornoRPSMicroMapTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * The number is ignored; with the document as context this selects every mot element below the
	 * root element.
	 */
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//mot";
	}

	/**
	 * The code is the text before the first space, e.g. "E12 Error campo" gives "E12"; empty text
	 * gives "" because split returns one empty token.
	 */
	protected String getCodigoEvento(Element evento) {
		String ret = "";
		if (evento.getTextContent() != null) {
			String erro = evento.getTextContent();
			String erros[] = erro.split(" ");
			ret = erros[0];
		}
		return ret;
	}

	/**
	 * Keeps every word that does not contain "Error", each preceded by a space, so "E12 Error
	 * campo" gives " E12 campo" with a leading space and the code still included.
	 */
	protected String getMensagemEvento(Element evento) {
		if (evento.getTextContent() != null) {
			String mensagem = evento.getTextContent();
			String mensagens[] = mensagem.split(" ");
			String mensagemRetorno = "";
			for (final String s : mensagens) {
				if (!s.contains("Error")) {
					mensagemRetorno = mensagemRetorno + " " + s;
				}
			}
			return mensagemRetorno;
		} else {
			return "";
		}
	}

	/**
	 * Tries three sources in order and stops at the first non-empty one: mot elements (only when
	 * sit is 200), then MensagemRetorno elements, then the lote XPath from
	 * getMensagemRetornoLoteXPath.
	 */
	protected NodeList getListMensagensErro(Document doc, String strNumeroRps) throws TransformerException {
		Node status = XPathAPI.selectSingleNode(doc, "*//sit");
		// An empty list lets the getLength checks below fall through when sit is missing or not
		// 200.
		NodeList eventosNFSe = new NodeList() {
			@Override
			public Node item(final int index) {
				return null;
			}

			@Override
			public int getLength() {
				return 0;
			}
		};
		if (status != null && status.getTextContent().equals("200")) {
			eventosNFSe = XPathAPI.selectNodeList(doc, getMensagemRetornoXPath(strNumeroRps));
			LOGGER.debug("Tamanho da lista de enventos (1): " + eventosNFSe.getLength());
		}

		if (eventosNFSe.getLength() == 0) {
			eventosNFSe = doc.getElementsByTagName("MensagemRetorno");
			LOGGER.debug("Tamanho da lista de eventos (2): " + eventosNFSe.getLength());
		}

		if (eventosNFSe.getLength() == 0) {
			eventosNFSe = XPathAPI.selectNodeList(doc, getMensagemRetornoLoteXPath(strNumeroRps));
			LOGGER.debug("Tamanho da lista de eventos (3): " + eventosNFSe.getLength());
		}
		return eventosNFSe;
	}

	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		// The number is ignored; returns the first infNFSe below the root, or null if there is
		// none.
		return (Element) XPathAPI.selectSingleNode(doc, "*//infNFSe");
	}

	/**
	 * Expects at least one dhRecbto element. A date-only value gains "T00:00:00", and a value with
	 * date, space and time has the space replaced by "T". In both cases the result is date, "T",
	 * time.
	 */
	protected String getDataEmissaoNFSe(Element nfseElement) {
		String data = "";
		data = nfseElement.getElementsByTagName("dhRecbto").item(0).getTextContent();
		if (!data.contains(":"))
			data += "T00:00:00";
		if (!data.contains("T")) {
			data = data.replace(" ", "T");
		}
		return data;
	}

	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		return TypeUtils.getElementValue(nfseElement, "codigoVerifica");
	}

	protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
		return TypeUtils.getElement(dadosExtendidos.getDocumentElement(), "numero");
	}

	/**
	 * Only AUTORIZADA documents are enriched; every other document, and null, goes straight to the
	 * parent update.
	 */
	@Override
	protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe documento) throws SQLException {
		if (documento != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
			try {
				Document dadosNFSe = getDocumentoNFSe(documento);
				Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO()
						.retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());
				String urlTemplate = prefeitura.getUrlTemplate();
				if (dadosNFSe != null) {
					// getNumeroNfse yields 0 when the extended data has no numero element, which
					// would give fifteen zeros in the key.
					final Long numeroNfse = getNumeroNfse(dadosNFSe);
					String chave = null;
					// chave is null at this point, so this branch always builds the key from its
					// parts.
					if (chave == null || chave.isEmpty()) {
						final Emitente emitente = documento.getEmitente();
						// The UF code is left-padded to two digits, e.g. 5 becomes "05".
						String uf = Byte.toString(emitente.getUf().byteValue());
						uf = "00".substring(0, 2 - uf.length()) + uf;
						final String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
						// Takes the five characters at positions 2 to 6 of the issue date's string
						// form.
						final String dataEmissao = String.valueOf(documento.getDataEmissao()).substring(2, 7);
						String serie = documento.getSerie();
						// The series is padded to five characters ("1" becomes "00001", null
						// becomes "00000"); a series longer than five makes substring throw.
						serie = (serie != null) ? "00000".substring(0, 5 - serie.length()) + serie : "00000";
						String numero = numeroNfse.toString();
						// The number is padded to fifteen digits, e.g. 123 becomes
						// "000000000000123".
						final String numeroNFSe = "000000000000000".substring(0, 15 - numero.length()) + numero;
						// The key joins 2 UF digits, 5 date characters, the formatted CNPJ, 5
						// series characters and 15 number digits.
						chave = uf + dataEmissao + cnpj + serie + numeroNFSe;
					}

					documento.setChaveNFSe(chave);
					documento.setNumeroNFSe(numeroNfse);
					createUrlImpressao(documento, urlTemplate);
				}
			} catch (final SAXException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (final IOException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
		super.updateDocument(documentoDAO, documento);
	}

	// retorna verdadeiro se a nfse esta cancelada
	public Boolean isCancelada(Document document) {
		// A null document, or a cancelada value other than CANCELADA in any letter case, gives
		// false.
		boolean ret = false;
		if (document != null) {
			final String cancelada = TypeUtils.getElementValue(document.getDocumentElement(), "cancelada");
			if (cancelada.equalsIgnoreCase(CANCELADA)) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Any exception inside is logged and the map filled so far is returned, so the caller may get
	 * an empty or partial map.
	 */
	protected Map<String, Object> processaDocumentoAutorizado(final Lote<NFSe> lote, final NFSe nfse,
			final Document xmlConsultaLote) throws SAXException, IOException, ParserConfigurationException,
			ServiceException {
		Document xmlConsultaLoteRps = xmlConsultaLote;
		final Map<String, Object> dados = new HashMap<String, Object>();
		try {
			final long numeroDocumento = nfse.getNumeroDocumento();
			final String strNumeroRps = String.valueOf(numeroDocumento);

			LOGGER.debug("Irá buscar o elemento da nfse no xml através do número do Rps: " + strNumeroRps
					+ " no documento: \r\n" + FilaScanner.extractDocument(xmlConsultaLoteRps));
			Element nfseElement = xmlConsultaLoteRps.getDocumentElement();
			// Throwing here jumps to the catch below, so a reply with no root content yields an
			// empty map.
			if (nfseElement == null || !nfseElement.hasChildNodes()) {
				throw new Exception("XML retornado pela prefeitura fora do padrao: "
						+ FilaScanner.extractDocument(xmlConsultaLoteRps));
			}
			// Verificar se o documento em questão substitui alguma nfse
			final Element elNroNFSeSubs = getNfseSubstituidaElement(nfseElement);
			// When the reply names a replaced NFSe, the AUTORIZADA document with that number for
			// the same emitente is marked SUBSTITUIDA, logged to its history and saved. A
			// non-numeric number makes parseLong throw, which ends the method through the catch.
			if (elNroNFSeSubs != null && !elNroNFSeSubs.getTextContent().isEmpty()) {
				final long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());

				final DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractDAOFactory.getFactory();
				final NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(new Long(nroNFSeSubs),
						nfse.getEmitente(), new DocumentoStatus[] { DocumentoStatus.AUTORIZADA });
				if (nfseSubs != null) {
					nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
					factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(),
							"NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
					factory.getDocumentoDAO().update(nfseSubs);
				}
			}

			// The whole root element is serialised in the platform default charset before the
			// declared encoding is rewritten.
			final String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
			// The declared encoding is rewritten from UTF-8 to ISO-8859-1. The bytes themselves
			// are encoded in ISO-8859-1 to match.
			dados.put("dadosExtendidos", dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1")
					.getBytes(Charset.forName("ISO-8859-1")));
			// dtRetorno, DataEmissao and DataRecebimento all come from dataHoraEmissao and are
			// null when it is empty; numeroProtocolo and CodigoVerificacao both come from
			// codigoVerifica.
			dados.put("dtRetorno", getDataRecebimentoNFSeX(nfseElement));
			dados.put("numeroProtocolo", getCodigoVerificacaoNFSe(nfseElement));
			// Fixed code "100" is set for cStat and codigoMensagem; retornarStatusDocumento keeps
			// AUTORIZADA only for that code.
			dados.put("cStat", "100");
			dados.put("codigoMensagem", "100");
			dados.put("motivo", "NFSe emitida pela Prefeitura");
			dados.put("DataEmissao", getDataRecebimentoNFSeX(nfseElement));
			dados.put("CodigoVerificacao", getCodigoVerificacaoNFSe(nfseElement));
			dados.put("DataRecebimento", getDataRecebimentoNFSeX(nfseElement));
			dados.put("ProtocoloEnvio", lote.getNumeroRecibo());
			dados.put("urlImpressao", getUrlImpressao(xmlConsultaLoteRps, nfse.getAmbiente(), nfse.getEmitente()));
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return dados;
	}

	protected Element getNfseSubstituidaElement(final Element compNFSe) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(compNFSe, "*//NfseSubstituida");
	}

	/**
	 * Returns null when dataHoraEmissao is missing or empty; text not matching STR_DATE_FORMAT
	 * throws ParseException.
	 */
	protected Date getDataRecebimentoNFSeX(final Element doc)
			throws DOMException, ParseException, TransformerException {
		Date date = null;

		final String data = TypeUtils.getElementValue(doc, "dataHoraEmissao");
		if (StringUtils.isNotEmpty(data)) {
			date = FastDateFormat.getInstance(STR_DATE_FORMAT).parse(data);
		}
		return date;
	}

	protected String getProtocoloEnvio(final Document doc) {
		// Expects at least one Protocolo element in the document.
		return doc.getElementsByTagName("Protocolo").item(0).getTextContent();
	}

	/**
	 * Returns one map per lote document, in lote order.
	 */
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, final String moduleName,
			final Lote<NFSe> lote) throws Exception {
		// A fresh lote query replaces the passed document when it returns one; a null result keeps
		// the argument.
		final Document xmlConsultaLoteRps = obterXMLConsultaLoteRps(lote);
		if (xmlConsultaLoteRps != null) {
			xml = xmlConsultaLoteRps;
		}
		if (!isLoteProcessado(xml, lote)) {
			throw new LoteNaoProcessadoException();
		}
		final List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		final List<NFSe> documentos = lote.retornarDocumentos();
		for (final NFSe nfse : documentos) {
			final Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
			final DocumentoDAO<NFSe> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			// The full reply is stored on each NFSe and saved before its messages are examined.
			nfse.setDadosRetorno(FilaScanner.extractDocument(xml).getBytes());
			LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(xml));
			documentoDao.update(nfse);
			final List<Map<String, String>> listaErrosHistorico = new ArrayList<Map<String, String>>(0);
			// Every message is logged to history as an error before the result map is built.
			final List<Map<String, String>> listaErrosLote = getListaMensagemRetornoLote(xml, nfse.getNumeroDocumento());
			if (listaErrosLote != null && !listaErrosLote.isEmpty()) {
				listaErrosHistorico.addAll(listaErrosLote);
				for (final Map<String, String> map : listaErrosLote) {
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(),
							map.get("codigo") + " - " + map.get("mensagem"), HistoricoStatus.ERRO);
				}
			}
			final List<Map<String, String>> listaErros = getListaMensagemRetorno(xml, nfse.getNumeroDocumento());
			if (listaErros != null && !listaErros.isEmpty()) {
				listaErrosHistorico.addAll(listaErros);
				for (final Map<String, String> map : listaErros) {
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(),
							map.get("codigo") + " : " + map.get("mensagem") + " Correï¿½ï¿½o: "
									+ map.get("correcao"),
							HistoricoStatus.ERRO);
				}
			}
			// Lote errors are applied first and document errors second, so on equal keys (cStat,
			// codigoMensagem, motivo) the document-error values overwrite the lote ones.
			if (listaErrosLote != null && !listaErrosLote.isEmpty()) {
				dados.putAll(processaDocumentoComErroLote(xml, listaErrosLote));
			}
			if (listaErros != null && !listaErros.isEmpty()) {
				dados.putAll(processaDocumentoComErroDocumento(xml, listaErros));
			}
			// The authorised path is taken only when neither error list added anything.
			if (dados.isEmpty()) {
				// Passes the lote-query result when present, otherwise the incoming xml.
				dados.putAll(processaDocumentoAutorizado(lote, nfse, xml));
			}
			dados.put("chave", nfse.getChave());

			if (listaErrosHistorico != null && !listaErrosHistorico.isEmpty()) {
				dados.put("historicos", listaErrosHistorico);
			}
			// Authorised documents return their extended-data bytes as dadosRetorno; all others
			// return the bytes of the whole reply in the default charset.
			if (dados.get("dadosExtendidos") == null) {
				dados.put("dadosRetorno", FilaScanner.extractDocument(xml).getBytes());
			} else {
				dados.put("dadosRetorno", dados.get("dadosExtendidos"));
			}
		}
		return ret;
	}

	/**
	 * The first message whose code matches a duplicity prefix sets only cStat and codigoMensagem
	 * and wins; with no match, the generic lote handling is used instead.
	 */
	protected Map<String, Object> processaDocumentoComErroDocumento(final Document document,
			final List<Map<String, String>> listaErros) {
		final Map<String, Object> dados = new HashMap<String, Object>();
		for (final Map<String, String> mensagem : listaErros) {
			if (isCodigoDuplicidade(mensagem.get("codigo"))) {
				dados.put("cStat", mensagem.get("codigo"));
				dados.put("codigoMensagem", mensagem.get("codigo"));
				break;
			}
		}

		if (!dados.isEmpty()) {
			return dados;
		}
		return processaDocumentoComErroLote(document, listaErros);
	}

	/**
	 * Matching is by substring, not prefix, so an entry "10" also matches the code "110". A null
	 * code throws NullPointerException.
	 */
	protected boolean isCodigoDuplicidade(final String cStat) {
		for (final String prefixoErro : getCodigosDuplicidade()) {
			if (cStat.contains(prefixoErro)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each message overwrites the same keys, so with messages coded A then B the map ends with
	 * cStat B. The list builders in this class put no correcao key, so with their lists motivo is
	 * the message alone.
	 */
	protected Map<String, Object> processaDocumentoComErroLote(final Document document,
			final List<Map<String, String>> listaErros) {
		final Map<String, Object> dados = new HashMap<String, Object>();
		if (listaErros != null && !listaErros.isEmpty()) {
			for (final Map<String, String> mensagem : listaErros) {
				dados.put("cStat", mensagem.get("codigo"));
				dados.put("codigoMensagem", mensagem.get("codigo"));
				dados.put("motivo", mensagem.get("mensagem")
						+ ((mensagem.get("correcao") != null) ? (" - Correï¿½ï¿½o: " + mensagem.get("correcao"))
								: ""));
			}
		}
		try {
			// A date that fails getDateFormat is logged and dtRetorno is left out, while the code
			// and message keys stay.
			final String dataEmissaoTxt = getDataRecebimento(document.getDocumentElement());
			final Date dataEmissao = ((dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty())
					? getDateFormat().parse(dataEmissaoTxt) : null);
			if (dataEmissao != null) {
				dados.put("dtRetorno", dataEmissao);
			}
		} catch (final ParseException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return dados;
	}

	/**
	 * Queries by the key of the lote's first document, so an empty lote throws. The result is null
	 * when the factory gives no client.
	 */
	protected Document obterXMLConsultaNotaRps(final Lote<NFSe> lote)
			throws SAXException, IOException, ParserConfigurationException, ServiceException {
		final Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "consultaLote");
		contexto.put("emitente", lote.getEmitente());
		final String url = ServiceLocator.getInstance().getURL(contexto);
		final WSConsultaDocumento wsConsultaNFSE = AbstractWsFactory.getFactory(contexto)
				.getWsConsultaDocumento(url, lote.getEmitente());
		if (wsConsultaNFSE != null) {
			final Map<String, Object> consultaLote = wsConsultaNFSE.sendData(lote.getEmitente().getParametro(),
					lote.getDocumentos().get(0).getChave());
			final String retorno = (String) consultaLote.get("xmlRetorno");
			LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
			// The reply is turned into bytes with the platform default charset before parsing.
			return XMLUtils.parse(new ByteArrayInputStream(retorno.getBytes()));
		}
		return null;
	}

	/**
	 * Returns null when there is no client or the service returns null.
	 */
	protected Document obterXMLConsultaLoteRps(final Lote<NFSe> lote)
			throws SAXException, IOException, ParserConfigurationException, ServiceException {
		final Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "consultaLote");
		contexto.put("emitente", lote.getEmitente());
		final String url = ServiceLocator.getInstance().getURL(contexto);
		final WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto)
				.getWsConsultaLote(url, lote.getEmitente());
		if (wsConsultaLoteRPs != null) {
			String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
			// A reply without an XML declaration gets one that declares ISO-8859-1 before parsing.
			if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
				consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
			}
			LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
			// resposta externa: entidades externas desativadas
			final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builderFactory.setExpandEntityReferences(false);
			return consultaLote == null ? null : builderFactory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(consultaLote.getBytes()));
		}
		return null;
	}

	/**
	 * Each returned message becomes a map with codigo and mensagem; any exception is logged and
	 * the list built so far is returned.
	 */
	protected List<Map<String, String>> getListaMensagemRetornoLote(final Document document, final long numeroRPS) {
		final List<Map<String, String>> listaRetorno = new ArrayList<Map<String, String>>(0);
		try {
			final NodeList lista = getListMensagensErro(document, String.valueOf(numeroRPS));
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					final Element item = (Element) lista.item(i);
					final Map<String, String> historico = new HashMap<String, String>();
					historico.put("codigo", getCodigoEvento(item));
					historico.put("mensagem", getMensagemEvento(item));
					listaRetorno.add(historico);
				}
			}
		} catch (final Exception e) {
			LOGGER.error("Erro ao adicionar o cï¿½digo/mensagem da lista de mensagens de retorno do lote", e);
		}
		return listaRetorno;
	}

	/**
	 * Same extraction as the lote variant: codigo and mensagem per message, with exceptions logged
	 * and the partial list returned.
	 */
	protected List<Map<String, String>> getListaMensagemRetorno(final Document document, final long numeroRPS) {
		final List<Map<String, String>> listaRetorno = new ArrayList<Map<String, String>>(0);
		try {
			final NodeList lista = getListMensagensErro(document, String.valueOf(numeroRPS));
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					final Element item = (Element) lista.item(i);
					final Map<String, String> historico = new HashMap<String, String>();
					historico.put("codigo", getCodigoEvento(item));
					historico.put("mensagem", getMensagemEvento(item));

					listaRetorno.add(historico);
				}
			}
		} catch (final Exception e) {
			LOGGER.error("Erro ao adicionar o cï¿½digo/mensagem da lista de mensagens de retorno", e);
		}
		return listaRetorno;
	}

	protected String getMensagemCorrecao(final Element evento) {
		// Expects at least one Correcao element under the event.
		return evento.getElementsByTagName("Correcao").item(0).getTextContent();
	}

	/**
	 * Blank codes map to PROCESSADO_COM_ERRO, non-numeric codes are treated as 3, and numbers
	 * outside 1 to 4 give null. With this class's getCodigoStatus, which returns only "erro" or
	 * "4", the outcome is PROCESSADO_COM_ERRO or PROCESSADO_COM_SUCESSO.
	 */
	protected LoteStatus retornarStatusLote(final Document doc) {
		String codigoStatus = getCodigoStatus(doc);
		codigoStatus = StringUtils.defaultIfBlank(codigoStatus, "erro");
		if (codigoStatus.equals("erro")) {
			return LoteStatus.PROCESSADO_COM_ERRO;
		}
		if (!StringUtils.isNumeric(codigoStatus)) {
			codigoStatus = "3";
		}
		final int situacao = Integer.valueOf(codigoStatus);
		LoteStatus status = null;
		switch (situacao) {
		case 1:
			status = LoteStatus.A_ENVIAR;
			break;
		case 2:
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
			break;
		case 3:
		case 4:
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
			break;
		default:
			break;
		}
		return status;
	}

	/**
	 * Reads the first codigo element anywhere in the document: a missing one or "100" gives "4",
	 * and any other value gives "erro".
	 */
	protected String getCodigoStatus(final Document doc) {
		final String status = xpath(doc, "//codigo");
		if (status != null && !status.equals("100")) {
			return "erro";
		}
		return "4";
	}

	/**
	 * Returns the text of the first match, or null when nothing matches; XPath and DOM errors are
	 * rethrown unchecked.
	 */
	protected String xpath(final Document doc, final String expression) {
		try {
			final Node node = XPathAPI.selectSingleNode(doc, expression);
			if (node != null) {
				return node.getTextContent();
			}
			return null;
		} catch (final DOMException e) {
			throw new RuntimeException(e);
		} catch (final TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A blank code reaches the parent as "". Any code other than "100" that the parent maps to
	 * AUTORIZADA is downgraded to REJEITADA.
	 */
	@Override
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		codigo = StringUtils.defaultIfBlank(codigo, "");
		DocumentoStatus status = super.retornarStatusDocumento(codigo);
		if (!codigo.equals("100") && status == DocumentoStatus.AUTORIZADA) {
			status = DocumentoStatus.REJEITADA;
		}
		return status;
	}

	/**
	 * Reads numero below the root: a missing or empty value gives 0, and non-numeric text throws
	 * NumberFormatException.
	 */
	protected Long getNumeroNfse(final Document document) {
		final String numeroNfse = TypeUtils.getElementValue(document.getDocumentElement(), "numero");
		if (StringUtils.isNotEmpty(numeroNfse)) {
			return Long.parseLong(numeroNfse);
		}
		return new Long(0L);
	}
}
