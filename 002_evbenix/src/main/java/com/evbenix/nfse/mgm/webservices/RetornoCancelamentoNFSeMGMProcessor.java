/*
 * Settles an NFS-e cancellation by asking the consultaProtocolo web service for the document's
 * current status. That status marks the cancellation as authorized or as failed, and the
 * cancellation is saved. The stored document is then looked up by key and emitente so it can take
 * on the same outcome and get history entries. If that document is missing, an error notification
 * with HTML-formatted context is sent instead. At the end the cancellation is reloaded and handed
 * to the return handler.
 */
package com.evbenix.nfse.mgm.webservices;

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
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class RetornoCancelamentoNFSeMGMProcessor extends
		RetornoCancelamentoNFSeProcessor {

	private static final Logger LOGGER = Logger
			.getLogger(RetornoCancelamentoNFSeMGMProcessor.class);

	public void process(String chave, ParametroEmitente parametro,
			Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {

		try {

			// Error entries wait here and are written as ERRO history only once the document has
			// been found; this method adds at most one.
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

			// The same context map picks both the service URL and the factory that builds the
			// client, so both resolve for this emitente's consultaProtocolo service.
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaProtocolo");
			contexto.put("emitente", parametro.getEmitente());

			String url = ServiceLocator.getInstance().getURL(contexto);

			WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory
					.getFactory(contexto).getWsConsultaDocumento(url,
							parametro.getEmitente());

			// With no consultation client, nothing is saved, logged or returned, so the
			// cancellation stays exactly as it was stored.
			if (wsConsultaDocumento == null) {
				return;
			}

			Map<String, Object> retorno = wsConsultaDocumento.sendData(
					parametro, cancelamento.getDocumento().getChave());

			// A null reply changes no status, but the cancellation is still saved and the document
			// steps below still run with the cancellation's existing status.
			if (retorno != null) {

				DocumentoStatus documentoStatus = (DocumentoStatus) retorno
						.get("statusDocumento");

				// Only CANCELADO counts as success; any other status, including a missing
				// statusDocumento, takes the error branch.
				if (documentoStatus == DocumentoStatus.CANCELADO) {

					cancelamento
							.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
					cancelamento.setStatusSefaz("101");
					cancelamento.setMotivo("Cancelamento de NFs-e homologado");
					// The cast expects a Date or null; any other type throws ClassCastException,
					// which the catch below rethrows as SQLException.
					cancelamento
							.setDataRecebimento((Date) retorno
									.get("dataHoraCancelamento"));
					// A missing xmlRetornoCancelamento leaves the reply XML unset.
					if (retorno.get("xmlRetornoCancelamento") != null) {
						cancelamento
								.setXmlRetorno(((String) retorno.get("xmlRetornoCancelamento")).getBytes());
					}
				} else {

					// The map is listed before it is filled; this works because the list holds the
					// same reference.
					Map<String, String> mapa = new HashMap<String, String>();
					historicos.add(mapa);

					mapa.put("cStat", "E00");
					mapa.put("motivo", "Ocorreu um erro desconhecido ao validar o cancelamento!");

					cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
					cancelamento.setStatusSefaz("E00");
					cancelamento.setMotivo("Ocorreu um erro desconhecido ao validar o cancelamento!");
					if (retorno.get("xmlRetornoCancelamento") != null) {
						cancelamento.setXmlRetorno(((String) retorno.get("xmlRetornoCancelamento")).getBytes());
					}
				}

			}

			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory
					.getCancelamentoDAO();
			cancelamentoDAO.update(cancelamento);

			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();

			// The document is fetched fresh by the cancellation's key and emitente rather than
			// taken from the cancellation object, so its stored status is what gets updated.
			NFSe documento = documentoDAO.getDocumento(
					cancelamento.getChave(), cancelamento.getEmitente());

			// With the document missing, its status and history are left untouched, yet the
			// cancellation is still reloaded and returned below.
			if (documento == null) {

				String erro = "Documento " + cancelamento.getChave()
						+ " não encontrado.";

				StringBuffer origem = new StringBuffer();
				origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");

				origem.append("<b>CHAVE: </b>").append(
						cancelamento.getChave() + " &nbsp;");
				origem.append("<b>FILA: </b>")
						.append(cancelamento.getFila().getCodigo())
						.append(" - ")
						.append(cancelamento.getFila().getNome())
						.append(" &nbsp;");
				origem.append("<b>EMITENTE: </b>")
						.append(cancelamento.getEmitente().getCodigo())
						.append(" - ")
						.append(cancelamento.getEmitente().getRazaoSocial());

				String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";

				SistemaNotificacoesG2KA.notificar(
						Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro,
						origem.toString(), correcao);

				LOGGER.error(erro);

			} else {

				for (Map<String, String> historico : historicos) {
					String log = historico.get("cStat") + " - "
							+ historico.get("motivo");

					historicoDAO.log(documento.getChave(),
							parametro.getEmitente(), log,
							HistoricoStatus.ERRO);
				}

				// Any other cancellation status, such as one left unchanged after a null reply,
				// leaves the document as it is.
				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
					documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					documentoDAO.update(documento);
				}

				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
					documento.setProtocoloCancelamento(cancelamento
							.getProtocolo());
					documento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(documento);

					historicoDAO.log(documento.getChave(),
							parametro.getEmitente(),
							"Cancelamento de NFs-e homologado",
							HistoricoStatus.SUCESSO);
				}
			}

			// The cancellation is reloaded so the return handler sees the persisted state rather
			// than the in-memory object.
			cancelamento = cancelamentoDAO.getCancelamento(
					cancelamento.getChave(), cancelamento.getEmitente());

			RetornoFactory.getRetornoCancelamento(cancelamento).run();

		} catch (Exception e) {
			LOGGER.error("Erro ao efeturar processamento do retorno do cancelamento > MGM", e);
			// An SQLException passes through unchanged; anything else is wrapped with its cause to
			// fit the declared throws clause.
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}

	}

}
