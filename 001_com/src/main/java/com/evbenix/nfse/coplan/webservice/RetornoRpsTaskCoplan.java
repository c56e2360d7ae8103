/*
 * Turns a municipal response document into one result map per NFSe of the lote, for the generic
 * return task. When the response holds MensagemRetorno entries, they become the history and the
 * chosen code and reason. Otherwise the CompNfse whose RPS number matches the document supplies
 * issue date, verification code and full XML. On that path a substituted note may be marked, and
 * the receipt date and protocol may be saved. Lote situation codes and message-code prefixes are
 * also mapped to lote and document statuses.
 */
package com.evbenix.nfse.coplan.webservice;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class RetornoRpsTaskCoplan extends RetornoRPSTask {

	public RetornoRpsTaskCoplan(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

		List<NFSe> documentos = lote.retornarDocumentos();
		
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			long numeroDocumento = nfse.getNumeroDocumento();

			DocumentoDAO documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();

			// Atualizar retorno no documento
			nfse.setDadosRetorno(FilaScanner.extractDocument(xml).getBytes());
			documentoDao.update(nfse);

			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

			// Messages are read from the whole response, so every document of the lote gets the
			// same history.
			NodeList listaMensagens = XPathAPI.selectNodeList(xml, "*//MensagemRetorno");
			if (listaMensagens != null && listaMensagens.getLength() > 0) {
				for (int i = 0; i < listaMensagens.getLength(); i++) {
					Element mensagemRetorno = (Element) listaMensagens.item(i);
					if (mensagemRetorno != null) {
						String codigo = getCodigoEvento(mensagemRetorno);
						String mensagem = getMensagemEvento(mensagemRetorno);

						Map<String, String> historico = new HashMap<String, String>();
						historico.put("cStat", codigo);
						historico.put("motivo", mensagem);
						historicos.add(historico);
						
						// A Correcao child adds a second history entry with the same code, holding
						// only the suggested correction.
						NodeList lista = mensagemRetorno.getElementsByTagName("Correcao");
						if (lista != null && lista.getLength() > 0) {
							historico = new HashMap<String, String>();
							historico.put("cStat", codigo);
							historico.put("motivo", lista.item(0).getTextContent());
							historicos.add(historico);
						}
					}
				}
			}

			if (!historicos.isEmpty()) {
				String cStat = null;
				String motivo = null;
				// First pass: the first message whose code, or its first character, is a duplicity
				// code decides cStat and motivo.
				for (Map<String, String> primeiraMensagem : historicos) {
					String cstat = primeiraMensagem.get("cStat") != null
							&& primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
					List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
					Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();
					if (cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1)))) {
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}

				// Second pass: the reasons of all error-coded messages are joined with spaces, and
				// cStat ends as the last message's trimmed code; for E160 "x" then L002 "y" the
				// result is motivo "x y", cStat "L002".
				if (cStat == null) {
					motivo = "";
					for (Map<String, String> primeiraMensagem : historicos) {
						cStat = primeiraMensagem.get("cStat") != null
								&& primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
						Boolean cStatOk = cStat != null && !cStat.trim().isEmpty();
						if (cStatOk && (isCodigoErro(cStat) || isCodigoErro(cStat.substring(0, 1)))) {
							cStat = primeiraMensagem.get("cStat").trim();
							if (StringUtils.isNotEmpty(motivo)) {
								motivo += " ";
							}
							motivo += primeiraMensagem.get("motivo").trim();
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

				// The date comes from the response root; if it is absent or empty, dtRetorno is
				// left out.
				String dataEmissaoTxt = getDataRecebimento(xml.getDocumentElement());
				Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ? getDateFormat().parse(
						dataEmissaoTxt) : null;
				if (dataEmissao != null) {
					dados.put("dtRetorno", dataEmissao);

				}

			} else {

				// Montar resposta
				Element nfseElement = getNFSeElement(xml, String.valueOf(numeroDocumento));

				// With no messages, a response lacking a CompNfse for this RPS number aborts the
				// whole lote with an exception carrying the response text.
				if (nfseElement == null) {
					throw new Exception("XML retornado pela prefeitura fora do padrao: "
							+ FilaScanner.extractDocument(xml));
				}

				String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
				Date dataEmissao = getDateFormat().parse(dataEmissaoTxt);
				String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
				String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
				// Only the encoding label inside the extracted text is rewritten, matching UTF-8
				// in any letter case.
				dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

				// Verificar substituicao
				Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
				if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null &&
						!elNroNFSeSubs.getTextContent().equals("")) {
					// Non-numeric text here throws and aborts processing of the lote.
					long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());

					// Criar factory
					DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
					// Obter nfse substituida
					NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(nroNFSeSubs, nfse.getEmitente(),
							new DocumentoStatus[] { DocumentoStatus.AUTORIZADA });

					// Atualizar status
					if (nfseSubs != null) {
						nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);

						// Adicionar registro no historico
						factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(),
								"NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);

						// Atualizar a nota substituida
						factory.getDocumentoDAO().update(nfseSubs);
					}
				}

				// Tracks whether a receipt date or protocol was found, so the document is written
				// again only when one of them was set.
				boolean controle = false;
				
				// Caso haja data de recebimento, atualizar no documento
				Node nodeDataRecebimento = XPathAPI.selectSingleNode(xml, "*//DataRecebimento");
				if (nodeDataRecebimento != null) {
					nfse.setDataRecebimento(getDateFormat().parse(nodeDataRecebimento.getTextContent()));
					controle = true;
				}
				
				// Caso haja protocolo de envio, salvar no documento
				Node nodeProtocoloEnvio = XPathAPI.selectSingleNode(xml, "*//Protocolo");
				if (nodeProtocoloEnvio != null) {
					nfse.setProtocoloEnvio(nodeProtocoloEnvio.getTextContent());
					controle = true;
				}
				
				//Salvar dados documento
				if (controle) {
					documentoDao.update(nfse);
				}

				// Montar dados de retorno do lote
				dados.put("dtRetorno", dataEmissao);
				dados.put("numeroProtocolo", codigoVerificacao);
				// A found CompNfse always counts as success with code 100.
				dados.put("cStat", "100");
				dados.put("codigoMensagem", "100");
				dados.put("motivo", "NFSe emitida pela Prefeitura");
				dados.put("dadosExtendidos", dadosExtendidos.getBytes());
				dados.put("codigoMensagem", "100");

			}

			dados.put("chave", nfse.getChave());

			dados.put("historicos", historicos);

			// Every map also gets the full response bytes, on both the error and the success path.
			dados.put("dadosRetorno", FilaScanner.extractDocument(xml).getBytes());
		}

		return ret;
	}

	@Override
	protected boolean isCodigoErro(String cStat) {
		if (cStat != null && !cStat.trim().isEmpty()) {
			List<String> codigosErro = Arrays.asList(getCodigosErro());
			if (codigosErro.contains(cStat.substring(0, 1))
					|| (cStat.length() > 1 && codigosErro.contains(cStat.substring(0, 2)))) {
				return true;
			}

		}

		return false;
	}

	@Override
	protected LoteStatus retornarStatusLote(Document doc) {

		// The text "erro" in any letter case marks an error lote; empty or other non-numeric text
		// makes Integer.valueOf throw.
		String aux = getCodigoStatus(doc);
		if (!aux.isEmpty() && aux.equalsIgnoreCase("erro")) {
			return LoteStatus.PROCESSADO_COM_ERRO;
		}
		
		int situacao = Integer.valueOf(aux);
		// Situation 0 is handled like 3, processed successfully; values other than 0 to 4 leave
		// the status null.
		if (situacao == 0) {
			situacao = 3;
		}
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

		}


		return status;
	}

	public String[] getCodigosErro() {
		// Single-letter prefixes are listed in both cases; "CE" is the only two-letter prefix.
		return new String[] { "A", "a", "E", "e", "L", "l", "CE" };
	}

	@Override
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		// The prefix check is case-sensitive, so "100" or a lower-case "e10" gives AUTORIZADA.
		if (codigo.startsWith("A") || codigo.startsWith("E")
				|| codigo.startsWith("E") || codigo.startsWith("L")
				|| codigo.startsWith("B")
				|| codigo.startsWith("S") || codigo.startsWith("CE")) {
			return DocumentoStatus.REJEITADA;
		}
		return DocumentoStatus.AUTORIZADA;
	}

	/**
	 * Returns the first CompNfse whose RPS number text equals the number as written by
	 * String.valueOf, so a value such as "0012" does not match 12.
	 */
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(doc,
				"*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='"
						+ numeroDocumento + "']");
	}
}
