/*
 * Brings a stored NFSe in line with what the city service reports for its key. sincronizar
 * resolves the consultaProtocolo URL for the emitter and queries it with
 * WsConsultaDocumentoNFSeProdam. It reads cStat, xMotivo, dhRecbto, nProt, dadosExtendidos and
 * xmlRetorno from the returned map. Each field that changes is logged through the history DAO and
 * copied onto the document, and the document is updated once if anything changed. After that, a
 * StatusNFe of "C" in the returned XML marks the note cancelled, runs the cancellation processor
 * and updates it a second time.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SincronizadorNFSeProdam implements SincronizarDocumento {

	private static final Logger LOGGER = Logger.getLogger(SincronizadorNFSeProdam.class);

	@Override
	public void sincronizar(final IDocumento documento) {
		try {

			final Emitente emitente = documento.getEmitente();
			// The same map is reused at the end to pick the web-service factory for cancellation
			// processing.
			final Map<String, Object> parameterMap = new HashMap<>();
			parameterMap.put("serviceName", "consultaProtocolo");
			parameterMap.put("emitente", emitente);

			final String requestUrl = ServiceLocator.getInstance().getURL(parameterMap);
			final Map<String, Object> consultaDocumento = new WsConsultaDocumentoNFSeProdam(requestUrl, emitente).sendData(emitente.getParametro(), documento.getChave());

			final Document xmlTempDocument = (Document) consultaDocumento.get("xmlRetorno");
			boolean save = false;
			// Defaults to "" so the isEmpty and equalsIgnoreCase checks below never see null.
			String statusConsulta = "";
			if (consultaDocumento.get("cStat") != null) {
				statusConsulta = (String) consultaDocumento.get("cStat");
			}

			// A trimmed cStat of "100" (e.g. " 100 ") records the code. When the XML reply is also
			// present, it sets AUTORIZADA and resets print count and email attempts to 0. An empty
			// cStat falls to the next branch; any other code changes neither status nor message
			// code.
			if (!statusConsulta.isEmpty() && statusConsulta.trim().equalsIgnoreCase("100")) {

				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Sincronizado cStat - DE: " + documento.getMensagemSefaz() + " PARA: " + statusConsulta, HistoricoStatus.SUCESSO);
				documento.setCodigoMensagemSefaz(statusConsulta);


				if (xmlTempDocument != null && statusConsulta != null && statusConsulta.trim().equalsIgnoreCase("100")) {

					AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Sincronizado Status da Nota - DE: " + documento.getStatus() + " PARA: " + DocumentoStatus.AUTORIZADA, HistoricoStatus.SUCESSO);
					documento.setStatus(DocumentoStatus.AUTORIZADA);
					documento.setQuantidadeImpressoes(0);
					documento.setTentativasEmail(0);

				}
				save = true;

			} else if(statusConsulta == null || statusConsulta.isEmpty()) {

				// An empty cStat is treated as the note not being found: the status becomes
				// REJEITADA and an error entry is written to the history.
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Sincronizado Status da Nota - DE: " + documento.getStatus() + " PARA: " + DocumentoStatus.REJEITADA, HistoricoStatus.SUCESSO);
				documento.setStatus(DocumentoStatus.REJEITADA);
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "NFSe não localizada na Prefeitura", HistoricoStatus.ERRO);
				save = true;

			}

			// A non-empty xMotivo is copied and marks the document for saving even when it equals
			// the current motivo.
			String xMotivo = "";
			if (consultaDocumento.get("xMotivo") != null) {
				xMotivo = (String) consultaDocumento.get("xMotivo");
			}

			if (xMotivo != null && !xMotivo.isEmpty()) {
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Sincronizado motivo - DE: " + documento.getMotivo() + " PARA: " + xMotivo, HistoricoStatus.SUCESSO);
				documento.setMotivo(xMotivo);
				save = true;
			}

			final Date dhRecbto = (Date) consultaDocumento.get("dhRecbto");

			// Compared in milliseconds and stored as a java.sql.Date, so only a differing or first
			// receipt time triggers an update.
			if (dhRecbto != null && (documento.getDataRecebimento() == null || documento.getDataRecebimento().getTime() != dhRecbto.getTime())) {
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Sincronizado Data de Recebimento - DE: " + documento.getDataRecebimento() + " PARA: " + dhRecbto, HistoricoStatus.SUCESSO);
				documento.setDataRecebimento(new java.sql.Date(dhRecbto.getTime()));
				save = true;
			}

			String nProt = "";
			if (consultaDocumento.get("nProt") != null) {
				nProt = (String) consultaDocumento.get("nProt");
			}

			// Protocols are compared trimmed and case-insensitively, so " ABC " and "abc" count as
			// equal.
			if (!nProt.isEmpty() && (documento.getProtocoloRecebimento() == null || !documento.getProtocoloRecebimento().trim().equalsIgnoreCase(nProt.trim()))) {
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Sincronizado Protocolo de Recebimento - DE: " + documento.getProtocoloRecebimento() + " PARA: " + nProt, HistoricoStatus.SUCESSO);
				documento.setProtocoloRecebimento(nProt);
				save = true;
			}

			final byte[] dadosExtendidos = (byte[]) consultaDocumento.get("dadosExtendidos");
			String tempCachedDataExt = "";
			// The document must be an NFSe; otherwise the cast throws and ends in the catch below.
			if(((NFSe) documento).getXmlDadosNFSe() != null)
				tempCachedDataExt = new String(((NFSe) documento).getXmlDadosNFSe());

			// Cached and new XML are compared as strings in the default charset. When they differ,
			// the NFSe number is also refreshed from the NumeroNFe element of the reply.
			if (dadosExtendidos != null && (tempCachedDataExt.isEmpty() || !tempCachedDataExt.equals(new String(dadosExtendidos)))) {
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Sincronizado Dados Extendidos", HistoricoStatus.SUCESSO);

				LOGGER.info(new StringBuilder("Sincronizado Dados Extendidos - DE: ").append(" \r\n").append(tempCachedDataExt).append("\r\n")
						.append(" PARA: ").append(" \r\n").append(new String(dadosExtendidos)).toString());

				((NFSe) documento).setXmlDadosNFSe(dadosExtendidos);

				final Node nfeNumberNode = XPathAPI.selectSingleNode(xmlTempDocument, "*//NumeroNFe");

				((NFSe) documento).setNumeroNFSe(Long.parseLong(nfeNumberNode.getTextContent()));

				save = true;
			}

			// One update covers every field changed above.
			if (save) {
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
			}

			// Checked whether or not anything was saved, so a cancelled note is always rewritten
			// by the second update below.
			final Element statusNfseNode = (Element) XPathAPI.selectSingleNode(xmlTempDocument, "*//StatusNFe");
			if(statusNfseNode != null && "C".equals(statusNfseNode.getTextContent())) {
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Sincronizado Status da Nota - DE: " + documento.getStatus() + " PARA: " + DocumentoStatus.CANCELADO, HistoricoStatus.SUCESSO);
				documento.setStatus(DocumentoStatus.CANCELADO);

				// An existing cancellation record is reused; otherwise a new one is created and
				// linked to the document, emitente and queue.
				Cancelamento cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(documento.getChave(), documento.getEmitente());
				if (cancelamento == null) {
					cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
					cancelamento.setChave(documento.getChave());
					cancelamento.setEmitente(emitente);
					cancelamento.setDocumento(documento);
					cancelamento.setFila(documento.getFila());
					documento.setCancelamento(cancelamento);
				}

				// The processor receives the whole reply XML together with the cancellation
				// record.
				AbstractWsFactory.getFactory(parameterMap).getRetornoCancelamentoProcessor().process(documento.getChave(), emitente.getParametro(), xmlTempDocument, cancelamento);
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
			}

		} catch (final Exception e) {
			// Errors are logged and swallowed, so the caller gets no signal and history entries
			// written before the failure remain.
			LOGGER.error("Erro ao consultar documento para sincronizar Status da NFSe: ", e);
		}
	}
}
