/*
 * Interprets the response to an NFS-e cancellation request and persists the outcome. It collects
 * each return message as a code and reason pair, and treats the cancellation as authorized when
 * the confirmation XPath finds a node or isCancelada says so. Status, code, reason, protocol, date
 * and response XML are stored on the Cancelamento and saved. The NFS-e is then looked up by number
 * and emitter: if it is absent an ERRO_LOCALIZACAO_DOCUMENTO notification is sent, otherwise each
 * message is logged to history and the document moves to ERRO_CANCELAMENT0 or CANCELADO.
 * retornarAoERP is called last in both cases.
 */
package com.evbenix.nfse.elotech.monitor;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.ByteArrayInputStream;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoNFSeElotechProcessor extends RetornoCancelamentoNFSeProcessor {
	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeElotechProcessor.class);

	@Override
	public void process(String chave, ParametroEmitente parametro, Document docRetorno, Cancelamento<NFSe> cancelamento) throws SQLException {
		try {
			// docRetorno is serialized and parsed again so XPath runs on that copy. Any exception
			// in process is logged and passed on to the caller as an SQLException.
			Document docCancelamento = XMLUtils.parse(new ByteArrayInputStream(FilaScanner.extractDocument(docRetorno).getBytes()));

			// Procura pelo node de confirmação do cancelamento
			Node confirmacaoNode = XPathAPI.selectSingleNode(docCancelamento, getCampoConfirmacao());

			// Only the last message survives here: messages with codes E1 then E2 leave
			// statusSefaz "E2" on a failed cancellation; all of them stay in historicos.
			String ultimoCodigoStatusSefaz = null;
			String ultimoMotivo = null;
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

			NodeList eventosNFSe = XPathAPI.selectNodeList(docCancelamento, getXPathMensagensRetorno());

			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				Element evento = (Element) eventosNFSe.item(i);

				String codigo = getCodigoMensagem(evento);
				String mensagem = getDescricaoMensagem(evento);

				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);

				ultimoCodigoStatusSefaz = codigo;
				ultimoMotivo = mensagem;
			}

			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			// Either signal is enough; with no confirmation node and isCancelada false, the status
			// stays CANCELAMENTO_COM_ERRO.
			if ((confirmacaoNode != null) || isCancelada(docCancelamento)) {
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			}

			cancelamento.setStatus(status);
			// On authorization the code "101" and a fixed reason are stored whatever messages the
			// response carried.
			cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoCodigoStatusSefaz : "101");
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado");

			String nProt = getCodigoVerificacao(docCancelamento);
			String dataCancelamento = getDataCancelamento(docCancelamento);

			Date date = getDataCancelamento(dataCancelamento);
			cancelamento.setProtocolo(nProt);
			// The receipt date is only overwritten when the text converts to a date, so the
			// earlier value is kept otherwise.
			if (date != null)
				cancelamento.setDataRecebimento(date);
			cancelamento.setXmlRetorno(FilaScanner.extractDocument(docCancelamento).getBytes());

			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
			// The cancellation row is saved before the document lookup, so it is persisted even
			// when the document is not found.
			cancelamentoDAO.update(cancelamento);

			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
			// The lookup uses the NFS-e number and the cancellation's emitter, not the chave; the
			// chave is only used in the error text.
			NFSe docCancelamentoEmitente = documentoDAO.getDocumento(((NFSe) cancelamento.getDocumento()).getNumeroNFSe(), cancelamento.getEmitente());

			if (docCancelamentoEmitente == null) {
				StringBuilder erro = new StringBuilder();
				erro.append("Documento ").append(cancelamento.getChave()).append(" não encontrado.");

				StringBuilder origem = new StringBuilder();
				origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
				origem.append("<b>CHAVE: </b>").append(cancelamento.getChave()).append(" &nbsp;");
				origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo()).append(" - ").append(cancelamento.getFila().getNome()).append(" &nbsp;");
				origem.append("<b>EMITENTE: </b>").append(cancelamento.getEmitente().getCodigo()).append(" - ").append(cancelamento.getEmitente().getRazaoSocial());

				String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";

				SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro.toString(), origem.toString(), correcao);

				LOGGER.error(erro);
			} else {
				// Every response message is logged with HistoricoStatus.ERRO, even when the
				// cancellation was authorized.
				for (Map<String, String> historico : historicos) {
					String log = historico.get("cStat") + " - " + historico.get("motivo");
					historicoDAO.log(docCancelamentoEmitente.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
				}

				// status holds only one of the two values, so exactly one of these branches runs.
				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
					docCancelamentoEmitente.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					documentoDAO.update(docCancelamentoEmitente);
				}

				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
					docCancelamentoEmitente.setProtocoloCancelamento(cancelamento.getProtocolo());
					docCancelamentoEmitente.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(docCancelamentoEmitente);
					historicoDAO.log(docCancelamentoEmitente.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				}
			}

			// Called even when the document was not found, in which case it receives null.
			retornarAoERP(cancelamento, docCancelamentoEmitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// SQLExceptions are rethrown as they are; any other exception is wrapped with its
			// message and cause.
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
	}

	/**
	 * Matches ConfirmacaoCancelamento elements at any depth below the root element; subclasses can
	 * override this to point at another confirmation element.
	 */
	protected String getCampoConfirmacao() {
		return "*//ConfirmacaoCancelamento";
	}
}
