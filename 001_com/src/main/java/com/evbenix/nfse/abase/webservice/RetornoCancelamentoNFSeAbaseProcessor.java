/*
 * Reads an Abase reply to an NFS-e cancellation and applies it to the cancellation record, the
 * document and its history. process first looks for an Erro node; if it finds one, the
 * cancellation fails with that node's text. Otherwise the result comes from the reply itself
 * through extrairRetorno when it has CodigoCancelamento, or else from a new document query to the
 * web service. A CANCELADO status authorises the cancellation and any other status marks it as an
 * error. The cancellation is then saved, the document and its history are updated, or a
 * notification goes out if the document is missing, and the outcome is passed on through
 * retornarAoERP.
 */
package com.evbenix.nfse.abase.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoCancelamentoNFSeAbaseProcessor extends RetornoCancelamentoNFSeProcessor {

	/**
	 * The pattern reads year, then month, then day, then the time.
	 */
	private static final String STR_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * These keys are used in the result map built by extrairRetorno and in the map returned by the
	 * document query service.
	 */
	private static final String DATA_HORA_CANCELAMENTO = "dataHoraCancelamento";
	private static final String XML_RETORNO_CANCELAMENTO = "xmlRetornoCancelamento";
	private static final String STATUS_DOCUMENTO = "statusDocumento";
	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeAbaseProcessor.class);

	@Override
	public void process(String chave, ParametroEmitente parametro, Document doc, Cancelamento<NFSe> cancelamento) throws SQLException {
		try {
			// Collects error entries, each with cStat and motivo; they are written to the history
			// only after the document is found.
			List<Map<String, String>> historicos = new ArrayList<Map<String,String>>();

			Node nodeCancelamento = XPathAPI.selectSingleNode(doc, "*//CodigoCancelamento");
			Node nodeErro = XPathAPI.selectSingleNode(doc, "*//Erro");

			// An Erro node wins even when the reply also has a CodigoCancelamento.
			if (nodeErro == null) {
				Map<String, Object> contexto = new HashMap<String, Object>();
				contexto.put("serviceName", "consultaProtocolo");
				contexto.put("emitente", parametro.getEmitente());
				String url = ServiceLocator.getInstance().getURL(contexto);

				Map<String, Object> retorno;

				if (nodeCancelamento == null) {
					// With no cancellation code, the document's current state is asked of the
					// service, and the cancellation's key is set to the document key so the lookup
					// further down uses it.
					WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, parametro.getEmitente());
					if (wsConsultaDocumento == null) {
						// If there is no query service, the method returns without saving the
						// cancellation, writing history or replying to the ERP.
						return;
					}
					retorno = wsConsultaDocumento.sendData(parametro, cancelamento.getDocumento().getChave());
					cancelamento.setChave(cancelamento.getDocumento().getChave());
				} else {
					// extrairRetorno returns an empty map when Confirmacao is missing or empty;
					// the status is then null and the error branch is taken.
					retorno = extrairRetorno(doc);
				}

				// A null result skips every status change, but the cancellation is still saved and
				// returned to the ERP.
				if (retorno != null) {
					DocumentoStatus documentoStatus = (DocumentoStatus) retorno.get(STATUS_DOCUMENTO);
					if (documentoStatus == DocumentoStatus.CANCELADO) {
						cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
						// Authorisation always records code 101 and a fixed message, with the
						// receipt date parsed from the reply, which may be null.
						cancelamento.setStatusSefaz("101");
						cancelamento.setMotivo("Cancelamento de NFs-e homologado");
						cancelamento.setDataRecebimento((Date) retorno.get(DATA_HORA_CANCELAMENTO));
						cancelamento.setXmlRetorno(((String) retorno.get(XML_RETORNO_CANCELAMENTO)).getBytes());
					} else {
						Map<String, String> mapa = new HashMap<String, String>();
						historicos.add(mapa);
						mapa.put("cStat", "E00");
						mapa.put("motivo", "Ocorreu um erro desconhecido ao validar o cancelamento!");

						cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
						cancelamento.setStatusSefaz("E00");
						cancelamento.setMotivo("Ocorreu um erro desconhecido ao validar o cancelamento!");

						// On error the reply XML is copied only when the result holds it.
						if (retorno.get(XML_RETORNO_CANCELAMENTO) != null) {
							cancelamento.setXmlRetorno(((String) retorno.get(XML_RETORNO_CANCELAMENTO)).getBytes());
						}
					}
				}
			} else {
				Map<String, String> mapa = new HashMap<String, String>();
				historicos.add(mapa);
				mapa.put("cStat", "E00");
				mapa.put("motivo", nodeErro.getTextContent());

				cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_COM_ERRO);
				cancelamento.setStatusSefaz("E00");
				cancelamento.setMotivo(nodeErro.getTextContent());
			}

			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
			cancelamentoDAO.update(cancelamento);

			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
			// If the document lookup fails, a notification and a log entry are produced instead of
			// history entries and document updates.
			NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
			if (documento == null) {
				String erro = "Documento " + cancelamento.getChave() + " não encontrado.";
				StringBuilder origem = new StringBuilder();
				origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
				origem.append("<b>CHAVE: </b>").append(cancelamento.getChave() + " &nbsp;");
				origem.append("<b>FILA: </b>").append(cancelamento.getFila().getCodigo()).append(" - ").append(cancelamento.getFila().getNome()).append(" &nbsp;");
				origem.append("<b>EMITENTE: </b>").append(cancelamento.getEmitente().getCodigo()).append(" - ").append(cancelamento.getEmitente().getRazaoSocial());
				String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";
				SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(), correcao);
				LOGGER.error(erro);
			} else {
				// Entries exist only when an error branch ran, so a successful cancellation logs
				// nothing here.
				for (Map<String, String> historico : historicos){
					 String log = historico.get("cStat")+ " - " +historico.get("motivo");
					 historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
				}

				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_COM_ERRO) {
					// On a failed cancellation the document moves to ERRO_CANCELAMENT0 (spelled
					// with a zero) so the document itself shows the failure.
					documento.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
					documentoDAO.update(documento);
				}

				if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
					documento.setProtocoloCancelamento(cancelamento.getProtocolo());
					documento.setStatus(DocumentoStatus.CANCELADO);
					documentoDAO.update(documento);
					historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
				}
			}

			// This runs whether or not the document was found, so documento may be null here.
			this.retornarAoERP(cancelamento, documento);
		} catch (Exception e) {
			// Every exception is logged and passed on to the caller as the declared SQLException.
			LOGGER.error("Erro ao efeturar processamento do retorno do cancelamento > Abase", e);
			// SQLExceptions are rethrown unchanged; anything else is wrapped with its message and
			// cause.
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
		}
	}

	/**
	 * Fills the result only when the root has a Confirmacao element with child nodes; it then
	 * holds the CANCELADO status, the whole reply as XML and the parsed cancellation time.
	 */
	private Map<String, Object> extrairRetorno(Document doc) {
		Map<String, Object> result = new HashMap<>();

		Element elConfCancelamento = TypeUtils.getElement(doc.getDocumentElement(), "Confirmacao");

		if (elConfCancelamento != null && elConfCancelamento.hasChildNodes()) {
			result.put(STATUS_DOCUMENTO, DocumentoStatus.CANCELADO);
			result.put(XML_RETORNO_CANCELAMENTO, this.getXmlRetornoCancelamento(doc));
			result.put(DATA_HORA_CANCELAMENTO, getDataCancelamento(this.getDataCancelamento(doc)));
		}

		return result;
	}

	private String getXmlRetornoCancelamento(Document doc) {
		String ret = null;

		if (doc != null) {
			// The whole reply document is turned back into a string, not only the Confirmacao
			// part.
			ret = FilaScanner.extractDocument(doc);
		}

		return ret;
	}

	/**
	 * Returns null for a null or empty string and also for text that does not fit the pattern,
	 * which is only logged; the millisecond value keeps the time of day, though java.sql.Date
	 * shows only the date.
	 */
	protected java.sql.Date getDataCancelamento(String data) {
		java.sql.Date ret = null;
		try {
			if (StringUtils.isNotEmpty(data)) {
				ret = new java.sql.Date(FastDateFormat.getInstance(STR_DATE_FORMAT).parse(data).getTime());
			}
		} catch (ParseException e) {
			LOGGER.error("Não foi possível converter efetuar o parse do valor: " + data + ", para o formato " + STR_DATE_FORMAT);
		}
		return ret;
	}

	protected String getDataCancelamento(Document doc) {
		// Reads the text of the DataHoraCancelamento element through TypeUtils, starting from the
		// root element.
		return TypeUtils.getElementValue(doc.getDocumentElement(), "DataHoraCancelamento");
	}
}
