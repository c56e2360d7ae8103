/*
 * Applies a synchronous RPS return to an NFSe document. processarRetorno finds the document by key
 * in the lot, then does one of three things: it hands the document to automatic synchronisation;
 * on a duplicate it re-synchronises it through DocumentoWSImpl; otherwise it copies status,
 * protocol, messages and payloads onto it, persists it, logs history and runs the ERP return. When
 * extended NFSe data is present, the parsed XML is checked with isCancelada. If cancelled, the
 * document becomes CANCELADO and a Cancelamento record is created or updated and its return run.
 * The XPath and tag overrides tell the inherited RetornoRPSTask logic where messages, the NFSe
 * element, its emission date and verification code sit in this provider's XML.
 */
package com.evbenix.nfse.bsitbr.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;
import com.evbenix.sped.ws.documento.DocumentoWSImpl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoRpsSincBsitBrTask extends RetornoRPSTask {

	public RetornoRpsSincBsitBrTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	private static final Logger LOGGER = Logger.getLogger(RetornoRpsSincBsitBrTask.class);

	@Override
	@SuppressWarnings("unchecked")
	public void processarRetorno(DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote,
			Emitente emitente, Map<String, Object> dadosDocumento) {

		// Map values are cast directly by key, so a value of another type raises
		// ClassCastException here, before any try block.
		String cStat = (String) dadosDocumento.get("cStat");
		String chave = (String) dadosDocumento.get("chave");
		String motivo = (String) dadosDocumento.get("motivo");
		NFSe documento = null;

		// procura o documento no lote.
		List<NFSe> documentos = lote.retornarDocumentos();
		// The lot document's key is the receiver of equals; documento stays null when nothing
		// matches, and the database lookup further down covers only the normal path, not
		// synchronisation or duplicates.
		for (NFSe doc : documentos) {
			if (doc.getChave().equals(chave)) {
				documento = doc;
				break;
			}
		}

		// Automatic synchronisation and the duplicate branch both end processing, so none of the
		// status updates below run for those codes.
		if (SincronizacaoAutomaticaUtil.isSincronismo(cStat, emitente)) {
			processaSincronismoAutomatico(emitente, cStat, motivo, documento);
		} else {
			if (isDuplicidade(cStat)) {
				try {
					// The document is re-synchronised through the document web service; a
					// SincronizacaoException is only logged and the method returns either way.
					DocumentoWSImpl documentoWS = new DocumentoWSImpl();
					documentoWS.sincronizar(documento);
				} catch (SincronizacaoException e) {
					LOGGER.error(e.getMessage(), e);
				}
				return;
			}

			Date dtRetorno = (Date) dadosDocumento.get("dtRetorno");
			String numeroProtocolo = (String) dadosDocumento.get("numeroProtocolo");
			byte[] dadosRetorno = (byte[]) dadosDocumento.get("dadosRetorno");
			byte[] dadosNFSe = (byte[]) dadosDocumento.get("dadosExtendidos");
			String codMsg = (String) dadosDocumento.get("codigoMensagem");
			String desMsg = (String) dadosDocumento.get("descricaoMensagem");
			try {

				// seta as mensagens do wsdl da sefaz na tabela de historicos.
				if (codMsg != null && !codMsg.equals("") && (desMsg != null) && !desMsg.equals("")) {
					historicoDAO.log(chave, emitente, codMsg + " - " + desMsg,
							"100".equals(codMsg) || documento.getStatus().equals(DocumentoStatus.AUTORIZADA) ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
				}

				// se nao localizar o documento no lote (por algum bug)
				// procura ele na base para tentar atualizar.
				if (documento == null) {
					// Fallback lookup by key and issuer in the database; if still absent, the
					// method returns without updating anything.
					LOGGER.error("Documento nao localizado no lote, buscando na base: " + chave);
					documento = factory.getDocumentoDAO().getDocumento(chave, emitente);
					if (documento == null) {
						LOGGER.error("Documento nao localizado: " + chave);
						return;
					}
				}

				// atualiza o status do documento.
				DocumentoStatus statusDoc = DocumentoStatus.REJEITADA;

				if ("100".equals(cStat)) {
					statusDoc = DocumentoStatus.AUTORIZADA;

				}

				documento.setStatus(statusDoc);
				documento.setStatusSefaz(cStat);
				// A missing reason is filled from ErrorMessage by status code so the document and
				// the final history entry carry text, e.g. null motivo with cStat "100" takes
				// ErrorMessage.getString("100").
				if (motivo == null && cStat != null) {
					motivo = ErrorMessage.getString(cStat);
				}
				if (motivo != null) {
					documento.setMotivo(motivo);
				}
				if (dtRetorno != null) {
					documento.setDataRecebimento(dtRetorno);
				}
				// Set unconditionally, so a missing numeroProtocolo overwrites any previous
				// protocol with null.
				documento.setProtocoloRecebimento(numeroProtocolo);
				if (dadosRetorno != null) {
					documento.setDadosRetorno(dadosRetorno);
				}
				if (codMsg != null) {
					documento.setCodigoMensagemSefaz(codMsg);
				}
				if (desMsg != null) {
					documento.setMensagemSefaz(desMsg);
				}
				// The extended NFSe XML is stored only on authorised documents.
				if (dadosNFSe != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
					documento.setXmlDadosNFSe(dadosNFSe);
				}

				// Reprocessing state is updated first; the document is then saved through the DAO
				// passed in and again through the factory's DAO.
				atualizarReprocessamento(documento, numeroProtocolo);
				updateDocument(documentoDAO, documento);
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
				List<Map<String, String>> historicos = (List<Map<String, String>>) dadosDocumento.get("historicos");

				// Each extra history entry is logged as ERRO with its "motivo", or null when the
				// entry has none; the summary entry after the loop follows the final status.
				if (historicos != null && historicos.size() > 0) {
					for (Map<String, String> historico : historicos) {
						String mensagem = null;
						if (historico.get("motivo") != null) {
							mensagem = historico.get("motivo");
						}
						historicoDAO.log(chave, emitente, mensagem, HistoricoStatus.ERRO);
					}

				}
				historicoDAO.log(chave, emitente, motivo, (statusDoc == DocumentoStatus.AUTORIZADA ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO));

				// gera e envia o retorno para o erp.
				long start = System.currentTimeMillis();

				// The ERP return is built after persistence so it reflects the saved state;
				// elapsed milliseconds go to the profiler log.
				RetornoFactory.getRetornoDocumento(documento, true).run();

				ProfilerLogger.trace("Tempo para gerar o retorno para o erp: " + (System.currentTimeMillis() - start));
			} catch (Exception e) {
				// Failures in the update path are logged and swallowed, so the cancellation check
				// below still runs.
				LOGGER.error(e.getMessage(), e);
			}

			// Runs whatever status was assigned above: the extended XML is parsed from bytes with
			// the platform default charset and isCancelada decides whether the NFSe is already
			// cancelled.
			if (dadosNFSe != null) {
				Document document = FilaScanner.createDocument(new String(dadosNFSe));
				if (this.isCancelada(document)) {
					try {
						// A cancelled NFSe overrides the earlier status with CANCELADO and code
						// "101", is persisted and logged as success.
						documento.setStatus(DocumentoStatus.CANCELADO);
						documento.setStatusSefaz("101");
						documento.setCodigoMensagemSefaz("101");
						documento.setMotivo("NFSe cancelada na prefeitura!");
						AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
						historicoDAO.log(chave, emitente, documento.getMotivo(), HistoricoStatus.SUCESSO);

						boolean isNew = false;

						// Reuses the cancellation stored for this key and issuer, or builds one
						// tied to the document and its queue; isNew is passed to
						// updateCancelamento to tell the two cases apart.
						Cancelamento<IDocumento> canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(documento.getChave(), documento.getEmitente());
						if (canc == null) {
							canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
							canc.setChave(documento.getChave());
							canc.setEmitente(emitente);
							canc.setDocumento(documento);
							canc.setFila(documento.getFila());
							isNew = true;
						}

						canc.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
						canc.setDataRecebimento(documento.getDataRecebimento());
						canc.setXmlRetorno(dadosNFSe);
						canc.setStatusSefaz("101");
						// Retry counters restart at zero for the cancellation's e-mail and ERP
						// return attempts.
						canc.setTentativasEmail(0);
						canc.setTentativasRetorno(0);
						canc.setTipoAmbiente(documento.getAmbiente());

						this.updateCancelamento(canc, isNew);

						// The ERP is notified after the cancellation is saved; any error in this
						// block is only logged.
						RetornoFactory.getRetornoCancelamento(canc).run();
					} catch (Exception e) {
						LOGGER.error("Erro ao modificar documento autorizado para cancelado.", e);
					}
				}
			}
		}
	}

	@Override
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		// Same XPath for every document number: all MensagemRetorno elements under any
		// ListaMensagemRetorno.
		return "*//ListaMensagemRetorno//MensagemRetorno";
	}

	@Override
	protected String getMensagemEvento(Element evento) {
		return evento.getFirstChild().getFirstChild().getTextContent();
	}

	@Override
	protected String getCodigoEvento(Element evento) {
		// No event code is extracted for this provider; only getMensagemEvento supplies text.
		return null;
	}

	@Override
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		// Selects the CompNfse whose RPS identification number equals numeroDocumento,
		// concatenated between single quotes; null when none matches.
		return (Element) XPathAPI
				.selectSingleNode(
						doc,
						"*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='" + numeroDocumento + "']");
	}

	@Override
	protected String getDataEmissaoNFSe(Element nfseElement) {
		// Matches the literal prefixed tag name, so only elements named with the ns2 prefix are
		// found; the first match's text is returned.
		return nfseElement.getElementsByTagName("ns2:DataEmissao").item(0).getTextContent();
	}

	@Override
	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		return nfseElement.getElementsByTagName("ns2:CodigoVerificacao").item(0).getTextContent();
	}

}
