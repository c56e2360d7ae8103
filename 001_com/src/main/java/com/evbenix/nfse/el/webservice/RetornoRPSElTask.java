/*
 * Queries a municipal service for the outcome of an RPS batch and turns its XML reply into one
 * result map per document in the batch. obterRetornoDocumentos finds the consultaLote endpoint for
 * the batch's issuer and parses the reply. For each document it either picks a status from the
 * reply's mensagens entries or, when none are usable, finds the matching notasFiscais entry and
 * reports it as issued with code 100. getCodigoStatus and retornarStatusLote map the
 * situacaoLoteRps value to a batch status, and isCancelada detects a cancelled note by a situacao
 * of C.
 */
package com.evbenix.nfse.el.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.StringReader;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Provider-specific batch return task; message codes are read from the leading characters of each
 * mensagens text rather than from a separate element.
 */
public class RetornoRPSElTask extends RetornoRPSTask {

	private static final String COD_MSG = "codigoMensagem";
	private static final String CSTAT = "cStat";
	private static final String MENSAGENS = "mensagens";
	private final static Logger LOGGER = Logger
			.getLogger(RetornoRPSElTask.class);
	/**
	 * Pads an RPS number to 14 digits for the second lookup in getNFSeElement.
	 */
	private static NumberFormat NUMBER_FORMAT_14D = new DecimalFormat(
			"00000000000000");

	/**
	 * Pattern used to read dataProcessamento from the matching notasFiscais entry.
	 */
	private static final String STR_FORMAT_DT_PROCESSAMENTO = "yyyy-MM-dd'T'HH:mm:ss";

	public RetornoRPSElTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * Returns the first situacaoLoteRps text, trimmed, when it is not blank. Otherwise it
	 * returns "3" when the root holds any mensagens element, and "erro" when it holds none or doc
	 * is null.
	 */
	protected String getCodigoStatus(Document doc) {
		Node item = null;
		if (doc != null
				&& doc.getElementsByTagName("situacaoLoteRps") != null
				&& doc.getElementsByTagName("situacaoLoteRps").item(0) != null) {
			item = doc.getElementsByTagName("situacaoLoteRps").item(0);
		}
		if (item != null && !item.getTextContent().trim().isEmpty()) {
			return item.getTextContent().trim();
		} else {
			int length = 0;
			// Counts mensagens anywhere under the root element, so a reply with no situation but
			// with messages is treated as situation 3.
			if (doc != null
					&& doc.getDocumentElement().getElementsByTagName(MENSAGENS) != null
					&& doc.getDocumentElement().getElementsByTagName(MENSAGENS)
							.getLength() > 0) {
				length = doc.getDocumentElement()
						.getElementsByTagName(MENSAGENS).getLength();
			}
			if (length > 0) {
				return "3";
			} else {
				return "erro";
			}
		}
	}

	/**
	 * The result list has one map per document in lote, in the batch's order. docXmlParam is
	 * serialized into every map's dadosRetorno, and into the document itself when an error code is
	 * chosen.
	 */
	public List<Map<String, Object>> obterRetornoDocumentos(
			Document docXmlParam, String moduleName, Lote<NFSe> lote)
			throws Exception {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

		Document doc = null;
		Emitente emitente = lote.getEmitente();
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "consultaLote");
		contexto.put("emitente", emitente);
		// The same context, with serviceName consultaLote and the issuer, selects both the
		// endpoint URL and the factory that builds the client.
		String url = ServiceLocator.getInstance().getURL(contexto);
		WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(
				contexto).getWsConsultaLote(url, emitente);

		// Without a client, doc stays null and no reply is parsed before the per-document loop.
		if (wsConsultaLoteRPs != null) {
			String consultaLote = wsConsultaLoteRPs
					.consultaLote(lote);
			// A response without an XML declaration gets an ISO-8859-1 one, and the parser reads
			// the response text as characters.
			if (consultaLote != null && !consultaLote.startsWith("<?xml version"))
				consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
			LOGGER.info("Retorno da consulta dos documentos na prefeitura: "
					+ consultaLote);
			// Parser sem resolucao de entidades externas
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder()
					.parse(new InputSource(new StringReader(consultaLote)));
		}

		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);

			long numeroDocumento = nfse.getNumeroDocumento();
			@SuppressWarnings("rawtypes")
			DocumentoDAO<IDocumento> documentoDao = AbstractDAOFactory
					.getFactory().getDocumentoDAO();
			// The raw reply is stored on the document and persisted before its messages are
			// examined.
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			documentoDao.update(nfse);

			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			// Messages are read only when the root element is named return.
			Element evento = (Element) XPathAPI.selectSingleNode(doc,
					"/return");

			if (evento != null) {
				NodeList lista = evento
						.getElementsByTagName(MENSAGENS);
				if (lista != null && lista.getLength() > 0) {
					for (int i = 0; i < lista.getLength(); i++) {
						String codigo = getCodigoEvento(evento, i);
						String mensagem = getMensagemEvento(evento, i);
						Map<String, String> historico = new HashMap<String, String>();
						// Entries whose text is blank give a null message and are left out of
						// historicos.
						if (codigo != null && mensagem != null) {
							historico.put(CSTAT, codigo);
							historico.put("motivo", mensagem);
							historicos.add(historico);
						}

					}
				}
			}
			
			if (!historicos.isEmpty()) {
				String cStat = null;
				String motivo = null;
				
				// First pass: the first message whose code is a duplicity code wins. For messages
				// EL12 then EL56, EL56 is chosen.
				for (Map<String, String> primeiraMensagem : historicos) {
					String cstat = primeiraMensagem.get(CSTAT) != null
							&& primeiraMensagem.get(CSTAT).length() > 0 
							? primeiraMensagem.get(CSTAT).trim() : "";
					List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
					if (codigosDup.contains(cstat)) {
						cStat = primeiraMensagem.get(CSTAT);
						motivo = primeiraMensagem.get("motivo");
						break;
					} else {
						continue;
					}
				}
				
				// Second pass: the first EL-prefixed or 999 code wins, and the document's return
				// bytes are replaced in memory by the sent XML.
				if (cStat == null) {
					for (Map<String, String> primeiraMensagem : historicos) {
						String cstat = primeiraMensagem.get(CSTAT) != null
								&& primeiraMensagem.get(CSTAT).length() > 0 
								? primeiraMensagem.get(CSTAT).trim() : "";
						if (isCodigoErro(cstat)) {
							nfse.setDadosRetorno(FilaScanner.extractDocument(
									docXmlParam).getBytes());
							cStat = primeiraMensagem.get(CSTAT);
							motivo = primeiraMensagem.get("motivo");
							break;
						} else {
							continue;
						}
					}
				}

				// With no duplicity or error code, the first message decides the status.
				if (cStat == null) {
					cStat = historicos.get(0).get(CSTAT);
					motivo = historicos.get(0).get("motivo");
				}

				dados.put(CSTAT, cStat);
				dados.put(COD_MSG, cStat);
				dados.put("motivo", motivo);
				
				// dtRetorno is set only when the reply carries a non-empty receipt date.
				String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
				Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ?
						getDateFormat().parse(dataEmissaoTxt) : null;
						
				if (dataEmissao != null) {
					dados.put("dtRetorno", dataEmissao);
				}
			} else {
				// With no messages, the reply must hold a notasFiscais entry for this RPS number,
				// or the whole call fails with the reply text.
				Element nfseElement = getNFSeElement(doc,
						String.valueOf(numeroDocumento));

				if (nfseElement == null) {
					throw new Exception(
							"XML retornado pela prefeitura fora do padrao: "
									+ FilaScanner.extractDocument(doc));
				}

				String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
				String dadosExtendidos = FilaScanner.extractElement(
						nfseElement, Charset.defaultCharset().name());
				// Any case of UTF-8 in the serialized entry becomes ISO-8859-1, matching the
				// encoding used for its bytes below.
				dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8",
						"ISO-8859-1");
				
				dados.put("dtRetorno", Util.getDateFromElement(
						nfseElement, "dataProcessamento",
						STR_FORMAT_DT_PROCESSAMENTO));
				
				// The idNota value serves as the protocol number.
				dados.put("numeroProtocolo", codigoVerificacao);
				dados.put(CSTAT, "100");
				dados.put(COD_MSG, "100");
				dados.put("motivo", "NFSe emitida pela Prefeitura");
				dados.put("dadosExtendidos", dadosExtendidos.getBytes("ISO-8859-1"));
				dados.put(COD_MSG, "100");
			}

			// These keys are set in both branches.
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
			dados.put("dadosRetorno", FilaScanner.extractDocument(docXmlParam)
					.getBytes());
		}
		return ret;
	}

	/**
	 * The code is the first 4 characters of the trimmed message, trimmed again, e.g. "EL56 - Duplicidade" gives
	 * "EL56". Non-blank text shorter than 4 characters throws StringIndexOutOfBoundsException.
	 * Blank text is returned as it is.
	 */
	protected String getCodigoEvento(Element evento, int indexItem) {
		String codigo = null;
		if (evento.getElementsByTagName(MENSAGENS).item(
				indexItem) != null) {
			codigo = evento
					.getElementsByTagName(MENSAGENS).item(
							indexItem).getTextContent();
			if (codigo != null && !codigo.trim().isEmpty()) {
				codigo = codigo.trim().substring(0, 4).trim();
			}
		}
		return codigo;
	}

	/**
	 * Drops the first 7 characters of the trimmed text unless the code is 999. For example, "EL56
	 * - Duplicidade" gives "Duplicidade". Non-blank text shorter than 7 characters throws
	 * StringIndexOutOfBoundsException, and blank text returns null.
	 */
	protected String getMensagemEvento(Element evento, int indexItem) {
		if (evento.getElementsByTagName(MENSAGENS).item(
				indexItem) != null) {
			String mensagem = evento
					.getElementsByTagName(MENSAGENS).item(
							indexItem).getTextContent();
			if (mensagem != null && !mensagem.trim().isEmpty()) {
				if (!"999".equals(getCodigoEvento(evento, indexItem))) {
					mensagem = mensagem.trim().substring(7);
				}
				return mensagem.trim();
			}
		}
		return null;
	}

	/**
	 * True for any code starting with EL or equal to 999. For example, "EL12" gives true and "100"
	 * gives false. The prefix test is made on the value as passed, so callers pass trimmed codes.
	 */
	protected boolean isCodigoErro(String cStat) {
		boolean ret = false;
		if (cStat != null && !cStat.trim().isEmpty() && 
				(cStat.startsWith("EL") || "999".equals(cStat))) {
			ret = true;
		}
		return ret;
	}

	/**
	 * The predicate tests rpsNumero within each notasFiscais, so the entry for this RPS is
	 * returned. If nothing matches, the number is retried padded to
	 * 14 digits, e.g. 123 gives "00000000000123". A non-numeric number throws
	 * NumberFormatException.
	 */
	protected Element getNFSeElement(Document doc, String numeroDocumento)
			throws TransformerException {
		Node node = XPathAPI.selectSingleNode(doc, "//notasFiscais"
				+ "[.//rpsNumero='" + numeroDocumento + "']");
		if (node == null) {
			numeroDocumento = NUMBER_FORMAT_14D.format(Long
					.valueOf(numeroDocumento));
			node = XPathAPI.selectSingleNode(doc, "//notasFiscais"
					+ "[.//rpsNumero='" + numeroDocumento + "']");
		}

		return (Element) node;
	}

	/**
	 * Reads the first idNota below the entry. An entry without one throws NullPointerException.
	 */
	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		return nfseElement.getElementsByTagName("idNota")
				.item(0).getTextContent();
	}

	protected Node getNumeroNFSeNode(Document dadosExtendidos)
			throws TransformerException {
		// Takes the first numero that is a direct child of a notasFiscais element.
		return XPathAPI.selectSingleNode(dadosExtendidos,
				"//notasFiscais/numero");
	}

	protected Node getChaveNFSeNode(Document dadosExtendidos)
			throws TransformerException {
		// Always returns null, so no key node is read from the return data here.
		return null;
	}

	/**
	 * "erro" maps to PROCESSADO_COM_ERRO. Otherwise the code is parsed as an int: 1 and 2 mean
	 * received and 3 and 4 mean processed. Any other number yields null, and a non-numeric code
	 * throws NumberFormatException.
	 */
	protected LoteStatus retornarStatusLote(Document doc) {
		if (!getCodigoStatus(doc).isEmpty()
				&& getCodigoStatus(doc).equalsIgnoreCase("erro")) {
			return LoteStatus.PROCESSADO_COM_ERRO;
		} else {
			int situacao = Integer.valueOf(getCodigoStatus(doc));
			LoteStatus status = null;

			switch (situacao) {
			case 1:
			case 2:
				status = LoteStatus.RECEBIDO_COM_SUCESSO;
				break;
			case 3:
			case 4:
				status = LoteStatus.PROCESSADO_COM_SUCESSO;
				break;
			}

			return status;
		}
	}

	@Override
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		// Code 999 is this provider's generic rejection; every other code keeps the inherited
		// mapping.
		if ("999".equals(codigo)) {
			return DocumentoStatus.REJEITADA;
		} else {
			return super.retornarStatusDocumento(codigo);
		}
	}

	public Boolean isCancelada(org.w3c.dom.Document document) {
		if (document != null) {
			try {
				Node nodeSituacao = XPathAPI.selectSingleNode(document,
						"//situacao");
				// Only the first situacao in the document counts, and only an exact "C" means
				// cancelled. An XPath failure is logged and treated as not cancelled.
				if (nodeSituacao != null
						&& nodeSituacao.getTextContent().equals("C")) {
					return true;
				}
			} catch (TransformerException e) {
				LOGGER
						.error(
								"Erro ao verificar informações do cancelamento no xml vindo da prefeitura!",
								e);
			}
		}
		return false;
	}
	
	/**
	 * A new array is built on each call; obterRetornoDocumentos compares the trimmed message codes
	 * against it.
	 */
	public String[] getCodigosDuplicidade() {
		return new String[] {"EL01", "EL56"};
	}

}
