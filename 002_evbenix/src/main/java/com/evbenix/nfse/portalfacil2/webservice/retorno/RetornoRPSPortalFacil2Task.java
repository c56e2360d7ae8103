/*
 * Reads a batch-query reply from the municipality and turns it into one result map for each NFS-e
 * in the batch. getMotivo gives a summary text based on the batch status. obterRetornoDocumentos
 * may query the batch again, then for each document either picks a rejection code from the
 * returned messages or, when there are none, takes the issued note's date, verification code and
 * XML and marks any substituted note. Both paths match the RPS number as text, so the zero-padding
 * step decides which messages and note elements are found.
 */
package com.evbenix.nfse.portalfacil2.webservice.retorno;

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
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Classe responsável por processar RPS Lote da NFS-e para o modelo
 * Prefeitura Portal Fácil.
 */
public class RetornoRPSPortalFacil2Task extends RetornoRPSTask {

    /**
     * Construtor da classe recebendo parâmetros default
     * 
     * @param tipoAmbiente
     * @param scan
     */
	public RetornoRPSPortalFacil2Task(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * Gives fixed phrases for a batch not yet received or not processed. When a
	 * ListaMensagemRetorno exists it joins the messages; otherwise it falls back to the enum name.
	 */
	@Override
	protected String getMotivo(Document retDocument) {
		LoteStatus status = retornarStatusLote(retDocument);
		switch (status) {
		case A_ENVIAR:
			return "Lote não Recebido";
		case RECEBIDO_COM_SUCESSO:
			return "Lote não processado";
		case PROCESSADO_COM_ERRO: {
			// On error, each MensagemRetorno adds "Mensagem - Correcao" with no separator between
			// entries, and an absent child leaves that side empty. An XPath failure only logs and
			// skips that entry.
			Element listaMensagemRetornoErros = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(
					0);
			if (listaMensagemRetornoErros != null) {
				StringBuilder message = new StringBuilder();
				NodeList mensagens = listaMensagemRetornoErros.getElementsByTagName("MensagemRetorno");

				for (int i = 0; i < mensagens.getLength(); i++) {
					try {
						Node mensagem = mensagens.item(i);
						Node msg = XPathAPI.selectSingleNode(mensagem, "Mensagem");
						Node correcao = XPathAPI.selectSingleNode(mensagem, "Correcao");
						message.append((msg == null ? "" : msg.getTextContent()) + " - "
								+ (correcao == null ? "" : correcao.getTextContent()));
					} catch (TransformerException e) {
						LOGGER.error(e.getMessage());
					}
				}

				return message.toString();
			} else {
				return "Lote Processado com erro";
			}
		}
		case PROCESSADO_COM_SUCESSO: {
			// On success, every Mensagem text under the first list is concatenated as is.
			Element listaMensagemRetorno = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);
			if (listaMensagemRetorno != null) {
				StringBuilder message = new StringBuilder();
				NodeList mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");

				for (int i = 0; i < mensagens.getLength(); i++) {
					message.append(mensagens.item(i).getTextContent());
				}

				return message.toString();
			} else {
				return "Lote Processado com sucesso";
			}
		}
		default:
			return status.name();
		}
	}

	/**
	 * Returns one map for each document in the batch, in the batch's order. Each map always holds
	 * chave, historicos and dadosRetorno. It also holds cStat, motivo and dates when the reply
	 * identifies the document.
	 */
	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote)
			throws Exception {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		Document doc = xml;
		Emitente emitente = lote.getEmitente();

		// When the reply calls for it, the batch is queried again through the service located for
		// consultaLote. If no service is found or the new reply is null, the original document is
		// kept.
		if (refazConsultaDocumento(doc)) {
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaLote");
			contexto.put("emitente", emitente);
			String url = ServiceLocator.getInstance().getURL(contexto);
			WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);
			if (wsConsultaLoteRPs != null) {
				String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
				// Prepends a declaration naming ISO-8859-1 when the response lacks one. The
				// parser reads the response text directly as characters.
				if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
					consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
				}
				LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
				// Entidades externas desabilitadas na leitura do retorno da prefeitura
				DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
				builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				builderFactory.setExpandEntityReferences(false);
				doc = consultaLote == null ? doc : builderFactory.newDocumentBuilder()
						.parse(new InputSource(new StringReader(consultaLote)));
				// If the re-queried batch is still unprocessed, the whole call stops with
				// LoteNaoProcessadoException.
				if (!isLoteProcessado(doc, lote)) {
					throw new LoteNaoProcessadoException();
				}
			}
		}

		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			long numeroDocumento = nfse.getNumeroDocumento();
			LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
			DocumentoDAO documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			// The raw return XML is stored on the document and saved before any status is decided.
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(doc));

			documentoDao.update(nfse);
			String strNumeroRps = String.valueOf(numeroDocumento);

			// Zero-padding stays on unless the municipality sets DESABILITA_FORMATACAO_NUMERORPS
			// to TRUE, in any letter case.
			String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(
					emitente.getCodigoMunicipio(), "DESABILITA_FORMATACAO_NUMERORPS");

			if (propriedade == null || !propriedade.trim().equalsIgnoreCase("TRUE")) {
				LOGGER.debug("Propriedade para Formatar o número do Rps não está desativada. Número será formatado!");

				Node nodeNumRpsRetornado = XPathAPI.selectSingleNode(doc, "*//IdentificacaoRps/Numero");
				if (nodeNumRpsRetornado != null
						&& !nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").isEmpty()) {
					Integer tamNumRpsRetornado = nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "")
							.length();
					// Pads the local number to the digit count of the first
					// IdentificacaoRps/Numero in the reply. A reply of 000123 (6 digits) against
					// local 123 gives 3 zeros and 000123. When the reply number is shorter, as 12
					// against 123, the test 15-(-1)>15 gives no padding.
					strNumeroRps = "000000000000000".substring(
							0,
							(15 - (tamNumRpsRetornado - strNumeroRps.length())) > 15 ? 0 : tamNumRpsRetornado
									- strNumeroRps.length())
							+ strNumeroRps;
				}

				LOGGER.info("Número do Rps após formatação: " + strNumeroRps);
			}

			// Messages are found by the possibly padded number, so it has to match the reply's
			// text exactly.
			NodeList eventosNFSe = getListMensagensErro(doc, strNumeroRps);

			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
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
				// First choice is the first message whose trimmed code, or its first character, is
				// a duplicate code. The cStat and motivo stored from it stay untrimmed.
				for (Map<String, String> primeiraMensagem : historicos) {
					String cstat = primeiraMensagem.get("cStat") != null
							&& primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";

					List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
					// Para municipios que utilizam codigo de erro com apenas 1 digito.
					// No caso apenas o primeiro carater foi considerado!
					Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();
					if (cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1)))) {
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}
				
				// Second choice is the first error code, using the same whole-code or
				// first-character test. Each pass overwrites cStat and motivo with trimmed values,
				// so with no match they end up holding the last message's values.
				if (cStat == null) {
					for (Map<String, String> primeiraMensagem : historicos) {
						cStat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem
								.get("cStat").trim() : "";
						motivo = primeiraMensagem.get("motivo") != null && primeiraMensagem.get("motivo").length() > 0 ? primeiraMensagem
								.get("motivo").trim() : "";

						Boolean cStatOk = cStat != null && !cStat.trim().isEmpty();
						if (cStatOk && (isCodigoErro(cStat) || isCodigoErro(cStat.substring(0, 1)))) {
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

				// The receipt date is read from the document root and set only when it is present
				// and non-empty.
				String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
				Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ? DATE_FORMAT
						.parse(dataEmissaoTxt) : null;
				if (dataEmissao != null) {
					dados.put("dtRetorno", dataEmissao);
				}
			} else {
				LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: " + strNumeroRps
						+ " no documento: \r\n" + FilaScanner.extractDocument(doc));
				// With no messages for this RPS, the note is looked up by the same number. If it
				// is not found, only chave, historicos and dadosRetorno are set.
				Element nfseElement = getNFSeElement(doc, strNumeroRps);
				if (nfseElement != null) {
					String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
					Date dataEmissao = DATE_FORMAT_HHmm.parse(dataEmissaoTxt);
					String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
					String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
					// The element is serialized with the platform charset, then any UTF-8 label,
					// in any letter case, is renamed to ISO-8859-1.
					dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
					// A non-empty NfseSubstituida names an earlier authorized note of the same
					// emitter, which is marked SUBSTITUIDA, logged and updated. If no note in that
					// status is found, nothing changes.
					Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
					if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null
							&& !elNroNFSeSubs.getTextContent().equals("")) {
						long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
						DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
						NFSe nfseSubs = ((NFSeDAO)(factory.getDocumentoDAO())).getDocumento(Long
								.valueOf(nroNFSeSubs), nfse.getEmitente(), new DocumentoStatus[] { DocumentoStatus.AUTORIZADA });
						if (nfseSubs != null) {
							nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
							factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(),
									"NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
							factory.getDocumentoDAO().update(nfseSubs);
						}
					}

					dados.put("dtRetorno", dataEmissao);
					dados.put("numeroProtocolo", codigoVerificacao);
					dados.put("cStat", "100");
					dados.put("codigoMensagem", "100");
					dados.put("motivo", "NFSe emitida pela Prefeitura");
					dados.put("dadosExtendidos", dadosExtendidos.getBytes());
					dados.put("codigoMensagem", "100");
					// The print URL is built from the first reply xml, not from a re-queried
					// document.
					dados.put("urlImpressao", 
							getUrlImpressao(xml, nfse.getAmbiente(), nfse.getEmitente()));
				} else {
					LOGGER.error("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
				}
			}
			// These three entries are set for every document, whichever branch ran.
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
			dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
		}

		return ret;
	}

	/**
	 * Matches messages whose RPS number equals the given text exactly, so 123 and 000123 are
	 * different.
	 */
	@Override
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//MensagemRetorno[IdentificacaoRps/Numero='" + numeroDocumento + "']";
	}

	/**
	 * Single-letter codes. obterRetornoDocumentos passes both the whole code and its first
	 * character to isCodigoErro.
	 */
	@Override
	public String[] getCodigosErro() {
		return new String[] { "E", "e", "L", "l", "B" };
	}

	/**
	 * Returns the first CompNfse whose nested RPS number equals the given text exactly, or null
	 * when none does.
	 */
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		return (Element) XPathAPI
				.selectSingleNode(
						doc,
						"*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='"
								+ numeroDocumento + "']");
	}

}
