/*
 * Implements the SuperNova variant of the RPS return task. It turns the city's lot-consultation
 * XML into per-document result maps, lot statuses and error reasons for the inherited task.
 * obterRetornoDocumentos may refresh the reply through the consultation web service and stores the
 * raw reply on each NFSe. It then either picks one message as the document's outcome or, when
 * there are no messages, reads the issued NFSe and marks any replaced note as substituted.
 * getCodigoStatus feeds retornarStatusLote, and isDuplicidade, driven by getCodigosDuplicidade,
 * decides in atualizarLoteProcessadoComErro whether each document of a failed lot is
 * resynchronized after the inherited error handling.
 */
package com.evbenix.nfse.supernova.webservices;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;
import com.evbenix.sped.ws.documento.DocumentoWSImpl;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class RetornoRpsTaskSuperNova extends RetornoRPSTask{

	private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskSuperNova.class);

	public RetornoRpsTaskSuperNova(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * Returns one map per document, in lot order. The passed xml is used only when no consultation
	 * client is found or it gives no reply, because a fresh reply replaces it. Every map gets
	 * "chave", "historicos" and "dadosRetorno".
	 */
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml,
		String moduleName, Lote<NFSe> lote) throws Exception {

		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

		// Starts as the caller's XML, so a missing client or a null reply still leaves a document
		// to read.
		Document doc = xml;

		Emitente emitente = lote.getEmitente();

		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "consultaLote");
		contexto.put("emitente", emitente);

		String url = ServiceLocator.getInstance().getURL(contexto);

		// The URL and the client factory are both chosen from the same context map, which is keyed
		// by service name and issuer.
		WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto)
			.getWsConsultaLote(url, emitente);
		if (wsConsultaLoteRPs != null) {
			String consultaLote = wsConsultaLoteRPs.consultaLote(lote);

			if (consultaLote != null) {
				// A reply without an XML declaration gets one naming ISO-8859-1, so the parser
				// reads its bytes with that encoding rather than guessing.
				if (!consultaLote.startsWith("<?xml version")) {
					consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
						+ consultaLote;
				}
			}

			LOGGER.info("Retorno da consulta dos documentos na prefeitura: "
				+ consultaLote);

			// Entidades externas desabilitadas no XML recebido da prefeitura
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// A null reply keeps the earlier document; otherwise the parsed reply becomes the
			// document that every loop iteration reads.
			doc = consultaLote == null ? doc : builderFactory.newDocumentBuilder()
				.parse(new ByteArrayInputStream(consultaLote.getBytes()));
		}

		List<NFSe> documentos = lote.retornarDocumentos();

		// The same document is read for every NFSe; only the NFSe element lookup by RPS number
		// differs between iterations.
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);

			long numeroDocumento = nfse.getNumeroDocumento();

			DocumentoDAO<NFSe> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			// The raw reply is written to each document before any message is evaluated, so it is
			// stored even when the lookup below throws.
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			documentoDao.update(nfse);

			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

			// Only the first ListaMensagemRetorno is read; its code and message give one history
			// entry, and a Correcao element inside it adds a second entry with the same code.
			Element evento = (Element) XPathAPI.selectSingleNode(
				doc, "*//ListaMensagemRetorno");

			if (evento != null && evento.hasChildNodes()) {

				String codigo = getCodigoEvento(evento);
				String mensagem = getMensagemEvento(evento);

				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);

				historicos.add(historico);

				NodeList lista = evento.getElementsByTagName("Correcao");
				if (lista != null && lista.getLength() > 0) {
					historico = new HashMap<String, String>();
					historico.put("cStat", codigo);
					historico.put("motivo", lista.item(0).getTextContent());
					historicos.add(historico);
				}
			}

			// Lot-level messages are appended after the document-level ones, so they come later in
			// the order searched below.
			evento = (Element) XPathAPI.selectSingleNode(doc, "*//ListaMensagemRetornoLote");

			if (evento != null && evento.hasChildNodes()) {

				String codigo = getCodigoEvento(evento);
				String mensagem = getMensagemEvento(evento);

				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);

				historicos.add(historico);

				NodeList lista = evento.getElementsByTagName("Correcao");
				if (lista != null && lista.getLength() > 0) {
					historico = new HashMap<String, String>();
					historico.put("cStat", codigo);
					historico.put("motivo", lista.item(0).getTextContent());
					historicos.add(historico);
				}
			}

			// One history entry becomes the outcome: first the one whose trimmed code, or its
			// first character, is a duplicate code; else the first error code by the same test;
			// else the first entry. For example, codes "A1" then "E4", where "E4" is an error code
			// and neither is a duplicate, picks "E4".
			if (!historicos.isEmpty()) {

				String cStat = null;
				String motivo = null;

				// Mensagens de duplicidade têm prioridade
				for (Map<String, String> primeiraMensagem : historicos) {
					String cstat = primeiraMensagem.get("cStat") != null &&
						primeiraMensagem.get("cStat").length() > 0 ?
						primeiraMensagem.get("cStat").trim() : "";

					List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());

					// cStatOk keeps substring(0, 1) from running on an empty code, where it would
					// throw.
					final Boolean cStatOk = (cstat != null) && !cstat.trim().isEmpty();

					if (cStatOk &&
						(codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1)))) {

						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}

				// Depois, a primeira mensagem com código de erro
				if (cStat == null) {
					for (Map<String, String> primeiraMensagem : historicos) {
						String cstat = primeiraMensagem.get("cStat") != null &&
							primeiraMensagem.get("cStat").length() > 0 ?
							primeiraMensagem.get("cStat").trim() : "";

						final Boolean cStatOk = (cstat != null) && !cstat.trim().isEmpty();

						if (cStatOk && (isCodigoErro(cstat) || isCodigoErro(cstat.substring(0, 1)))) {
							cStat = primeiraMensagem.get("cStat");
							motivo = primeiraMensagem.get("motivo");
							break;
						}
					}
				}

				// When neither test matches, the first recorded message is used as stored, without
				// trimming.
				if (cStat == null) {
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}

				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);

				// dtRetorno is set only when the root carries a non-empty receipt date, and that
				// text must fit getDateFormat or parse throws.
				String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
				Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ?
					getDateFormat().parse(dataEmissaoTxt) : null;

				if (dataEmissao != null) {
					dados.put("dtRetorno", dataEmissao);
				}

			} else {
				// No messages means the reply should hold the issued NFSe; a reply with neither
				// messages nor a matching CompNfse is rejected, with the full XML in the exception
				// text.
				Element nfseElement = getNFSeElement(doc, String.valueOf(numeroDocumento));

				if(nfseElement == null) {
					throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
				}

				String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);

				Date dataEmissao = getDateFormat().parse(dataEmissaoTxt);

				String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);

				// The element is serialised with the platform default charset, and any UTF-8
				// declaration in any letter case is then renamed to ISO-8859-1, so the stored
				// bytes name that encoding.
				String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());

				dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

				// A non-empty NfseSubstituida must be a plain number or parseLong throws. The
				// replaced note is searched only among authorized documents of the same issuer,
				// then logged and saved as substituted; if it is not found, nothing is done.
				Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");

				if ((elNroNFSeSubs != null) && (elNroNFSeSubs.getTextContent() != null) &&
					(!elNroNFSeSubs.getTextContent().equals(""))) {

					long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());

					DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();

					NFSeDAO documentoDAO = (NFSeDAO)factory.getDocumentoDAO();

					NFSe nfseSubs = documentoDAO.getDocumento(Long.valueOf(nroNFSeSubs), nfse.getEmitente(), new DocumentoStatus[] {
						DocumentoStatus.AUTORIZADA
					});

					if (nfseSubs != null) {
						nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
						factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(),
							"NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
						factory.getDocumentoDAO().update(nfseSubs);
					}

				}


				dados.put("dtRetorno", dataEmissao);
				dados.put("numeroProtocolo", codigoVerificacao);
				// The success branch always reports code 100 and uses the verification code as the
				// protocol number.
				dados.put("cStat", "100");
				dados.put("codigoMensagem", "100");
				dados.put("motivo", "NFSe emitida pela Prefeitura");
				dados.put("dadosExtendidos", dadosExtendidos.getBytes());
				dados.put("codigoMensagem", "100");
			}

			// These three keys are set on both branches, after the branch-specific ones.
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
			dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());

		}
		return ret;
	}

	/**
	 * Returns the first Situacao text; when it is absent or blank, returns "3" if the root has any
	 * ListaMensagemRetorno, otherwise "erro".
	 */
	protected String getCodigoStatus(Document doc) {

		Node item = null;

		if (doc != null && doc.getElementsByTagName("Situacao") != null &&
			doc.getElementsByTagName("Situacao").item(0) != null) {

			item = doc.getElementsByTagName("Situacao").item(0);
		}

		if (item == null || item.getTextContent().trim().isEmpty()) {

			int length = 0;
			if (doc != null && doc.getDocumentElement()
				.getElementsByTagName("ListaMensagemRetorno") != null &&
				doc.getDocumentElement()
					.getElementsByTagName("ListaMensagemRetorno")
					.getLength() > 0) {
				length = doc.getDocumentElement()
					.getElementsByTagName("ListaMensagemRetorno")
					.getLength();
			}

			if (length > 0) {
				return "3";
			}

			return "erro";
		}

		// Changes the Situacao node in the document itself: a lot at situation 3 whose first
		// Codigo is "999" is reported as 2 and stays 2 in the tree.
		Node codigo = doc.getElementsByTagName("Codigo").item(0);
		if (codigo != null) {
			if (codigo.getTextContent().equals("999") &&
				item.getTextContent().equals("3")) {
				item.setTextContent("2");
			}

		}

		return item.getTextContent();
	}

	/**
	 * Finds the CompNfse whose RPS number equals the given value; the number is inserted as an
	 * XPath string literal, so it is compared as text.
	 */
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		return (Element)XPathAPI.selectSingleNode(doc,
			"*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='" +
				numeroDocumento + "']");
	}

	/**
	 * The absolute path expects CompNfse as the root element of the given document.
	 */
	protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
		return XPathAPI.selectSingleNode(dadosExtendidos, "/CompNfse/Nfse/InfNfse/Numero");
	}

	protected Node getChaveNFSeNode(Document dadosExtendidos) throws TransformerException {
		return XPathAPI.selectSingleNode(dadosExtendidos, "/CompNfse/Nfse/InfNfse");
	}

	/**
	 * Needs more than four characters and compares only the first four, ignoring case; for example
	 * "EXXX1" matches the code "Exxx", while "Exxx" alone does not.
	 */
	public Boolean isDuplicidade(String cStat) {
		if ((cStat != null) && (cStat.length() > 4)) {
			String[] codigosDuplicidade = getCodigosDuplicidade();
			String cStatConvertido = cStat.substring(0, 4);
			for (String codigo : codigosDuplicidade) {
				if (cStatConvertido.equalsIgnoreCase(codigo)) {
					return Boolean.valueOf(true);
				}
			}
		}
		return Boolean.valueOf(false);
	}

	public String[] getCodigosDuplicidade() {
		return new String[] { "Exxx" };
	}

	/**
	 * Blank, "erro" or non-numeric codes fall back to 3, so parseInt gets digits. 2 maps to
	 * RECEBIDO_COM_SUCESSO, 1 to A_ENVIAR, 4 to PROCESSADO_COM_SUCESSO, and 3 or any other number
	 * to PROCESSADO_COM_ERRO.
	 */
	protected LoteStatus retornarStatusLote(Document doc) {
		String codigoStatus = getCodigoStatus(doc);
		if ((StringUtils.defaultIfBlank(codigoStatus, "erro").equals("erro")) ||
			(!StringUtils.isNumeric(codigoStatus))) {
			codigoStatus = "3";
		}
		LoteStatus status = null;
		int situacao = Integer.parseInt(codigoStatus);
		switch (situacao) {
			case 2:
				status = LoteStatus.RECEBIDO_COM_SUCESSO;
				break;
			case 1:
				status = LoteStatus.A_ENVIAR;
				break;
			case 4:
				status = LoteStatus.PROCESSADO_COM_SUCESSO;
				break;
			case 3:
			default:
				status = LoteStatus.PROCESSADO_COM_ERRO;
		}
		return status;
	}

	/**
	 * Takes the Mensagem text of the first MensagemRetorno, or its Codigo when the message is
	 * empty, and falls back to the inherited reason only when both are empty or the element is
	 * absent.
	 */
	@Override
	protected String getMotivo(Document retDocument) {
		String xMotivo = "";
		if (retDocument != null) {
			NodeList mensagemRetorno = retDocument.getElementsByTagName("MensagemRetorno");
			if ((mensagemRetorno != null) && (mensagemRetorno.item(0) != null)) {
				Node mensagem = TypeUtils.getElement(mensagemRetorno.item(0), "Mensagem");
				Node codigo = TypeUtils.getElement(mensagemRetorno.item(0), "Codigo");
				if ((mensagem != null) && (StringUtils.isNotEmpty(mensagem.getTextContent()))) {
					xMotivo = mensagem.getTextContent();
				}
				if ((StringUtils.isEmpty(xMotivo)) && (codigo != null) && (StringUtils.isNotEmpty(codigo.getTextContent()))) {
					xMotivo = codigo.getTextContent();
				}
			}
		}
		if (StringUtils.isEmpty(xMotivo)) {
			xMotivo = super.getMotivo(retDocument);
		}
		return xMotivo;
	}

	/**
	 * Runs the inherited error handling first. Then, when the reason text counts as a duplicate,
	 * each document of the lot is synchronized in turn; a failure is only logged, so the remaining
	 * documents still run.
	 */
	@Override
	protected void atualizarLoteProcessadoComErro(Document retDocument, Emitente emitente, String xMotivo, String codStatus,
		DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote) throws SQLException {


		super.atualizarLoteProcessadoComErro(retDocument, emitente, xMotivo, codStatus, documentoDAO, historicoDAO, lote);

		final boolean duplicidade = isDuplicidade(xMotivo);

		if (duplicidade) {
			for (NFSe documento : lote.retornarDocumentos()) {
				try {
					new DocumentoWSImpl().sincronizar(documento);
				} catch(SincronizacaoException e) {
					LOGGER.error("Erro ao sincronizar documento do padrão SuperNova", e);
				}
			}
		}
	}

}
