/*
 * Synchronizes a stored NFSe with the municipality. It queries the note and its cancellation
 * through the web service, merges both answers, and copies dates, protocol, print link, number,
 * key and return XML into the note. It then sets status and codes, saves the note and runs the
 * return handler. A cancelled note also gets a Cancelamento inserted or updated, and a note
 * reported as replacing another marks that one SUBSTITUIDA. SQL errors become
 * IllegalStateException in the helpers, and sincronizar turns every failure into
 * SincronizacaoException.
 */
package com.evbenix.nfse.consist.sincronizar;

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

public class SincronizadorNFSeConsist extends SincronizadorNFSe {

	private static final Logger LOGGER = Logger.getLogger(SincronizadorNFSeConsist.class);

	/**
	 * doc must be an NFSe: the casts below throw otherwise, which surfaces as
	 * SincronizacaoException. The merged map is read by fixed keys, and a missing key reads as
	 * null.
	 */
	public void sincronizar(IDocumento doc) throws SincronizacaoException {
		try {
			Cancelamento<IDocumento> canc = null;
			
			Emitente emi = doc.getEmitente();
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaProtocolo");
			contexto.put("emitente", emi);
			
			String url = ServiceLocator.getInstance().getURL(contexto);
			WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, doc.getEmitente());
			

			// Without a client the method returns quietly: nothing is saved, no history is logged
			// and the closing log line is not written.
			if (wsConsultaDocumento == null) {
				return;
			}

			Map<String, Object> retorno = wsConsultaDocumento.sendData(emi.getParametro(), doc.getChave());
			Map<String, Object> retornoCancelamento = wsConsultaDocumento.sendData(emi.getParametro(), doc.getChave(), "ConsultaNFeCancelada");
			retorno.putAll(retornoCancelamento); //Faz merge entre notas canceladas e autorizadas/rejeitadas. Essas ultimas serao substituidas pelas primeiras.
			
			LOGGER.info("******* Iniciando sincronismo do documento: " + doc.getNumeroDocumento() + " *******");

			//Processamento das informações de retorno atualizando-as na propria nota
			Date dataRecebimento = (Date) retorno.get("dataHoraRecebimento");
			// Date and protocol only fill empty fields, so stored values are kept; the print link
			// below is replaced whenever the answer has one.
			if (dataRecebimento != null && doc.getDataRecebimento() == null) {
				LOGGER.info("Atualizando data de recebimento: De: " + doc.getDataRecebimento() + " Para: " + dataRecebimento);
				doc.setDataRecebimento(dataRecebimento);
			}

			String protocoloRecebimento = (String) retorno.get("protocoloRecebimento");
			if (protocoloRecebimento != null && doc.getProtocoloRecebimento() == null) {
				LOGGER.info("Atualizando protocolo de recebimento: De: " + doc.getProtocoloRecebimento() + " Para: " + protocoloRecebimento);
				doc.setProtocoloRecebimento(protocoloRecebimento);
			}
			
			String linkVisualizacao = (String) retorno.get("urlImpressao");

			if (linkVisualizacao != null) {
				LOGGER.info("Atualizando o link de visualização da NFSe: De: " + doc.getUrlImp() + " Para: " + linkVisualizacao);
				NFSe nfse = (NFSe)doc;
				nfse.setUrlImp(linkVisualizacao);
			}

			DocumentoStatus statusDocumento = (DocumentoStatus) retorno.get("statusDocumento");
			
			// A null or any other status, for example a missing statusDocumento key, lands here
			// and marks the note REJEITADA with codes 999.
			if(statusDocumento != DocumentoStatus.AUTORIZADA && statusDocumento != DocumentoStatus.CANCELADO){
				doc.setStatus(DocumentoStatus.REJEITADA);
				doc.setQuantidadeImpressoes(0);
				doc.setTentativasEmail(0);
				doc.setStatusSefaz("999");
				doc.setCodigoMensagemSefaz("999");
				doc.setMotivo("Nota não processada pela prefeitura!");
				
				
				NFSe nfse = (NFSe) doc;
				
				String xmlRetorno = (String) retorno.get("xmlRetorno");
				// The return XML is stored only if it parses and the note has none yet.
				if (xmlRetorno != null && FilaScanner.createDocument(xmlRetorno) != null && nfse.getXmlDadosNFSe() == null) {
					LOGGER.info(new StringBuilder("Atualizando xml de retorno da prefeitura: De:  \r\n").append(nfse.getXmlDadosNFSe() != null ? new String(nfse.getXmlDadosNFSe()) : nfse.getXmlDadosNFSe()).append("\r\n").append(" Para:  \r\n").append(xmlRetorno).toString());
					nfse.setXmlDadosNFSe(xmlRetorno.getBytes());
				}
				
				Long numeroNFSe = (Long) retorno.get("numeroNFSe");
				if (numeroNFSe != null && nfse.getNumeroNFSe() == null) {
					LOGGER.info("Atualizando numero da NFSe: De: " + nfse.getNumeroNFSe() + " Para: " + retorno.get("numeroNFSe"));
					nfse.setNumeroNFSe((Long) retorno.get("numeroNFSe"));
				}
				// In this branch the NFSe key is the note's own chave, while the authorized branch
				// derives it with Util.getChave.
				if (nfse.getChaveNFSe() == null) {
					String chave = nfse.getChave();
					LOGGER.info("Atualizando chave da NFSe: De: " + nfse.getChaveNFSe() + " Para: " + chave);
					nfse.setChaveNFSe(chave);
				}
				
				// The note is saved before RetornoFactory runs. updateDocumento rethrows a
				// database failure, so the return does not run when the save fails.
				updateDocumento(doc);
				RetornoFactory.getRetornoDocumento(doc, false).run();
				
				// Missing xCodigo or xMotivo keys are concatenated as the text null. Control then
				// continues past the else, so a rejected note also gets the SUCESSO history entry
				// below.
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(), retorno.get("xCodigo") + " - " + retorno.get("xMotivo"), HistoricoStatus.ERRO);
			}else{
				doc.setStatus(statusDocumento);
				doc.setQuantidadeImpressoes(0);
				doc.setTentativasEmail(0);
				if(statusDocumento == DocumentoStatus.AUTORIZADA){
					doc.setStatusSefaz("100");
					doc.setCodigoMensagemSefaz("100");
					doc.setMotivo("NFSe emitida pela prefeitura!");
					LOGGER.info("Atualizando status do documento > Status: Autorizada");
				}else{
					doc.setStatus(statusDocumento);
					doc.setStatusSefaz("101");
					doc.setCodigoMensagemSefaz("101");
					doc.setMotivo("NFSe cancelada na prefeitura!");
					LOGGER.info("Atualizando status do documento > Status: Cancelada");
				}
				
				NFSe nfse = (NFSe) doc;
				
				// Here a parseable return XML always replaces the stored one.
				String xml = (String) retorno.get("xmlRetorno");
				if (xml != null && FilaScanner.createDocument(xml) != null) {
					LOGGER.info(new StringBuilder("Atualizando xml de retorno da prefeitura: De:  \r\n").append(nfse.getXmlDadosNFSe()).append("\r\n").append(" Para:  \r\n").append(xml).toString());
					nfse.setXmlDadosNFSe(xml.getBytes());
				}
				
				String xmlRetorno = (String) retorno.get("xmlRetorno");
				if (xmlRetorno != null && FilaScanner.createDocument(xmlRetorno) != null && nfse.getXmlDadosNFSe() == null) {
					LOGGER.info(new StringBuilder("Atualizando xml de retorno da prefeitura: De:  \r\n").append(nfse.getXmlDadosNFSe() != null ? new String(nfse.getXmlDadosNFSe()) : nfse.getXmlDadosNFSe()).append("\r\n").append(" Para:  \r\n").append(xmlRetorno).toString());
					nfse.setXmlDadosNFSe(xmlRetorno.getBytes());
				}
				
				Long numeroNFSe = (Long) retorno.get("numeroNFSe");
				if (numeroNFSe != null && nfse.getNumeroNFSe() == null) {
					LOGGER.info("Atualizando numero da NFSe: De: " + nfse.getNumeroNFSe() + " Para: " + retorno.get("numeroNFSe"));
					nfse.setNumeroNFSe((Long) retorno.get("numeroNFSe"));
				}
				// Util.getChave uses the receipt date and the NFSe number filled above, so this
				// step must stay after those updates or the key would be built from older or null
				// values.
				if (nfse.getChaveNFSe() == null) {
					String chave = Util.getChave(nfse.getEmitente(), nfse.getDataRecebimento(), nfse.getSerie(), nfse.getNumeroNFSe());
					LOGGER.info("Atualizando chave da NFSe: De: " + nfse.getChaveNFSe() + " Para: " + chave);
					nfse.setChaveNFSe(chave);
				}
				
				// The note is saved and its return run before any cancellation work, so a later
				// failure leaves the note already updated.
				updateDocumento(doc);
				RetornoFactory.getRetornoDocumento(doc, false).run();
				
				// A cancellation is recorded only when the answer carries xmlRetornoCancelamento.
				// An existing row for the same chave and emitter is reused; otherwise a new one
				// linked to the note and its queue is created, and isNew makes it an insert.
				if(statusDocumento == DocumentoStatus.CANCELADO){
					String xmlRetornoCancelamento = (String) retorno.get("xmlRetornoCancelamento");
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
						canc.setDataRecebimento((Date)retorno.get("dataHoraCancelamento"));
						canc.setXmlRetorno(xmlRetornoCancelamento.getBytes());
						
						updateCancelamento(canc, isNew);
						
						RetornoFactory.getRetornoCancelamento(canc).run();
					}
				}

				// The replaced number arrives as text; a non-numeric value throws
				// NumberFormatException, which becomes SincronizacaoException after the current
				// note was already saved. If no stored note matches that number and emitter,
				// nothing changes.
				String numeroNFSeSubstituida = (String) retorno.get("numeroNFSeSubstituida");
				if (numeroNFSeSubstituida != null) {
					long nroNFSeSubs = Long.parseLong(numeroNFSeSubstituida);
					
					DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
					NFSe nfseSubs = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSeSubs, nfse.getEmitente());
					if(nfseSubs != null) {
						nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
						
						factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
						factory.getDocumentoDAO().update(nfseSubs);
					}
				}
			}

			
			AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi, "Sincronismo dos dados efetuado com sucesso!", HistoricoStatus.SUCESSO);
		} catch (Exception e) {
			String message = "Erro ao consultar documento para sincronizar Status da NFSe";
			LOGGER.error(message, e);
			throw new SincronizacaoException(message);
		}

		LOGGER.info("******* Finalizado sincronismo do documento: " + doc.getNumeroDocumento() + " *******");
	}

	/**
	 * Updates the {@link IDocumento} on DB
	 * 
	 * @param doc document to be updated
	 */
	protected void updateDocumento(IDocumento doc) {
		// The SQLException stays attached as the cause, though sincronizar's catch keeps it only
		// in the log.
		try {
			AbstractDAOFactory.getFactory().getDocumentoDAO().update(doc);
		} catch (SQLException e) {
			LOGGER.error("Erro ao atualizar documento via sincronização de documentos", e);
			throw new IllegalStateException("Erro ao atualizar documento via sincronização de documentos", e);
		}
	}

	/**
	 * Inserts or updates the {@link Cancelamento} on DB
	 * 
	 * @param canc cancelamento to be saved
	 * @param isNew whether the cancelamento must be inserted instead of updated
	 */
	protected void updateCancelamento(Cancelamento<IDocumento> canc, boolean isNew) {
		try {
			// isNew comes from whether getCancelamento found a row, so insert runs only for a
			// cancellation created in the same call.
			if(isNew){
				AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(canc);
			}else{
				AbstractDAOFactory.getFactory().getCancelamentoDAO().update(canc);
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao inserir/atualizar cancelamento via sincronização de documentos", e);
			throw new IllegalStateException("Erro ao inserir/atualizar cancelamento via sincronização de documentos", e);
		}
	}
	
}
