/*
 * Brings a stored NFSe in line with what the city's service reports for it. sincronizar finds the
 * consultaProtocolo URL and query client, sends the document key, and reads back a map of dates,
 * protocol, status, XML, numbers and cancellation data. Empty fields are filled in, but the status
 * changes only for authorised or cancelled notes. Those two statuses also trigger the save, the
 * return routine, a cancellation record and the marking of any substituted note. Exceptions are
 * logged and not rethrown.
 */
package com.evbenix.nfse.portalfacil2.webservice;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class SincronizadorNFSePortalFacil2 extends SincronizadorNFSe {

	private static final Logger logger = Logger.getLogger(SincronizadorNFSePortalFacil2.class);

	@Override
	public void sincronizar(IDocumento doc) {
		try {
			Cancelamento<IDocumento> canc = null;

			Emitente emi = doc.getEmitente();

			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaProtocolo");
			contexto.put("emitente", emi);

			// The same context map, holding the consultaProtocolo service name and the emitente,
			// picks both the URL and the WS factory.
			String url = ServiceLocator.getInstance().getURL(contexto);

			WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, doc.getEmitente());
			// With no query client there is nothing to sync. Returning here skips both the success
			// history entry and the closing log line.
			if (wsConsultaDocumento == null)
				return;

			// Values are read from this map by key and cast to their expected types. A value of
			// another type throws and ends the sync in the catch block.
			Map<String, Object> retorno = wsConsultaDocumento.sendData(emi.getParametro(), doc.getChave());
			logger.info("******* Iniciando sincronismo do documento: " + doc.getNumeroDocumento() + " *******");

			Date dataRecebimento = (Date) retorno.get("dataHoraRecebimento");
			// Date and protocol are filled only when the document has none, so a stored value is
			// never overwritten.
			if (dataRecebimento != null && doc.getDataRecebimento() == null) {
				logger.info("Atualizando data de recebimento: De: " + doc.getDataRecebimento() + " Para: " + dataRecebimento);
				doc.setDataRecebimento(dataRecebimento);
			}

			String protocoloRecebimento = (String) retorno.get("protocoloRecebimento");
			if (protocoloRecebimento != null && doc.getProtocoloRecebimento() == null) {
				logger.info("Atualizando protocolo de recebimento: De: " + doc.getProtocoloRecebimento() + " Para: " + protocoloRecebimento);
				doc.setProtocoloRecebimento(protocoloRecebimento);
			}

			DocumentoStatus statusDocumento = (DocumentoStatus) retorno.get("statusDocumento");

			// Só atualiza o documento quando autorizado ou cancelado na prefeitura.
			if (statusDocumento == DocumentoStatus.AUTORIZADA || statusDocumento == DocumentoStatus.CANCELADO) {
				// Any other status, null included, skips every update below and goes straight to
				// the success history entry. Print and email counters are reset to 0.
				doc.setStatus(statusDocumento);
				doc.setQuantidadeImpressoes(0);
				doc.setTentativasEmail(0);

				if (statusDocumento == DocumentoStatus.AUTORIZADA) {
					doc.setStatusSefaz("100");
					doc.setCodigoMensagemSefaz("100");
					doc.setMotivo("NFSe emitida pela prefeitura!");

					logger.info("Atualizando status do documento > Status: Autorizada");

					// The print URL comes from the template of the city whose IBGE code matches
					// the emitente's municipality.
					Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(doc.getEmitente().getCodigoMunicipio());
					String urlTemplate = prefeitura.getUrlTemplate();

					createUrlImpressao((NFSe) doc, urlTemplate);
				} else {
					doc.setStatus(statusDocumento);
					doc.setStatusSefaz("101");
					doc.setCodigoMensagemSefaz("101");
					doc.setMotivo("NFSe cancelada na prefeitura!");
					logger.info("Atualizando status do documento > Status: Cancelada");
				}

				// Recuperando informações específicas NFSe.
				NFSe nfse = (NFSe) doc;
				String xmlRetorno = (String) retorno.get("xmlRetorno");

				// The returned XML is stored only when FilaScanner.createDocument yields a
				// document from it and the note holds no XML yet.
				if (xmlRetorno != null && FilaScanner.createDocument(xmlRetorno) != null) {
					if (nfse.getXmlDadosNFSe() == null) {
						logger.info(new StringBuilder().append("Atualizando xml de retorno da prefeitura: De: ").append(" \r\n").append(
								nfse.getXmlDadosNFSe() != null ? new String(nfse.getXmlDadosNFSe()) : (Object) nfse.getXmlDadosNFSe()).append("\r\n").append(" Para: ")
								.append(" \r\n").append(xmlRetorno).toString());
						nfse.setXmlDadosNFSe(xmlRetorno.getBytes());
					}
				}

				Long numeroNFSe = (Long) retorno.get("numeroNFSe");
				if (numeroNFSe != null && nfse.getNumeroNFSe() == null) {
					logger.info("Atualizando numero da NFSe: De: " + nfse.getNumeroNFSe() + " Para: " + retorno.get("numeroNFSe"));
					nfse.setNumeroNFSe((Long) retorno.get("numeroNFSe"));
				}

				// The key is derived after the number update above. A note that has just received
				// its number therefore gets a key built from that number, the receipt date, the
				// series and the emitente.
				if (nfse.getChaveNFSe() == null) {
					String chave = Util.getChave(nfse.getEmitente(), nfse.getDataRecebimento(), nfse.getSerie(), nfse.getNumeroNFSe());
					logger.info("Atualizando chave da NFSe: De: " + nfse.getChaveNFSe() + " Para: " + chave);
					nfse.setChaveNFSe(chave);
				}

				// The document is saved before the return routine runs. Because updateDocumento
				// only logs a failed save, the routine still runs afterwards.
				updateDocumento(doc);
				RetornoFactory.getRetornoDocumento(doc, false).run();

				if (statusDocumento == DocumentoStatus.CANCELADO) {
					String xmlRetornoCancelamento = (String) retorno.get("xmlRetornoCancelamento");
					// A cancellation record is written only when the reply carries cancellation
					// XML. An existing record for this key and emitente is updated; otherwise a
					// new one, linked to the document and its queue, is inserted.
					if (xmlRetornoCancelamento != null) {
						boolean isNew = false;
						canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(doc.getChave(), doc.getEmitente());
						if (canc == null) {
							canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
							canc.setChave(doc.getChave());
							canc.setEmitente(emi);
							canc.setDocumento(doc);
							canc.setFila(doc.getFila());

							doc.setCancelamento(canc);

							isNew = true;
						}

						canc.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);

						Date dataHoraCancelamento = (Date) retorno.get("dataHoraCancelamento");
						canc.setDataRecebimento(dataHoraCancelamento);

						canc.setXmlRetorno(xmlRetornoCancelamento.getBytes());

						updateCancelamento(canc, isNew);
						RetornoFactory.getRetornoCancelamento(canc).run();
					}
				}

				String numeroNFSeSubstituida = (String) retorno.get("numeroNFSeSubstituida");
				// The substituted note is looked up by number and emitente, marked SUBSTITUIDA,
				// logged in its history and saved. A non-numeric number throws
				// NumberFormatException, which skips the success history entry.
				if (numeroNFSeSubstituida != null) {
					long nroNFSeSubs = Long.parseLong(numeroNFSeSubstituida);

					DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();

					NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(Long.valueOf(nroNFSeSubs), nfse.getEmitente());
					if (nfseSubs != null) {
						nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);

						// Atualizando historico.
						factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(),
								HistoricoStatus.SUCESSO);

						// Atualizando documento
						factory.getDocumentoDAO().update(nfseSubs);
					}
				}
			}

			// Logged for any status once the query and the steps above finish without throwing.
			AbstractDAOFactory.getFactory().getHistoricoDAO()
					.log(doc.getChave(), emi, "Sincronismo dos dados efetuado com sucesso!", HistoricoStatus.SUCESSO);
		} catch (Exception e) {
			logger.error("Erro ao consultar documento para sincronizar Status da NFSe: ", e);
		}
		logger.info("******* Finalizado sincronismo do documento: " + doc.getNumeroDocumento() + " *******");
	}

	/**
	 * SQL errors are logged and not rethrown, so the caller cannot tell that the save failed.
	 */
	protected void updateDocumento(IDocumento doc) {
		try {
			AbstractDAOFactory.getFactory().getDocumentoDAO().update(doc);
		} catch (SQLException e) {
			logger.error("Erro ao atualizar documento via sincronização de documentos", e);
		}
	}

	/**
	 * isNew selects insert for a record built during this sync and update for one loaded from the
	 * DAO.
	 */
	protected void updateCancelamento(Cancelamento<IDocumento> canc, boolean isNew) {
		try {
			if (isNew) {
				AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(canc);
			} else {
				AbstractDAOFactory.getFactory().getCancelamentoDAO().update(canc);
			}
		} catch (SQLException e) {
			logger.error("Erro ao inserir/atualizar cancelamento via sincronização de documentos", e);
		}
	}
}
