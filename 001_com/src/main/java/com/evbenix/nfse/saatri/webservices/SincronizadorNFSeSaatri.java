/*
 * Synchronizes one stored NFS-e with the municipal web service. It resolves the consultation URL
 * and client from a context map, sends the document key, and reads back a result map keyed by
 * field name. Fields already set on the document are kept, and only empty ones take the service's
 * values. When the service reports the note as authorized or cancelled, the document is updated
 * and saved and its return is run; a cancellation also writes and dispatches a Cancelamento
 * record. Any exception is logged and ends the run without the success history entry, while the
 * closing log line is written either way.
 */
package com.evbenix.nfse.saatri.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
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

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class SincronizadorNFSeSaatri extends SincronizadorNFSe {

	private static final Logger LOGGER = Logger.getLogger(SincronizadorNFSeSaatri.class);

	public void sincronizar(IDocumento doc) {

		try {
			Cancelamento<IDocumento> canc = null;
			Emitente emi = doc.getEmitente();

			// One context map feeds both the URL lookup and the factory, so both resolve against
			// the same "consultaProtocolo" service and emitter.
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaProtocolo");
			contexto.put("emitente", emi);
			String url = ServiceLocator.getInstance().getURL(contexto);

			WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, doc.getEmitente());
			// With no client for this emitter there is nothing to query, so the method returns
			// here without a history entry or the closing log line.
			if (wsConsultaDocumento == null)
				return;
			Map<String, Object> retorno = wsConsultaDocumento.sendData(emi.getParametro(), doc.getChave());

			LOGGER.info("******* Iniciando sincronismo do documento: " + doc.getNumeroDocumento() + " *******");

			Date dataRecebimento = (Date) retorno.get("dataHoraRecebimento");
			// Received date and protocol are written only when the service has one and the
			// document still lacks one, so a later sync never overwrites them.
			if (dataRecebimento != null && doc.getDataRecebimento() == null) {
				LOGGER.info("Atualizando data de recebimento: De: " + doc.getDataRecebimento() + " Para: " + dataRecebimento);
				doc.setDataRecebimento(dataRecebimento);
			}

			String protocoloRecebimento = (String) retorno.get("protocoloRecebimento");
			if (protocoloRecebimento != null && doc.getProtocoloRecebimento() == null) {
				LOGGER.info("Atualizando protocolo de recebimento: De: " + doc.getProtocoloRecebimento() + " Para: " + protocoloRecebimento);
				doc.setProtocoloRecebimento(protocoloRecebimento);
			}

			DocumentoStatus statusDocumento = (DocumentoStatus) retorno.get("statusDocumento");
			// Any other status leaves only the received fields above set in memory, because
			// updateDocumento is called only inside this branch, yet the run still logs a success
			// history entry.
			if (statusDocumento == DocumentoStatus.AUTORIZADA || statusDocumento == DocumentoStatus.CANCELADO) {

				doc.setStatus(statusDocumento);
				doc.setQuantidadeImpressoes(0);
				doc.setTentativasEmail(0);
				if (statusDocumento == DocumentoStatus.AUTORIZADA) {
					doc.setStatusSefaz("100");
					doc.setCodigoMensagemSefaz("100");
					doc.setMotivo("NFSe emitida pela prefeitura!");
					LOGGER.info("Atualizando status do documento > Status: Autorizada");
				} else {
					doc.setStatus(statusDocumento);
					doc.setStatusSefaz("101");
					doc.setCodigoMensagemSefaz("101");
					doc.setMotivo("NFSe cancelada na prefeitura!");
					LOGGER.info("Atualizando status do documento > Status: Cancelada");
				}

				NFSe nfse = (NFSe) doc;
				String xmlRetorno = (String) retorno.get("xmlRetorno");
				// Returned XML is stored only if FilaScanner.createDocument gives a non-null
				// result for it and the note has no stored XML yet.
				if (xmlRetorno != null && FilaScanner.createDocument(xmlRetorno) != null && nfse.getXmlDadosNFSe() == null) {
					LOGGER.info("Atualizando xml de retorno da prefeitura: De:  \r\n" + (nfse.getXmlDadosNFSe() != null ? new String(nfse.getXmlDadosNFSe()) : nfse.getXmlDadosNFSe() ) + "\r\n" + " Para:  \r\n" + xmlRetorno);
					nfse.setXmlDadosNFSe(xmlRetorno.getBytes());
				}

				Long numeroNFSe = (Long) retorno.get("numeroNFSe");
				if (numeroNFSe != null && nfse.getNumeroNFSe() == null) {
					LOGGER.info("Atualizando numero da NFSe: De: " + nfse.getNumeroNFSe() + " Para: " + retorno.get("numeroNFSe"));
					nfse.setNumeroNFSe((Long) retorno.get("numeroNFSe"));
				}

				// The key comes from the chaveNFSe entry of the result and is applied only when
				// the note has none.
				if (nfse.getChaveNFSe() == null) {
					String chave = retorno.get("chaveNFSe").toString();
					LOGGER.info("Atualizando chave da NFSe: De: " + nfse.getChaveNFSe() + " Para: " + chave);
					nfse.setChaveNFSe(chave);
				}

				// The print URL is built from the template of the municipality found by the
				// emitter's IBGE code, before the document is saved and its return is run.
				Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(doc.getEmitente().getCodigoMunicipio());
				String urlTemplate = prefeitura.getUrlTemplate();
				createUrlImpressao((NFSe) doc, urlTemplate);
				updateDocumento(doc);
				RetornoFactory.getRetornoDocumento(doc, false).run();

				if (statusDocumento == DocumentoStatus.CANCELADO) {
					// The cancellation record is touched only when the service returns
					// cancellation XML; otherwise the document is marked cancelled without one.
					String xmlRetornoCancelamento = (String) retorno.get("xmlRetornoCancelamento");
					if (xmlRetornoCancelamento != null) {

						boolean isNew = false;
						// An existing cancellation for this key and emitter is reused. A new one
						// is linked to the document and its queue, and isNew tells
						// updateCancelamento that the record was just created.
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
						canc.setDataRecebimento((Date) retorno.get("dataHoraCancelamento"));
						canc.setXmlRetorno(xmlRetornoCancelamento.getBytes());
						updateCancelamento(canc, isNew);
						RetornoFactory.getRetornoCancelamento(canc).run();

					}

				}
			}

			AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi, "Sincronismo dos dados efetuado com sucesso!", HistoricoStatus.SUCESSO);
		} catch (Exception e) {
			// Errors from any step, including the cast to NFSe, land here, so a failure part-way
			// can leave earlier saves in place without the history entry.
			LOGGER.error("Erro ao consultar documento para sincronizar Status da NFSe: ", e);
		}

		LOGGER.info("******* Finalizado sincronismo do documento: " + doc.getNumeroDocumento() + " *******");
	}
}
