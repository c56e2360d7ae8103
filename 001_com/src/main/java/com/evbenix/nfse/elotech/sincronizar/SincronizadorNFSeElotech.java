/*
 * Reconciles a stored NFSe with what the municipal web service reports for its key. The emitter
 * and the consultaProtocolo service name pick both the URL and the query client. The emitter's
 * parameter and the document key are sent, and the result map is copied onto the document. Any
 * status other than authorized or cancelled marks the note rejected with code 999. Authorized or
 * cancelled notes get codes 100 or 101 and their XML, number and key; a cancelled note also gets a
 * cancellation record, and a replaced note is marked substituted. Each path saves the document
 * before running its return handler, and failures surface as SincronizacaoException.
 */
package com.evbenix.nfse.elotech.sincronizar;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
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

public class SincronizadorNFSeElotech extends SincronizadorNFSe {

	private static final Logger LOGGER = Logger.getLogger(SincronizadorNFSeElotech.class);

	@SuppressWarnings("unchecked")
	@Override
	public void sincronizar(final IDocumento doc) throws SincronizacaoException {
		// The catch below also takes the unchecked IllegalStateException from the two save
		// helpers, so the closing log line runs only when this block completes normally; the early
		// return when no client exists skips it too.
		try {
			Cancelamento<IDocumento> canc = null;
			final Emitente emi = doc.getEmitente();
			final Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaProtocolo");
			contexto.put("emitente", emi);
			final String url = ServiceLocator.getInstance().getURL(contexto);
			final WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, doc.getEmitente());
			// A null client ends the method silently, with no history entry and no exception.
			if (wsConsultaDocumento == null) {
				return;
			}
			// Any key may be missing from the result, and each value is cast to the type read
			// below; a value of another type raises ClassCastException, which the catch turns into
			// SincronizacaoException.
			final Map<String, Object> retorno = wsConsultaDocumento.sendData(emi.getParametro(), doc.getChave());
			LOGGER.info("******* Iniciando sincronismo do documento: " + doc.getNumeroDocumento() + " *******");
			
			//Atualiza somente caso não exista data de recebimento
			final Date dataRecebimento = (Date) retorno.get("dataHoraRecebimento");
			// The received date filled here is later passed to Util.getChave when the key of an
			// authorized or cancelled note is built.
			if (dataRecebimento != null && doc.getDataRecebimento()==null) {
				LOGGER.info("Atualizando data de recebimento: De: " + doc.getDataRecebimento() + " Para: " + dataRecebimento);
				doc.setDataRecebimento(dataRecebimento);
			}

			//Atualiza somente caso não exista protocolo de recebimento
			final String protocoloRecebimento = (String) retorno.get("protocoloRecebimento");
			if (protocoloRecebimento != null && doc.getProtocoloRecebimento()==null) {
				LOGGER.info("Atualizando protocolo de recebimento: De: " + doc.getProtocoloRecebimento() + " Para: " + protocoloRecebimento);
				doc.setProtocoloRecebimento(protocoloRecebimento);
			}
			
			//Atualiza o link de impressão
			final String linkVisualizacao = (String) retorno.get("urlImpressao");
			// Unlike the date and protocol, a returned print link always overwrites the stored
			// one; the cast needs doc to be an NFSe.
			if (linkVisualizacao != null) {
				LOGGER.info("Atualizando o link de visualização da NFSe: De: " + doc.getUrlImp() + " Para: " + linkVisualizacao);
				final NFSe nfse = (NFSe)doc;
				nfse.setUrlImp(linkVisualizacao);
			}
			

			final DocumentoStatus statusDocumento = (DocumentoStatus) retorno.get("statusDocumento");
			// A null status, for example when the key is missing from the result, also lands in
			// this branch and the note is marked rejected.
			if (statusDocumento != DocumentoStatus.AUTORIZADA && statusDocumento != DocumentoStatus.CANCELADO) {
				doc.setStatus(DocumentoStatus.REJEITADA);
				doc.setQuantidadeImpressoes(0);
				doc.setTentativasEmail(0);
				doc.setStatusSefaz("999");
				doc.setCodigoMensagemSefaz("999");
				doc.setMotivo("Nota não processada pela prefeitura!");
				final NFSe nfse = (NFSe)doc;
				/* Atualiza somente caso não exista xml de retorno da NFSe */
				final String xmlRetorno = (String) retorno.get("xmlRetorno");
				// XML is stored only if FilaScanner parses it to a non-null document and no XML is
				// stored yet.
				if (xmlRetorno != null && (FilaScanner.createDocument(xmlRetorno) != null) && nfse.getXmlDadosNFSe()==null) {
					LOGGER.info("Atualizando xml de retorno da prefeitura: De: " + " \r\n" + (nfse.getXmlDadosNFSe()!=null?new String(nfse.getXmlDadosNFSe()):nfse.getXmlDadosNFSe()) + "\r\n Para: " + " \r\n" + xmlRetorno);
					nfse.setXmlDadosNFSe(xmlRetorno.getBytes());
				}
				final Long numeroNFSe = (Long) retorno.get("numeroNFSe");
				if (numeroNFSe != null && nfse.getNumeroNFSe() == null) {
					LOGGER.info("Atualizando numero da NFSe: De: " + nfse.getNumeroNFSe() + " Para: " + retorno.get("numeroNFSe"));
					nfse.setNumeroNFSe((Long) retorno.get("numeroNFSe"));
				}
				/* Atualiza somente caso não exista chave da NFSe */
				if (nfse.getChaveNFSe()==null) {
					// In this path the NFSe key is copied from the document's own key, not built
					// with Util.getChave.
					final String chave = nfse.getChave();
					LOGGER.info("Atualizando chave da NFSe: De: " + nfse.getChaveNFSe() + " Para: " + chave);
					nfse.setChaveNFSe(chave);
				}
				// updateDocumento rethrows SQL errors, so the return handler runs only when the
				// save succeeds.
				updateDocumento(doc);
				RetornoFactory.getRetornoDocumento(doc, false).run();

				/* Cria status de sincronismo para usuário! */
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(), (retorno.get("xCodigo") + " - " + retorno.get("xMotivo")), HistoricoStatus.ERRO);
			} else {
				//Atualiza status do documento!
				doc.setStatus(statusDocumento);
				// Print count and e-mail attempts go back to zero in both branches.
				doc.setQuantidadeImpressoes(0);
				doc.setTentativasEmail(0);
				if (statusDocumento==DocumentoStatus.AUTORIZADA) {
					// AUTORIZADA is recorded as 100 in both the status and message code, and the
					// else side records 101.
					doc.setStatusSefaz("100");
					doc.setCodigoMensagemSefaz("100");
					doc.setMotivo("NFSe emitida pela prefeitura!");
					LOGGER.info("Atualizando status do documento > Status: Autorizada");
				} else {
					//Por padrão caso não seja autorizado é cancelado! 
					doc.setStatus(statusDocumento);
					doc.setStatusSefaz("101");
					doc.setCodigoMensagemSefaz("101");
					doc.setMotivo("NFSe cancelada na prefeitura!");
					LOGGER.info("Atualizando status do documento > Status: Cancelada");
				}
				final NFSe nfse = (NFSe)doc;
				final String xml = (String) retorno.get("xmlRetorno");
				if (xml != null) {
					// Here a parseable XML always replaces the stored one, so the fill-if-empty
					// check below only acts when this one did not.
					if (FilaScanner.createDocument(xml) != null) {
						LOGGER.info("Atualizando xml de retorno da prefeitura: De: " + " \r\n" + nfse.getXmlDadosNFSe() + "\r\n Para: " + " \r\n" + xml);
						nfse.setXmlDadosNFSe(xml.getBytes());
					}
				}
				/* Atualiza somente caso não exista xml de retorno da NFSe */
				final String xmlRetorno = (String) retorno.get("xmlRetorno");
				if (xmlRetorno != null && (FilaScanner.createDocument(xmlRetorno) != null) && nfse.getXmlDadosNFSe()==null) {
					LOGGER.info("Atualizando xml de retorno da prefeitura: De: " + " \r\n" + (nfse.getXmlDadosNFSe()!=null?new String(nfse.getXmlDadosNFSe()):nfse.getXmlDadosNFSe()) + "\r\n Para: " + " \r\n" + xmlRetorno);
					nfse.setXmlDadosNFSe(xmlRetorno.getBytes());
				}
				final Long numeroNFSe = (Long) retorno.get("numeroNFSe");
				if (numeroNFSe != null && nfse.getNumeroNFSe() == null) {
					LOGGER.info("Atualizando numero da NFSe: De: " + nfse.getNumeroNFSe() + " Para: " + retorno.get("numeroNFSe"));
					nfse.setNumeroNFSe((Long) retorno.get("numeroNFSe"));
				}
				/* Atualiza somente caso não exista chave da NFSe */
				if (nfse.getChaveNFSe()==null) {
					// The key combines emitter, received date, series and NFSe number, so the date
					// and number updates above must run first; a number just taken from the result
					// is the one used here.
					final String chave = Util.getChave(nfse.getEmitente(), nfse.getDataRecebimento(), nfse.getSerie() , nfse.getNumeroNFSe());
					LOGGER.info("Atualizando chave da NFSe: De: " + nfse.getChaveNFSe() + " Para: " + chave);
					nfse.setChaveNFSe(chave);
				}
				// A failed save throws unchecked, so the cancellation and substitution steps below
				// are skipped.
				updateDocumento(doc);
				RetornoFactory.getRetornoDocumento(doc, false).run();
				
				// Without cancellation XML the note is still marked cancelled, but no cancellation
				// record is read or written.
				if (statusDocumento == DocumentoStatus.CANCELADO) {
					final String xmlRetornoCancelamento = (String) retorno.get("xmlRetornoCancelamento");
					if (xmlRetornoCancelamento!=null){
						boolean isNew = false;
						canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(doc.getChave(), doc.getEmitente());
						// With no record for this key and emitter, a new one is linked to the
						// document and its queue, and isNew makes the save an insert instead of an
						// update.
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
						// The cancellation date comes from its own result key and may be null.
						canc.setDataRecebimento((Date) retorno.get("dataHoraCancelamento"));
						canc.setXmlRetorno(xmlRetornoCancelamento.getBytes());
	
						updateCancelamento(canc, isNew);
						RetornoFactory.getRetornoCancelamento(canc).run();
					}
				}

				/**
				 * Atualiza NFSe substituida caso exista!
				 */
				final String numeroNFSeSubstituida = (String) retorno.get("numeroNFSeSubstituida");
				if (numeroNFSeSubstituida != null) {
					
					// The replaced number arrives as text; a non-numeric value throws
					// NumberFormatException, handled by the catch as a sync failure.
					final long nroNFSeSubs = Long.parseLong(numeroNFSeSubstituida);
					final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
					// The replaced note is looked up by NFSe number within the same emitter.
					final NFSe nfseSubs = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSeSubs, nfse.getEmitente());
					
					// If the replaced note is not stored here, nothing changes; otherwise its
					// history entry is logged before the update.
					if (nfseSubs!=null) {
						nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
						factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
						factory.getDocumentoDAO().update(nfseSubs);
					}
				}
			}
			AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi, "Sincronismo dos dados efetuado com sucesso!", HistoricoStatus.SUCESSO);
		} catch (Exception e) {
			final String message = "Erro ao consultar documento para sincronizar Status da NFSe";
			LOGGER.error(message, e);
			// The cause is only logged; the thrown exception carries just the message.
			throw new SincronizacaoException(message);
		}
		LOGGER.info("******* Finalizado sincronismo do documento: " + doc.getNumeroDocumento() + " *******");
	}
	
	/**
	 * SQL errors are logged and rethrown unchecked, so callers stop.
	 */
	protected void updateDocumento(final IDocumento doc) {
		try {
			AbstractDAOFactory.getFactory().getDocumentoDAO().update(doc);
		} catch (final SQLException e) {
			LOGGER.error("Erro ao atualizar documento via sincronização de documentos", e);
			throw new IllegalStateException("Erro ao atualizar documento via sincronização de documentos", e);
		}
	}

	/**
	 * isNew selects insert or update. SQL errors are logged and rethrown unchecked.
	 */
	protected void updateCancelamento(final Cancelamento<IDocumento> canc, final boolean isNew) {
		try {
			if (isNew) {
				AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(canc);
			} else {
				AbstractDAOFactory.getFactory().getCancelamentoDAO().update(canc);
			}
		} catch (final SQLException e) {
			LOGGER.error("Erro ao inserir/atualizar cancelamento via sincronização de documentos", e);
			throw new IllegalStateException("Erro ao inserir/atualizar cancelamento via sincronização de documentos", e);
		}
	}
	
}
