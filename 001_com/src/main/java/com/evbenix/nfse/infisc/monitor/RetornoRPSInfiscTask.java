/*
 * Reads back the outcome of RPS batches from a municipal NFS-e web service and turns each reply
 * into one result map per document. obterRetornoDocumentos drives the flow. It re-queries the
 * batch and stops with LoteNaoProcessadoException while the sit element reports processing. It
 * then extracts messages through getListMensagensErro; when none apply, it queries the note itself
 * and builds an authorized result from its infNFSe element. updateDocument fills the key, number
 * and print URL of authorized notes before the parent saves them. processReturn unwraps replies
 * whose XML arrives as text inside the root element.
 */
package com.evbenix.nfse.infisc.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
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

import java.io.IOException;
import java.io.StringReader;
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
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RetornoRPSInfiscTask extends RetornoRPSTask {

	private static final Logger LOGGER = Logger.getLogger(RetornoRPSInfiscTask.class);
	/**
	 * Pattern for the dEmi element read by getDataRecebimentoNFSeX.
	 */
	private static final String DFYYYYMMDD = "yyyy-MM-dd";
	/**
	 * Pattern for the value from getDataRecebimento, parsed in processaDocumentoComErroLote.
	 */
	private static final String DFDATETIME = "yyyy-MM-dd'T'HH:mm:ss";
	/**
	 * Charset used both for the bytes stored as return data and for the declaration written into
	 * the extended data, so the two agree.
	 */
	private static final String ISOCHARSET = "ISO-8859-1";
	/**
	 * The sit value for which isLoteProcessado returns false and retornarStatusLote reports
	 * RECEBIDO_COM_SUCESSO; any other value, including a missing sit, counts as processed.
	 */
	private static final String LOTE_EM_PROCESSAMENTO = "217";

	public RetornoRPSInfiscTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * The number is ignored: the XPath matches every mot element at any depth below the root's
	 * children, so all messages in the reply are returned whichever RPS is asked about.
	 */
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//mot";
	}

	/**
	 * Returns the first space-separated token of the element text, e.g. "X10 campo invalido"
	 * yields "X10"; a text starting with a space yields an empty token.
	 */
	protected String getCodigoEvento(Element evento) {
		if (evento.getTextContent() != null) {
			// O texto do retorno traz o código seguido da mensagem, separados por espaço
			String erro = evento.getTextContent();
			String[] erros = erro.split(" ");
			return (erros[0]);
		}
		return "";
	}

	/**
	 * Drops every token containing "Error" and joins the rest, each preceded by a space, so the
	 * result keeps a leading space: "Error 45 invalido" becomes " 45 invalido", and an empty text
	 * becomes a single space.
	 */
	protected String getMensagemEvento(Element evento) {
		if (evento.getTextContent() != null) {
			// Remove as partes que contêm "Error" e junta o restante da mensagem
			String mensagem = evento.getTextContent();
			String[] mensagens = mensagem.split(" ");
			String mensagemRetorno = "";
			for (String s : mensagens) {
				if (!s.contains("Error")) {
					mensagemRetorno = mensagemRetorno + " " + s;
				}
			}
			return (mensagemRetorno);
		}
		return "";
	}

	/**
	 * Only a code beginning with "Error" counts as a rejection; any other code, including an empty
	 * one, is treated as authorized.
	 */
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		if (codigo.startsWith("Error")) {
			return DocumentoStatus.REJEITADA;
		} else {
			return DocumentoStatus.AUTORIZADA;
		}
	}

	/**
	 * Tries three sources in turn and returns the first non-empty one. These are the mot elements,
	 * consulted only when sit equals "200"; then every MensagemRetorno element; then the nodes
	 * matched by getMensagemRetornoLoteXPath. The anonymous NodeList starts the search with length
	 * zero, so the later checks still run when the sit branch is skipped.
	 */
	protected NodeList getListMensagensErro(Document doc, String strNumeroRps) throws TransformerException {
		Node status = XPathAPI.selectSingleNode(doc, "*//sit");
		NodeList eventosNFSe = new NodeList() {

			@Override
			public Node item(int index) {
				return null;
			}

			@Override
			public int getLength() {
				return 0;
			}
		};
		if ((status != null) && "200".equals(status.getTextContent())) {
			eventosNFSe = XPathAPI.selectNodeList(doc, getMensagemRetornoXPath(strNumeroRps));
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Tamanho da lista de eventos (1): " + eventosNFSe.getLength());
			}
		}
		if (eventosNFSe.getLength() == 0) {
			eventosNFSe = doc.getElementsByTagName("MensagemRetorno");
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Tamanho da lista de eventos (2): " + eventosNFSe.getLength());
			}
		}
		if (eventosNFSe.getLength() == 0) {
			eventosNFSe = XPathAPI.selectNodeList(doc, getMensagemRetornoLoteXPath(strNumeroRps));
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Tamanho da lista de eventos (3): " + eventosNFSe.getLength());
			}
		}

		return eventosNFSe;
	}

	/**
	 * Returns the first infNFSe element below the root's children, whatever number is passed; null
	 * when absent, which processaDocumentoAutorizado reports as an off-pattern reply.
	 */
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(doc, "*//infNFSe");
	}

	/**
	 * Normalizes dhRecbto into a date-time with a "T" separator. A value with no colon gets
	 * "T00:00:00" appended. A value still lacking "T" has its spaces replaced by "T", so "d h:m:s"
	 * becomes "dTh:m:s".
	 */
	protected String getDataEmissaoNFSe(Element nfseElement) {
		String data = "";
		data = (nfseElement.getElementsByTagName("dhRecbto").item(0)).getTextContent();
		if (!data.contains(":")) {
			// formato xx-xx-xxxx está sem hora, sendo necessário acertar
			data = data + "T00:00:00";
		}
		if (!data.contains("T")) {
			data = data.replace(" ", "T");
		}
		return data;
	}

	/**
	 * Text of the first refNF element, used both as verification code and as protocol number;
	 * empty string when there is none.
	 */
	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		if(nfseElement.getElementsByTagName("refNF").item(0) != null) return(nfseElement.getElementsByTagName("refNF").item(0)).getTextContent();
		return "";
	}

	/**
	 * The absolute path only matches when infNFSe is the root element of the given document.
	 */
	protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
		String xPath = "/infNFSe/Id/nNFS-e";
		return XPathAPI.selectSingleNode(dadosExtendidos, xPath);
	}

	protected Node getChaveNFSeNode(Document dadosExtendidos) throws TransformerException {
		String xPath = "/infNFSe/Id/refNF";
		return XPathAPI.selectSingleNode(dadosExtendidos, xPath);
	}

	/**
	 * Acts only on authorized documents. It reads the stored note XML, takes the key from refNF
	 * and the number from nNFS-e, and builds the print URL from the template of the city found by
	 * the emitter's municipality code. Any failure in these steps is logged and skipped. The
	 * parent update runs in every case, so the document is still saved, just without the extra
	 * fields.
	 */
	@Override
	protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe documento) throws SQLException {
		if (documento != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
			try {
				Document dadosNFSe = getDocumentoNFSe(documento);
				Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());
				String urlTemplate = prefeitura.getUrlTemplate();
				if (dadosNFSe != null) {
					Node nodoChave = getChaveNFSeNode(dadosNFSe);
					Node nodoNumero = getNumeroNFSeNode(dadosNFSe);
					String chave = (nodoChave == null) ? null : nodoChave.getTextContent();
					String numeroNfseAux = (nodoNumero == null) ? null : nodoNumero.getTextContent();
					// When the number starts with "T", every "T" is removed before parsing, e.g.
					// "T123" becomes 123; a non-numeric remainder makes parseLong throw, which the
					// catch below logs.
					if (numeroNfseAux != null && !numeroNfseAux.isEmpty()) {
						if(numeroNfseAux.startsWith("T")) {
							numeroNfseAux = numeroNfseAux.replace("T", "");
						}
					}
					Long numero = (numeroNfseAux == null) ? null : Long.parseLong(numeroNfseAux);
					// Without a refNF key, one is assembled by fixed-width concatenation:
					// two-digit UF, the characters at indexes 2 to 6 of the emission date's string
					// form, the formatted CNPJ, a five-digit series and a fifteen-digit number.
					// Zeros are prefixed by taking a substring of a zero string. For example, UF 4
					// gives "04", series "1" gives "00001", and number "123" gives twelve zeros
					// followed by "123".
					if (chave == null || chave.isEmpty()) {
						Emitente emitente = documento.getEmitente();
						String ufEmi = Byte.toString(emitente.getUf());
						ufEmi = "00".substring(0, 2-ufEmi.length()) + ufEmi;
						String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
						String dataEmissao = String.valueOf(documento.getDataEmissao()).substring(2, 7);
						String serie = documento.getSerie();
						serie = (serie == null) ? "00000" : "00000".substring(0, 5-serie.length()) + serie;
						String numeroNfse = nodoNumero.getTextContent();
						String numeroNFSe = "000000000000000".substring(0, 15-numeroNfse.length()) + numeroNfse;
						chave = ufEmi + dataEmissao + cnpj + serie + numeroNFSe;
					}
					documento.setChaveNFSe(chave);
					documento.setNumeroNFSe(numero);
					createUrlImpressao(documento, urlTemplate);
				}
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
		super.updateDocument(documentoDAO, documento);
	}

	/**
	 * True only when a cancelada element exists anywhere, has child nodes and holds text other
	 * than "N". An empty element, the text "N", a null document or an XPath failure all give
	 * false.
	 */
	public Boolean isCancelada(Document document) {
		if(document != null) {
			try {
				Node nodeCancelamento = XPathAPI.selectSingleNode(document, "//cancelada");
				if(nodeCancelamento != null) {
					if(nodeCancelamento.hasChildNodes()) {
						String nodeSucessoCancelamento = nodeCancelamento.getTextContent();
						if(nodeSucessoCancelamento != null && "N".equals(nodeSucessoCancelamento)) {
							return false;
						}
						return true;
					}
				}
			} catch(TransformerException e) {
				LOGGER.error("Erro ao verificar informaï¿½ï¿½es do cancelamento no xml vindo da prefeitura!", e);
			}
		}
		return false;
	}

	/**
	 * Queries the single note through the document web service and locates its infNFSe element. It
	 * marks any note named in NfseSubstituida as SUBSTITUIDA. It then fills the authorized result:
	 * the extended data bytes, fixed "100" status and message codes, dates from dEmi, the refNF
	 * code and the batch receipt number. Any exception inside the try is only logged, so the
	 * caller may receive an empty or partly filled map.
	 */
	protected Map<String, Object> processaDocumentoAutorizado(Lote<NFSe> lote, NFSe nfse) throws SAXException, IOException, ParserConfigurationException, ServiceException {
		Document xmlConsultaLoteRps = obterXMLConsultaNotaRps(lote);
		Map<String, Object> dados = new HashMap<String, Object>();
		try {
			long numeroDocumento = nfse.getNumeroDocumento();
			String strNumeroRps = String.valueOf(numeroDocumento);
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Irï¿½ busca o elemento da nfse no xml atravï¿½s do nï¿½mero do Rps: " + strNumeroRps
						+ " no documento: \r\n" + FilaScanner.extractDocument(xmlConsultaLoteRps));
			}

			Element nfseElement = getNFSeElement(xmlConsultaLoteRps, strNumeroRps);
			if (nfseElement == null) {
				throw new Exception("XML retornado pela prefeitura fora do padrao: "
						+ FilaScanner.extractDocument(xmlConsultaLoteRps));
			}

			Element elNroNFSeSubs = getNfseSubstituidaElement(nfseElement);
			if (elNroNFSeSubs != null && !elNroNFSeSubs.getTextContent().isEmpty()) {
				long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
				DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				// The lookup is restricted to the same emitter and the AUTORIZADA status; when
				// nothing matches, no status change or history entry is made.
				NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(nroNFSeSubs, nfse.getEmitente(), new DocumentoStatus[] { DocumentoStatus.AUTORIZADA });

				if (nfseSubs != null) {
					nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
					factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
					factory.getDocumentoDAO().update(nfseSubs);
				}
			}

			String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
			// troca a declaração UTF-8 por ISO-8859-1
			dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", ISOCHARSET);
			// The bytes are encoded in ISO-8859-1 so they match the declaration rewritten just
			// above.
			dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName(ISOCHARSET)));
			dados.put("dtRetorno", getDataRecebimentoNFSeX(nfseElement));
			dados.put("numeroProtocolo", getCodigoVerificacaoNFSe(nfseElement));
			dados.put("cStat", "100");
			dados.put("codigoMensagem", "100");
			dados.put("motivo", "NFSe emitida pela Prefeitura");
			dados.put("DataEmissao", getDataRecebimentoNFSeX(nfseElement));
			dados.put("CodigoVerificacao", getCodigoVerificacaoNFSe(nfseElement));
			dados.put("DataRecebimento", getDataRecebimentoNFSeX(nfseElement));
			dados.put("ProtocoloEnvio", lote.getNumeroRecibo());
			dados.put("urlImpressao", (this.getUrlImpressao(xmlConsultaLoteRps, nfse.getAmbiente(), nfse.getEmitente())));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return dados;
	}

	/**
	 * First NfseSubstituida element below the children of the given element, or null.
	 */
	protected Element getNfseSubstituidaElement(Element compNFSe) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(compNFSe, "*//NfseSubstituida");
	}

	/**
	 * Parses dEmi as yyyy-MM-dd, giving midnight of that day in the default time zone. Blank or
	 * missing text gives null, and a malformed value throws ParseException.
	 */
	protected Date getDataRecebimentoNFSeX(Element doc) throws DOMException, ParseException, TransformerException {
		String data = TypeUtils.getElementValue(doc, "dEmi");
		if (StringUtils.isNotBlank(data)) {
			return FastDateFormat.getInstance(DFYYYYMMDD).parse(data);
		} else {
			return null;
		}
	}

	/**
	 * Text of the first Protocolo element.
	 */
	protected String getProtocoloEnvio(Document doc) {
		return (doc.getElementsByTagName("Protocolo").item(0)).getTextContent();
	}

	/**
	 * A fresh batch query replaces the given XML when one is available, and an unprocessed batch
	 * aborts the whole call with LoteNaoProcessadoException. Each document gets a map that is
	 * added to the result first and filled in place. The raw reply is stored on the document and
	 * saved, and the messages found are logged. Then rejection handling runs, or authorized
	 * handling when no message produced data.
	 */
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {
		Document xmlConsultaLoteRps = obterXMLConsultaLoteRps(lote);
		if(xmlConsultaLoteRps != null) {
			xml = xmlConsultaLoteRps;
		}
		if (!isLoteProcessado(xml, lote)) {
			throw new LoteNaoProcessadoException();
		}
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
			}
			DocumentoDAO<NFSe> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			nfse.setDadosRetorno(FilaScanner.extractDocument(xml).getBytes(Charset.forName(ISOCHARSET)));
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(xml));
			}

			documentoDao.update(nfse);

			List<Map<String, String>> listaErrosHistorico = new ArrayList<Map<String, String>>(0);

			List<Map<String, String>> listaErrosLote = getListaMensagemRetornoLote(xml, nfse.getNumeroDocumento());
			if (listaErrosLote != null && !listaErrosLote.isEmpty()) {
				listaErrosHistorico.addAll(listaErrosLote);
				for (Map<String, String> map : listaErrosLote) {
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(), map.get("codigo") + " - " + map.get("mensagem"), HistoricoStatus.ERRO);
				}
			}

			List<Map<String, String>> listaErros = getListaMensagemRetorno(xml, nfse.getNumeroDocumento());
			if (listaErros != null && !listaErros.isEmpty()) {
				listaErrosHistorico.addAll(listaErros);
				for (Map<String, String> map : listaErros) {
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(), map.get("codigo") + " : " + map.get("mensagem") + " Corre\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo: " + map.get("correcao"), HistoricoStatus.ERRO);
				}
			}

			if (!listaErrosLote.isEmpty()) {
				dados.putAll(processaDocumentoComErroLote(xml, listaErrosLote));
			}

			// Document-level handling runs after batch-level handling, so its values overwrite
			// matching keys put just above.
			if (!listaErros.isEmpty()) {
				dados.putAll(processaDocumentoComErroDocumento(xml, listaErros));
			}

			// Any non-empty message list puts cStat, so a single returned message is enough to
			// keep the document off the authorized path.
			if (dados.isEmpty()) {
				dados.putAll(processaDocumentoAutorizado(lote, nfse));
			}

			dados.put("chave", nfse.getChave());
			if(listaErrosHistorico != null && !listaErrosHistorico.isEmpty()) {
				dados.put("historicos", listaErrosHistorico);
			}
			// Authorized documents return the extracted infNFSe bytes. Otherwise the whole reply,
			// encoded in ISO-8859-1, is returned; this includes the case where
			// processaDocumentoAutorizado failed before storing the extracted bytes.
			if(dados.get("dadosExtendidos") == null) {
				dados.put("dadosRetorno", FilaScanner.extractDocument(xml).getBytes(Charset.forName(ISOCHARSET)));
			} else {
				dados.put("dadosRetorno", dados.get("dadosExtendidos"));
			}
		}

		return ret;
	}

	/**
	 * The first message whose code contains an entry of getCodigosDuplicidade alone fills cStat
	 * and codigoMensagem, with no motivo or date. Without such a code, the list is handled as a
	 * batch rejection.
	 */
	protected Map<String, Object> processaDocumentoComErroDocumento(Document document, List<Map<String, String>> listaErros) {
		Map<String, Object> dados = new HashMap<String, Object>();
		for (Map<String, String> mensagem : listaErros) {
			if(isCodigoDuplicidade(mensagem.get("codigo"))) {
				dados.put("cStat", mensagem.get("codigo"));
				dados.put("codigoMensagem", mensagem.get("codigo"));
				break;
			}
		}

		if(dados.isEmpty()) {
			return processaDocumentoComErroLote(document, listaErros);
		}
		return dados;
	}

	/**
	 * Matches by substring, so an entry also matches codes that merely contain it anywhere.
	 */
	protected boolean isCodigoDuplicidade(String cStat) {
		for (String prefixoErro : getCodigosDuplicidade()) {
			if(cStat.contains(prefixoErro)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Método que processa o retornno da prefeitura para o caso de rejeição.
	 *
	 * @param document xml do retorno.
	 * @param listaErros lista com as mensagens de retorno.
	 * @return mapa com as informações do lote
	 */
	protected Map<String, Object> processaDocumentoComErroLote(Document document, List<Map<String, String>> listaErros) {
		// Every message overwrites the same keys, so the last one in the list decides cStat,
		// codigoMensagem and motivo. A correction text, when present, is appended to motivo after
		// a label.
		Map<String, Object> dados = new HashMap<String, Object>();
		if (listaErros != null && !listaErros.isEmpty()) {
			for (Map<String, String> mensagem : listaErros) {
				dados.put("cStat", mensagem.get("codigo"));
				dados.put("codigoMensagem", mensagem.get("codigo"));
				dados.put("motivo", mensagem.get("mensagem") + ((mensagem.get("correcao") == null) ? "" : " - Corre" + (char) 231 + (char) 227 + "o: " + mensagem.get("correcao")));
			}
		}

		// The date from getDataRecebimento on the root must match yyyy-MM-dd'T'HH:mm:ss. A blank
		// value leaves dtRetorno out, and a parse failure is logged and also leaves it out.
		try {
			String dataEmissaoTxt = getDataRecebimento(document.getDocumentElement());
			Date dataEmissao = StringUtils.isNotBlank(dataEmissaoTxt) ? FastDateFormat.getInstance(DFDATETIME).parse(dataEmissaoTxt) : null;
			if (dataEmissao != null) {
				dados.put("dtRetorno", dataEmissao);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		return dados;
	}

	/**
	 * Locates the document-query service under the consultaLote service name for the emitter. It
	 * asks for the batch's first document by its key and parses the xmlRetorno entry of the
	 * answer. Returns null when the factory offers no such service.
	 */
	protected Document obterXMLConsultaNotaRps(Lote<NFSe> lote) throws SAXException, IOException, ParserConfigurationException, ServiceException {
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "consultaLote");
		contexto.put("emitente", lote.getEmitente());
		String url = ServiceLocator.getInstance().getURL(contexto);

		WSConsultaDocumento wsConsultaNFSE = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, lote.getEmitente());
		if (wsConsultaNFSE != null) {
			Map<String, Object> consultaLote = wsConsultaNFSE.sendData(lote.getEmitente().getParametro(), lote.getDocumentos().get(0).getChave());
			String retorno = (String) consultaLote.get("xmlRetorno");
			LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
			return criarDocumentBuilderFactory().newDocumentBuilder().parse(new InputSource(new StringReader(retorno)));
		}
		return null;
	}

	/**
	 * Asks the batch-query service for the batch and parses the returned text. Returns null when
	 * there is no service or the service returns null.
	 */
	protected Document obterXMLConsultaLoteRps(Lote<NFSe> lote) throws SAXException, IOException, ParserConfigurationException, ServiceException {
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "consultaLote");
		contexto.put("emitente", lote.getEmitente());
		String url = ServiceLocator.getInstance().getURL(contexto);

		WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, lote.getEmitente());
		if (wsConsultaLoteRPs != null) {
			String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
			// The declaration is prepended when missing. The text is parsed as characters, so the
			// declared encoding does not change how it is decoded.
			if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
				consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
			}
			LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
			return (consultaLote == null) ? null : criarDocumentBuilderFactory().newDocumentBuilder().parse(new InputSource(new StringReader(consultaLote)));
		}
		return null;
	}

	// Parser sem resolução de entidades e DTDs externas
	private static DocumentBuilderFactory criarDocumentBuilderFactory() throws ParserConfigurationException {
		// A new factory is built on each call. setFeature throws ParserConfigurationException when
		// the underlying parser does not support a feature, and that exception propagates to the
		// callers.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory;
	}

	/**
	 * Turns each node from getListMensagensErro into a map holding only codigo and mensagem,
	 * casting every node to Element. A failure is logged and the items gathered so far are
	 * returned; the list is never null.
	 */
	protected List<Map<String, String>> getListaMensagemRetornoLote(Document document, long numeroRPS) {
		List<Map<String, String>> listaRetorno = new ArrayList<Map<String, String>>(0);
		try {
			NodeList lista = getListMensagensErro(document, String.valueOf(numeroRPS));
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Element item = (Element) lista.item(i);
					Map<String, String> historico = new HashMap<String, String>();
					historico.put("codigo", getCodigoEvento(item));
					historico.put("mensagem", getMensagemEvento(item));
					listaRetorno.add(historico);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao adicionar o código/mensagem da lista de mensagens de retorno do lote", e);
		}

		return listaRetorno;
	}

	/**
	 * Same extraction as getListaMensagemRetornoLote, differing only in the logged error text;
	 * obterRetornoDocumentos calls both for each document.
	 */
	protected List<Map<String, String>> getListaMensagemRetorno(Document document, long numeroRPS) {
		List<Map<String, String>> listaRetorno = new ArrayList<Map<String, String>>(0);
		try {
			NodeList lista = getListMensagensErro(document, String.valueOf(numeroRPS));
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Element item = (Element) lista.item(i);
					Map<String, String> historico = new HashMap<String, String>();
					historico.put("codigo", getCodigoEvento(item));
					historico.put("mensagem", getMensagemEvento(item));
					listaRetorno.add(historico);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao adicionar o código/mensagem da lista de mensagens de retorno", e);
		}

		return listaRetorno;
	}

	/**
	 * Text of the first Correcao element below the event.
	 */
	protected String getMensagemCorrecao(Element evento) {
		return (evento.getElementsByTagName("Correcao").item(0)).getTextContent();

	}

	/**
	 * Reads sit from the root element; only the value in LOTE_EM_PROCESSAMENTO returns false.
	 */
	protected boolean isLoteProcessado(Document xml, Lote<NFSe> lote) {
		boolean ret = Boolean.TRUE.booleanValue();
		String cStat = TypeUtils.getElementValue(xml.getDocumentElement(), "sit");
		if (LOTE_EM_PROCESSAMENTO.equals(cStat)) {
			ret = Boolean.FALSE.booleanValue();
		}
		return ret;
	}

	/**
	 * Always false, for any document.
	 */
	public boolean refazConsultaDocumento(Document doc) {
		return false;
	}

	/**
	 * Maps the same sit value to RECEBIDO_COM_SUCESSO and everything else to
	 * PROCESSADO_COM_SUCESSO, in line with isLoteProcessado.
	 */
	protected LoteStatus retornarStatusLote(Document doc, Lote<NFSe> lote) {
		LoteStatus status = LoteStatus.PROCESSADO_COM_SUCESSO;
		String cStat = TypeUtils.getElementValue(doc.getDocumentElement(), "sit");
		if (LOTE_EM_PROCESSAMENTO.equals(cStat)) {
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
		}
		return status;
	}


	/**
	 * getTextContent joins all text below the root. Any non-blank text is therefore parsed as a
	 * new document through FilaScanner.createDocument. A root whose text is blank is passed to the
	 * parent unchanged.
	 */
	@Override
	public void processReturn(Emitente emitente, int numeroLote, Document retDocument) throws Exception {
		String content = retDocument.getDocumentElement().getTextContent();
		Document retDoc = retDocument;
		if(StringUtils.isNotBlank(content)) {
			retDoc = FilaScanner.createDocument(content);
		}
		super.processReturn(emitente, numeroLote, retDoc);
	}
}
