/*
 * Adapts the generic RPS return task to the Lencois Paulista response format. It supplies the
 * element names, XPaths, error-code list and date format that the inherited processing reads, and
 * it overrides obterRetornoDocumentos to build one result map per NFSe of the lote from a single
 * response document. For each NFSe the raw response is saved first. Error messages are then looked
 * up through a chain of fallbacks, and one of them becomes cStat. With no messages, the Nota
 * element supplies the emission date, verification code, extended data and print URL, the note is
 * marked with code "3", and any substituted NFSe is flagged.
 */
package com.evbenix.nfse.lencoispaulista.webservice;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSTaskLencoisPaulista extends RetornoRPSTask {

	private static final Logger LOGGER = Logger
			.getLogger(RetornoRPSTaskLencoisPaulista.class);
	private static final String DATE_FORMAT_yyyyMMdd = "yyyy-MM-dd";

	public RetornoRPSTaskLencoisPaulista(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	public boolean refazConsultaDocumento(Document doc) {
		// Because this returns false, obterRetornoDocumentos never queries the lote again and
		// works on the xml it was given.
		return false;
	}

	@Override
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		// The RPS number is ignored, so every Erro element in the response counts as an event for
		// each NFSe.
		return "//Erro";
	}

	@Override
	protected String getMensagemEvento(Element evento) {
		// Reads the first Descricao descendant of the event. An event without one throws
		// NullPointerException.
		return evento.getElementsByTagName("Descricao").item(0).getTextContent();
	}

	@Override
	protected String getCodigoEvento(Element evento) {
		// Reads the first Codigo descendant of the event. An event without one throws
		// NullPointerException.
		return evento.getElementsByTagName("Codigo").item(0).getTextContent();
	}

	@Override
	protected Element getNFSeElement(Document doc, String numeroDocumento)
			throws TransformerException {
		// Returns the first Nota anywhere in the response whatever its number, or null when there
		// is none.
		return (Element) XPathAPI.selectSingleNode(doc, "//Nota");
	}

	@Override
	public String[] getCodigosErro() {
		// Codes that retornarStatusDocumento treats as rejection. They are compared as exact
		// strings, so "100" matches but "1000" or " 100" does not.
		return new String[] {"0",
				"1",
				"100",
				"200",
				"201",
				"203",
				"204",
				"205",
				"300",
				"301",
				"303",
				"400",
				"400",
				"401",
				"402",
				"403",
				"404",
				"405",
				"406",
				"500",
				"501",
				"502",
				"503",
				"504",
				"505",
				"506",
				"507",
				"508",
				"509",
				"510",
				"511",
				"512",
				"513",
				"514",
				"515",
				"516",
				"517",
				"518",
				"519",
				"520",
				"521",
				"522",
				"600",
				"601",
				"604",
				"605",
				"606",
				"609",
				"701",
				"900",
				"950",
				"951",
				"952",
				"999"
				};
	}

	@Override
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		// Null or blank codes fall through to AUTORIZADA, as does any code not listed. For
		// example, "201" gives REJEITADA and "3" gives AUTORIZADA.
		if (codigo != null && !codigo.trim().isEmpty()) {
			List<String> codigosErro = Arrays.asList(this.getCodigosErro());
			if (codigosErro.contains(codigo)) {
				return DocumentoStatus.REJEITADA;
			}
		}
		return DocumentoStatus.AUTORIZADA;
	}

	@Override
	protected String getCodigoStatus(Document doc) {
		Node item = null;
		// Uses the first SituacaoLote text, returned untrimmed, when it is not blank.
		if (doc!=null && doc.getElementsByTagName("SituacaoLote")!=null && doc.getElementsByTagName("SituacaoLote").item(0)!=null){
			item = doc.getElementsByTagName("SituacaoLote").item(0);
		}
		if (item!=null && !item.getTextContent().trim().isEmpty()){
			return item.getTextContent();
		}else{
			int length = 0;
			// Without a lote situation, any ListaMensagemRetorno under the root maps to "3".
			// Otherwise the result is "erro".
			if (doc!=null && doc.getDocumentElement().getElementsByTagName("ListaMensagemRetorno")!=null && doc.getDocumentElement().getElementsByTagName("ListaMensagemRetorno").getLength()>0){
				length = doc.getDocumentElement().getElementsByTagName("ListaMensagemRetorno").getLength();
			}
			if (length>0){
				return "3";	
			}
			return "erro";
		}
	}

	@Override
	protected String getDataEmissaoNFSe(Element nfseElement) {
		return nfseElement.getElementsByTagName("EmissaoData").item(0).getTextContent();
	}

	@Override
	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		return nfseElement.getElementsByTagName("CodigoValidacao").item(0).getTextContent();
	}

	@Override
	protected DateFormat getDateFormat() {
		// SimpleDateFormat keeps mutable parse state, so each call gets a fresh instance instead
		// of sharing one.
		return new SimpleDateFormat(DATE_FORMAT_yyyyMMdd, Locale.getDefault());
	}

	@Override
	protected String getUrlImpressao(Document document, Integer tipoAmbiente, Emitente empresa) {
		// Uses the first url element. Removing "amp;" turns "a=1&amp;b=2" into "a=1&b=2", but it
		// also strips any other "amp;" in the text. With no url element this throws
		// NullPointerException.
		String url = "";
		url = document.getElementsByTagName("url").item(0).getTextContent();
		url = url.replace("amp;", "");
		return url;
	}

	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		Document doc = xml;
		Emitente emitente = lote.getEmitente();

		if (refazConsultaDocumento(doc)) {
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaLote");
			contexto.put("emitente", emitente);
			String url = ServiceLocator.getInstance().getURL(contexto);
			WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);
			if (wsConsultaLoteRPs != null) {
				String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
				// Adds an ISO-8859-1 declaration when the reply has none, so the parser reads the
				// bytes from getBytes() under that encoding.
				if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
					consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
				}
				LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Impede DTDs e entidades externas no retorno da prefeitura
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				factory.setExpandEntityReferences(false);
				DocumentBuilder parse = factory.newDocumentBuilder();
				// A null reply keeps the original document rather than failing the parse.
				doc = consultaLote == null ? doc : parse.parse(new ByteArrayInputStream(consultaLote.getBytes()));

				// A lote the service has not finished yet aborts the whole method, so no result
				// maps are produced.
				if (!isLoteProcessado(doc, lote)) {
					throw new LoteNaoProcessadoException();
				}
			}
		}

		List<NFSe> documentos = lote.retornarDocumentos();
		// Every NFSe of the lote is checked against the same response. Only strNumeroRps differs
		// per document, and getMensagemRetornoXPath and getNFSeElement here do not use it.
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			long numeroDocumento = nfse.getNumeroDocumento();
			LOGGER.debug("Numero do Rps: " + numeroDocumento+"");
			DocumentoDAO documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			// The raw response is stored and persisted before any parsing below, so it is kept
			// even if event or date handling later throws.
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n"+ FilaScanner.extractDocument(doc));
			documentoDao.update(nfse);

			String strNumeroRps = String.valueOf(numeroDocumento);
			String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(),
					"DESABILITA_FORMATACAO_NUMERORPS");
			// Tratando o numero do RPS para o formato enviado pela prefeitura.
			if (propriedade == null || propriedade != null && !propriedade.trim().equalsIgnoreCase("TRUE")) {
				// Reached unless the municipality property DESABILITA_FORMATACAO_NUMERORPS is
				// TRUE, compared trimmed and case-insensitively.
				LOGGER.debug("Propriedade para Formatar o número do Rps não está desativada. Número será formatado!");
				// Montando Número do Rps para comparar com o número do Rps enviado através da XPath
				Node nodeNumRpsRetornado = XPathAPI.selectSingleNode(doc, "*//IdentificacaoRps/Numero");
				if (nodeNumRpsRetornado != null
						&& !nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").isEmpty()) {
					Integer tamNumRpsRetornado = nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").length();
					// Left-pads the RPS number with zeros to the digit count of the returned
					// IdentificacaoRps/Numero. For example, "123" against a returned "000123"
					// gives a difference of 3, so substring(0, 3) prepends "000" to make "000123".
					strNumeroRps = "000000000000000".substring(0, (15 - (tamNumRpsRetornado - strNumeroRps.length())) > 15 ? 15 : (tamNumRpsRetornado - strNumeroRps.length()))+ strNumeroRps;
				}
				LOGGER.info("Número do Rps após formatação: " + strNumeroRps);
			}

			// Events are searched in turn: Erro elements first, then MensagemRetorno, then the
			// lote-level XPath. Each later search runs only if the earlier ones found nothing.
			NodeList eventosNFSe = XPathAPI.selectNodeList(doc, this.getMensagemRetornoXPath(strNumeroRps));
			LOGGER.debug("Tamanho da lista de enventos (1): " + eventosNFSe.getLength());
			
			if (eventosNFSe.getLength() == 0){
				eventosNFSe = doc.getElementsByTagName("MensagemRetorno");
				LOGGER.debug("Tamanho da lista de eventos (2): " + eventosNFSe.getLength());
			}
			if (eventosNFSe.getLength() == 0) {
				eventosNFSe = XPathAPI.selectNodeList(doc, this.getMensagemRetornoLoteXPath(strNumeroRps));
				LOGGER.debug("Tamanho da lista de eventos (3): " + eventosNFSe.getLength());
			}
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				// Each node is cast to Element and must contain Codigo and Descricao.
				Element evento = (Element) eventosNFSe.item(i);
				String codigo = getCodigoEvento(evento);
				String mensagem = getMensagemEvento(evento);
				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);
			}

			if (!historicos.isEmpty()) {
				String cStat = null;
				String motivo = null;
				for (Map<String, String> primeiraMensagem : historicos) {
					// First choice is a message whose trimmed code, or its first character, is
					// among the duplication codes. The stored values are kept untrimmed.
					String cstat = (primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0) ? primeiraMensagem.get("cStat").trim() : "";
					List<String> codigosDup  = Arrays.asList(this.getCodigosDuplicidade());
					Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();
					if (cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1)))) {
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}

				if (cStat == null) {
					// Second choice is the first message whose code, or its first character, is an
					// error code. If none matches, the loop leaves the last message's trimmed code
					// and text in cStat and motivo.
					for (Map<String, String> primeiraMensagem : historicos) {
						cStat = (primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0) ? primeiraMensagem.get("cStat").trim() : "";

						motivo = (primeiraMensagem.get("motivo") != null && primeiraMensagem.get("motivo").length() > 0) ? primeiraMensagem.get("motivo").trim() : "";
						Boolean cStatOk = cStat != null && !cStat.trim().isEmpty();
						if (cStatOk
								&& (isCodigoErro(cStat) || isCodigoErro(cStat.substring(0, 1)))) {
							cStat = primeiraMensagem.get("cStat");
							motivo = primeiraMensagem.get("motivo");
							break;
						}
					}
				}
				if (cStat == null) {
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}
				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);
				// The return date comes from the document root rather than from the chosen
				// message, and it is set only when that text is present.
				String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
				Date dataEmissao = null;
			
				if (dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty()) {
					// Parsed with the superclass date format, not the yyyy-MM-dd override used for
					// EmissaoData below.
					dataEmissao = super.getDateFormat().parse(dataEmissaoTxt);
				}
				if (dataEmissao != null)
					dados.put("dtRetorno", dataEmissao);
			} else {
				LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: "+strNumeroRps+" no documento: \r\n"+FilaScanner.extractDocument(doc));
				Element nfseElement = getNFSeElement(doc, strNumeroRps);
				if( nfseElement!=null){
					String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
					// EmissaoData must match yyyy-MM-dd, or parse throws ParseException and stops
					// the whole lote.
					Date dataEmissao = getDateFormat().parse(dataEmissaoTxt);
					String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
					String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
					// The serialized Nota is relabelled from UTF-8 to ISO-8859-1 so that its
					// declaration matches the bytes produced further down.
					dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
	
	//			obtendo o numero da NFSe subistituida			
					Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
					
					if(elNroNFSeSubs!=null && elNroNFSeSubs.getTextContent()!=null && !elNroNFSeSubs.getTextContent().equals("")){
						// The substituted number must be all digits, or Long.parseLong throws
						// NumberFormatException.
						long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
						DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractDAOFactory.getFactory();
						// Only an AUTORIZADA note of the same emitente is looked up. It is then
						// marked SUBSTITUIDA, logged against the new key, and saved.
						NFSe nfseSubs = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSeSubs, nfse.getEmitente(), new DocumentoStatus[]{DocumentoStatus.AUTORIZADA});
						
						if(nfseSubs!=null){
							nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
							factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento "+nfse.getChave(), HistoricoStatus.SUCESSO);
							factory.getDocumentoDAO().update(nfseSubs);
						}
					}
	//			fim da parte que trata da nfse substituida
					dados.put("dtRetorno", dataEmissao);
					dados.put("numeroProtocolo", codigoVerificacao);
					dados.put("cStat", "3");
					dados.put("codigoMensagem", "3");
					dados.put("motivo", "NFSe emitida pela Prefeitura");
					dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
					dados.put("codigoMensagem", "3");
					// The print URL is read from the xml passed in, not from doc. The two differ
					// only if the lote was queried again above.
					dados.put("urlImpressao", getUrlImpressao(xml, nfse.getAmbiente(), nfse.getEmitente()));
				} else {
					LOGGER.error("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));					
				}
			}


			// The key, the history list and the serialized response are set for every NFSe,
			// including one whose response matched no known structure.
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
			dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
		}
		return ret;
	}

	@Override
	protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
		return XPathAPI.selectSingleNode(dadosExtendidos, "/Nota/Numero");
	}
}
