/*
 * Queries a municipal web service for one document's current state and merges the answer into the
 * local NFSe record. sincronizar gets the service URL and client from a context map, calls the
 * service, then copies receipt data, status, returned XML, number, print URL and key into the
 * document. It then persists the document, runs the document return handler, records a
 * cancellation when one is reported, and marks any replaced NFSe as substituted. Database failures
 * in updateDocumento and updateCancelamento are only logged, so the rest of the flow still runs;
 * any other exception is wrapped in SincronizacaoException.
 */
package com.evbenix.nfse.sincronizar;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrSubstitutor;
import org.apache.log4j.Logger;

/**
 * Subclasses can override the protected hooks to change how the print URL is built, to act before
 * persisting, or to change how records are saved.
 */
public class SincronizadorNFSe implements SincronizarDocumento {

	private static final Logger logger = Logger.getLogger(SincronizadorNFSe.class);
	
	/**
	 * Sincronizda status do documento passado.
	 * 
	 * @param doc
	 * @throws SincronizacaoException
	 */
	@Override
	public void sincronizar(IDocumento doc) throws SincronizacaoException {
		
		// All work sits in one try block, so a failure at any step raises SincronizacaoException,
		// even after earlier changes have already been persisted.
		try {
			Cancelamento<IDocumento> canc = null;
			
			Emitente emi = doc.getEmitente();

			// The same context map selects both the service URL and the web service factory, so
			// both follow the emitter.
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaProtocolo");
			contexto.put("emitente", emi);
			
			String url = ServiceLocator.getInstance().getURL(contexto);
			
			WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, doc.getEmitente());

			// A missing client ends the method quietly, with no history entry and no closing log
			// line.
			if(wsConsultaDocumento == null)
				return;
			
			Map<String, Object> retorno = wsConsultaDocumento.sendData(emi.getParametro(), doc.getChave()); 
			

			logger.info("******* Iniciando sincronismo do documento: " + doc.getNumeroDocumento() + " *******");
			
			Date dataRecebimento = (Date) retorno.get("dataHoraRecebimento");

			// The receipt date from the service always replaces the stored one, while the protocol
			// below is only filled when still empty.
			if (dataRecebimento != null) {
				if (doc.getDataRecebimento() != null) {
					logger.info("Atualizando data de recebimento: " + "De: " + doc.getDataRecebimento() + " Para: " + dataRecebimento);
				}

				doc.setDataRecebimento(dataRecebimento);	
			}
			
			
			String protocoloRecebimento = (String) retorno.get("protocoloRecebimento");
			if(protocoloRecebimento != null && doc.getProtocoloRecebimento() == null){
				logger.info("Atualizando protocolo de recebimento: " + "De: " + doc.getProtocoloRecebimento() + " Para: " + protocoloRecebimento);
				doc.setProtocoloRecebimento(protocoloRecebimento);
			}

			DocumentoStatus statusDocumento = (DocumentoStatus) retorno.get("statusDocumento");

			// Any other status, including null, skips every update and goes straight to the
			// success history entry.
			if (statusDocumento == DocumentoStatus.AUTORIZADA || statusDocumento == DocumentoStatus.CANCELADO) {

				doc.setStatus(statusDocumento);
				doc.setQuantidadeImpressoes(0);
				doc.setTentativasEmail(0);
				String urlTemplate = null;
				
				if(statusDocumento == DocumentoStatus.AUTORIZADA){

					doc.setStatusSefaz("100");
					doc.setCodigoMensagemSefaz("100");
					doc.setMotivo("NFSe emitida pela prefeitura!");
					
					// The city is looked up by the emitter's IBGE municipality code; its URL
					// template is used only for authorized documents.
					Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(doc.getEmitente().getCodigoMunicipio());
					
					urlTemplate = prefeitura.getUrlTemplate();
					
					logger.info("Atualizando status do documento > Status: Autorizada");
				}else{
					doc.setStatus(statusDocumento);
					doc.setStatusSefaz("101");
					doc.setCodigoMensagemSefaz("101");
					doc.setMotivo("NFSe cancelada na prefeitura!");
					logger.info("Atualizando status do documento > Status: Cancelada");
				}

				// The cast fails for anything that is not an NFSe; the outer catch then turns this
				// into SincronizacaoException before anything is persisted.
				NFSe nfse = (NFSe) doc;
				
				String xmlRetorno = (String) retorno.get("xmlRetorno");

				// The returned XML is stored only when createDocument gives a non-null result for
				// it and no XML is stored yet, so existing XML is never overwritten.
				if (xmlRetorno != null && FilaScanner.createDocument(xmlRetorno) != null && nfse.getXmlDadosNFSe() == null) {
					logger.info(
							"Atualizando xml de retorno da prefeitura: " + "De:  \r\n" + 
							(nfse.getXmlDadosNFSe() != null ? new String(nfse.getXmlDadosNFSe()):  nfse.getXmlDadosNFSe()) 
							+ "\r\n" + " Para:  \r\n"
									+ xmlRetorno);
					nfse.setXmlDadosNFSe(xmlRetorno.getBytes());
				}
				
				Long numeroNFSe = ((Long) retorno.get("numeroNFSe"));
				
				// The service's NFSe number is only taken when the document has none.
				if (numeroNFSe != null && nfse.getNumeroNFSe() == null) {
					logger.info("Atualizando numero da NFSe: " + "De: " + nfse.getNumeroNFSe() + " Para: " + retorno.get("numeroNFSe"));
					nfse.setNumeroNFSe(((Long) retorno.get("numeroNFSe")));					
				}
				
				if(statusDocumento == DocumentoStatus.AUTORIZADA){
					createUrlImpressao(nfse, urlTemplate);
				}
				
				// The key is built after the number and receipt date are updated, so it uses the
				// values just received.
				if(nfse.getChaveNFSe() == null){
					String chave = Util.getChave(nfse.getEmitente(), nfse.getDataRecebimento(), nfse.getSerie(), nfse.getNumeroNFSe());
					logger.info("Atualizando chave da NFSe: " + "De: " + nfse.getChaveNFSe() + " Para: " + chave);
					nfse.setChaveNFSe(chave);
				}
				
				// The hook runs after all fields are set and before the save, so subclass changes
				// are persisted with the rest.
				executarAposUpdate((NFSe) doc);
				
				updateDocumento(doc);

				// The return handler runs only after the update attempt, whether or not the save
				// succeeded.
				RetornoFactory.getRetornoDocumento(doc, false).run();
				
				if(statusDocumento == DocumentoStatus.CANCELADO){
					String xmlRetornoCancelamento = (String) retorno.get("xmlRetornoCancelamento");
					if(xmlRetornoCancelamento != null) {
						
						boolean isNew = false;
						
						// An existing cancellation for this key and emitter is reused; otherwise a
						// new one is created and inserted rather than updated.
						canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(doc.getChave(), doc.getEmitente());
						
						if(canc == null){
							canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();;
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
				
				String numeroNFSeSubstituida = ((String) retorno.get("numeroNFSeSubstituida"));
				
				if(numeroNFSeSubstituida != null) {	
					// A non-numeric value throws NumberFormatException, which the outer catch
					// reports as a sync failure even though the main document is already saved.
					long nroNFSeSubs = Long.parseLong(numeroNFSeSubstituida);
					
					DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractDAOFactory.getFactory();;

					NFSeDAO nfseDAO = (NFSeDAO) factory.getDocumentoDAO();
					NFSe nfseSubs = nfseDAO.getDocumento(nroNFSeSubs, nfse.getEmitente());
					
					// The replaced NFSe is looked up by number within the same emitter; if it is
					// not found, nothing happens.
					if(nfseSubs != null){
						nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
						factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
						factory.getDocumentoDAO().update(nfseSubs);	
					}
				}
			}
			
			// Written for every completed run, including when the status was neither authorized
			// nor cancelled.
			AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi, "Sincronismo dos dados efetuado com sucesso!", HistoricoStatus.SUCESSO);
		
		}catch (Exception e) {
			// The original exception is only logged; the thrown SincronizacaoException carries
			// just this message.
			String message = "Erro ao consultar documento para sincronizar Status da NFSe";
			logger.error(message, e);
			throw new SincronizacaoException(message);
		}
		// Reached only on success, because the catch always throws.
		logger.info("******* Finalizado sincronismo do documento: " + doc.getNumeroDocumento() + " *******");
	}

	/**
	 * Fills the print URL only for production documents (ambiente 1) that have no URL yet and
	 * whose city has a non-empty template.
	 */
	protected void createUrlImpressao(NFSe documento, String urlTemplate) {
		
		if(documento.getUrlImp() == null &&  documento.getAmbiente() == 1 && StringUtils.isNotEmpty(urlTemplate)){

			Map<String, String> replacements = new HashMap<String, String>();
			// The CNPJ is zero-padded to 14 digits, e.g. 1234567000199 becomes 01234567000199.
			replacements.put("cnpj", StringUtils.leftPad(documento.getEmitente().getCnpj().toString(), 14, "0"));
			replacements.put("nnf", documento.getNumeroNFSe().toString());
			replacements.put("serie", documento.getSerie());
			replacements.put("nprotrec", documento.getProtocoloRecebimento());
			replacements.put("nprotenv", documento.getProtocoloEnvio());
			replacements.put("im", documento.getEmitente().getInscricaoEstadual());
			replacements.put("razao", documento.getEmitente().getRazaoSocial());
			replacements.put("fantasia", documento.getEmitente().getFantasia());
			
			// The second map holds the same values escaped for ECMAScript, so a quote in a company
			// name cannot break the script string.
			Map<String, String> literais = new HashMap<String, String>();
			for (Map.Entry<String, String> entry : replacements.entrySet()) {
				literais.put(entry.getKey(), StringEscapeUtils.escapeEcmaScript(entry.getValue()));
			}
			
			// Placeholders such as ${nnf} are filled twice: escaped values give the script, and
			// raw values give the plain URL.
			String script = StrSubstitutor.replace(urlTemplate, literais);
			urlTemplate = StrSubstitutor.replace(urlTemplate, replacements);
			
			ScriptEngineManager manager = new ScriptEngineManager();   
	        ScriptEngine engine = manager.getEngineByName("js");
			
	        // The template is treated as a JavaScript expression; if evaluation throws for any
	        // reason, the plain substituted template stays as the URL.
	        try {
				urlTemplate = (String) engine.eval(script);
			} catch (Exception e) {
				
			}
			
			documento.setUrlImp(urlTemplate);	
		}
	}

	/**
	 * Empty here; subclasses can adjust the NFSe just before it is persisted.
	 */
	protected void executarAposUpdate(NFSe documento) {
	}
	
	/**
	 * Failures are logged and not rethrown, so sincronizar goes on with the return handler and
	 * history log.
	 */
	protected void updateDocumento(IDocumento doc){
		try {
			AbstractDAOFactory.getFactory().getDocumentoDAO().update(doc);
		} catch (SQLException e) {
			logger.error("Erro ao atualizar documento via sincronização de documentos", e);
		}
	}

	/**
	 * isNew chooses insert or update; as in updateDocumento, SQL errors are only logged.
	 */
	protected void updateCancelamento(Cancelamento<IDocumento> canc, boolean isNew){
		try {
			if(isNew){
				AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(canc);
			}else{
				AbstractDAOFactory.getFactory().getCancelamentoDAO().update(canc);
			}
		} catch (SQLException e) {
			logger.error("Erro ao inserir/atualizar cancelamento via sincronização de documentos", e);
		}
	}	
}
