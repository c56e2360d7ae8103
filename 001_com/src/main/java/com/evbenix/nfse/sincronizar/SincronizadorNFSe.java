/*
 * Brings a stored NFSe up to date with the municipal web service: `sincronizar` queries the
 * service by the document key, copies the receipt date, protocol, status, XML, number and key onto
 * the document, persists it and runs the matching return handler. For a cancelled note it also
 * inserts or updates the cancellation record, and when the service reports a replaced note it
 * marks that note SUBSTITUIDA. The protected methods are steps called in a fixed order and can be
 * overridden, and `createUrlImpressao` builds the print URL from the municipality's template,
 * optionally evaluated as JavaScript.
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
 * @see SincronizarDocumento
 *
 *         classe para sincronização da NFSe
 */
public class SincronizadorNFSe implements SincronizarDocumento {

	/**
	 * Shared by all instances.
	 */
	private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(SincronizadorNFSe.class);

	
	@Override
	public void sincronizar(IDocumento doc) throws SincronizacaoException {
		try {
			Cancelamento<IDocumento> canc = null;
			Emitente emi  = doc.getEmitente();
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaProtocolo");
			contexto.put("emitente", emi);
			// The service name and emitente in the context pick both the endpoint URL and the
			// web-service factory.
			String url = ServiceLocator.getInstance().getURL(contexto);
			WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(url, doc.getEmitente());
			
			// No query client for this emitente means nothing is synchronized and no history entry
			// is written.
			if(wsConsultaDocumento == null)
				return;
			
			Map<String, Object> retorno = wsConsultaDocumento.sendData(emi.getParametro(), doc.getChave());
			
			LOGGER.info("******* Iniciando sincronismo do documento: " + doc.getNumeroDocumento() + " *******");
			
			// The receipt date from the service always replaces the stored one; the old value is
			// only logged.
			Date dataRecebimento = (Date) retorno.get("dataHoraRecebimento");
			if(dataRecebimento != null) {
				if(doc.getDataRecebimento() != null)
					LOGGER.info("Atualizando data de recebimento: " + "De: " + doc.getDataRecebimento() + " Para: " + dataRecebimento);

				doc.setDataRecebimento(dataRecebimento);
			}
			
			String protocoloRecebimento = (String) retorno.get("protocoloRecebimento");
			if(protocoloRecebimento != null) {
				// An existing protocol is kept, so only the first protocol received is stored.
				if(doc.getProtocoloRecebimento() == null) {
					LOGGER.info("Atualizando protocolo de recebimento: " + "De: " + doc.getProtocoloRecebimento() + " Para: " + protocoloRecebimento);
					doc.setProtocoloRecebimento(protocoloRecebimento);
				}
			}
			
			DocumentoStatus statusDocumento = (DocumentoStatus) retorno.get("statusDocumento");
			
			// Any other returned status (including null) skips every update below, yet still
			// reaches the success history entry.
			if(statusDocumento == DocumentoStatus.AUTORIZADA || statusDocumento == DocumentoStatus.CANCELADO) {
				doc.setStatus(statusDocumento);
				doc.setQuantidadeImpressoes(0);
				doc.setTentativasEmail(0);
				if(statusDocumento == DocumentoStatus.AUTORIZADA) {
					// a mensagem de sucesso é adicionada manualmente.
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
				
				// The cast assumes the document is an NFSe; otherwise the ClassCastException ends
				// up in the catch below.
				NFSe nfse = (NFSe) doc;
				String xmlRetorno = (String) retorno.get("xmlRetorno");
				// The returned XML is stored only if FilaScanner can build a document from it and
				// no XML was stored before.
				if(xmlRetorno != null && FilaScanner.createDocument(xmlRetorno) != null) {
					if(nfse.getXmlDadosNFSe() == null) {
						LOGGER.info("Atualizando xml de retorno da prefeitura: "
								+ "De: " 
								+ " \r\n" 
								+ (nfse.getXmlDadosNFSe() != null ? new String(nfse.getXmlDadosNFSe()) : nfse.getXmlDadosNFSe()) 
								+ "\r\n" 
								+ " Para: "
								+ " \r\n" 
								+ xmlRetorno);
						
						nfse.setXmlDadosNFSe(xmlRetorno.getBytes());
					}
				}
				
				Long numeroNFSe = (Long) retorno.get("numeroNFSe");
				if(numeroNFSe != null) {
					if(nfse.getNumeroNFSe() == null) {
						LOGGER.info("Atualizando numero da NFSe: " + "De: " + nfse.getNumeroNFSe() + " Para: " + retorno.get("numeroNFSe"));
						nfse.setNumeroNFSe((Long) retorno.get("numeroNFSe"));
					}
				}
				
				// Runs after the receipt date and NFSe number were refreshed above, so the key is
				// built from the new values.
				if(nfse.getChaveNFSe() == null) {
					String chave = Util.getChave(nfse.getEmitente(), nfse.getDataRecebimento(), nfse.getSerie(), nfse.getNumeroNFSe());
					LOGGER.info("Atualizando chave da NFSe: " + "De: " + nfse.getChaveNFSe() + " Para: " + chave);
					nfse.setChaveNFSe(chave);
				}
				
				updateLote(doc);
				
				if(statusDocumento == DocumentoStatus.AUTORIZADA) {
					// The municipality is looked up by the emitente's IBGE code; a missing one
					// fails here and is reported through the catch.
					Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(doc.getEmitente().getCodigoMunicipio());
					String urlTemplate = prefeitura.getUrlTemplate();
					// Runs before `createUrlImpressao`, so an override that sets the print URL
					// from the service response makes the template step skip.
					createUrlImpressaoByConsulta(nfse, retorno);
					createUrlImpressao(nfse, urlTemplate);
				}
				
				// The hook sees the fully updated NFSe before it is written; the return handler
				// below runs only after the write.
				executarAposUpdate((NFSe) doc);
				updateDocumento(doc);
				
				// Obtem e executa a classe retorno de acordo com o status do documento
				RetornoFactory.getRetornoDocumento(doc, false).run();
				
				if(statusDocumento == DocumentoStatus.CANCELADO) {
					String xmlRetornoCancelamento = (String) retorno.get("xmlRetornoCancelamento");
					if(xmlRetornoCancelamento != null) {
						boolean isNew = false;
						// The cancellation is looked up by key and emitente; a new one is linked
						// to the document and flagged so it is inserted rather than updated.
						canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(doc.getChave(), doc.getEmitente());
						if(canc==null) {
							canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
							canc.setChave(doc.getChave());
							canc.setEmitente(emi);
							canc.setDocumento(doc);
							canc.setFila(doc.getFila());
							doc.setCancelamento(canc);
							isNew = true;
						}
						// Sugerindo que o sincronismo so ocorre após a autorizacao da NFSe
						canc.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
						canc.setDataRecebimento((Date) retorno.get("dataHoraCancelamento"));
						canc.setXmlRetorno(xmlRetornoCancelamento.getBytes());
						updateCancelamento(canc, isNew);
						// Obtem e executa a classe retorno de acordo com o status do cancelamento
						RetornoFactory.getRetornoCancelamento(canc).run();
					}
				}
				
				String numeroNFSeSubstituida = (String) retorno.get("numeroNFSeSubstituida");
				if(numeroNFSeSubstituida != null) {
					// A non-numeric replaced-note number throws here and is reported as a
					// synchronization failure.
					long nroNFSeSubs = Long.parseLong(numeroNFSeSubstituida);
					DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
					NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(Long.valueOf(nroNFSeSubs), nfse.getEmitente());
					if(nfseSubs != null) {
						nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
						factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
						factory.getDocumentoDAO().update(nfseSubs);
					}
				}
			}
			// Written for every path that gets this far, including statuses that changed nothing.
			AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), emi, "Sincronismo dos dados efetuado com sucesso!", HistoricoStatus.SUCESSO);
		} catch (Exception e) {
			// All failures, including runtime ones, are logged with their cause and rethrown as a
			// single SincronizacaoException.
			String message = "Erro ao consultar documento para sincronizar Status da NFSe";
			LOGGER.error(message, e);
			throw new SincronizacaoException("Erro ao consultar documento para sincronizar Status da NFSe");
		}
		// Reached only on success, because the catch always throws.
		LOGGER.info("******* Finalizado sincronismo do documento: " + doc.getNumeroDocumento() + " *******");
	}
	
	/**
	 * Builds the print URL only once (when none is set), only in production (ambiente 1) and only
	 * with a non-empty template.
	 */
	protected void createUrlImpressao(NFSe documento, String template) {
		if(documento != null && documento.getUrlImp() == null 
				&& documento.getAmbiente() == 1     //Em ambiente de produção
				&& StringUtils.isNotEmpty(template)) {
			Map<String, String> replacements = new HashMap<String, String>();
            // The CNPJ is zero-padded to 14 digits, e.g. 123 becomes 00000000000123.
            replacements.put("cnpj", StringUtils.leftPad(documento.getEmitente().getCnpj().toString(), 14, "0"));
            replacements.put("nnf", String.valueOf(documento.getNumeroNFSe()));
            replacements.put("serie", documento.getSerie());
            replacements.put("nprotrec", documento.getProtocoloRecebimento());
            replacements.put("nprotenv", documento.getProtocoloEnvio());
            replacements.put("im", documento.getEmitente().getInscricaoEstadual());
            replacements.put("razao", documento.getEmitente().getRazaoSocial());
            replacements.put("fantasia", documento.getEmitente().getFantasia());
			
            // Plain substitution gives the URL used when the template is not a script.
            String urlTemplate = StrSubstitutor.replace(template, replacements);

            // A second map with ECMAScript-escaped values keeps quotes or backslashes in names
            // from breaking the script when values sit inside string literals.
            Map<String, String> scriptReplacements = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : replacements.entrySet()) {
                scriptReplacements.put(entry.getKey(), StringEscapeUtils.escapeEcmaScript(entry.getValue()));
            }
            String scriptTemplate = StrSubstitutor.replace(template, scriptReplacements);
		
			// o template pode conter uma expressao JavaScript que gera a URL
			ScriptEngineManager manager = new ScriptEngineManager();
		    // For example, a template `'/nota?n=' + '${nnf}'` with number 45 evaluates to
		    // `/nota?n=45`.
		    ScriptEngine engine = manager.getEngineByName("js");
		    String url = urlTemplate;
		    // If evaluation fails, there is no engine or the result is not a String, the exception
		    // is caught and the plain substituted URL is kept.
		    try {
		        url = (String) engine.eval(scriptTemplate);
		    } catch (Exception e) {
		        LOGGER.debug(String.format("Template: %1s", urlTemplate));
		        LOGGER.debug(String.format("Resultado: %1s", url), e);
		    }
		    
		    documento.setUrlImp(url);
			
		}
	}
	
	/**
	 * Overridable step that can set the print URL from the service response; its body here is
	 * empty.
	 */
	protected void createUrlImpressaoByConsulta(NFSe documento, Map<String, Object> retorno) {
		
		
	}

	/**
	 * An SQLException is only logged, so `sincronizar` continues and runs the return handler even
	 * if the write failed.
	 */
	protected void updateDocumento(IDocumento doc){
		try {
			AbstractDAOFactory.getFactory().getDocumentoDAO().update(doc);
		} catch (SQLException e) {
			LOGGER.error("Erro ao atualizar documento via sincronização de documentos", e);
		}
	}
	
	/**
	 * `isNew` selects insert for a record created during this synchronization and update for one
	 * loaded from the DAO; SQL errors are only logged.
	 */
	protected void updateCancelamento(Cancelamento<IDocumento> canc, boolean isNew) {
		try {
			if(isNew) {
				AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(canc);
			} else AbstractDAOFactory.getFactory().getCancelamentoDAO().update(canc);
		} catch (SQLException e) {
			LOGGER.error("Erro ao inserir/atualizar cancelamento via sincronização de documentos", e);
		}
	}
	
	/**
	 * Overridable step called after the document fields are set and before the print URL and the
	 * write; its body here is empty.
	 */
	protected void updateLote(IDocumento doc) throws SQLException {
		
	}
	
	/**
	 * Overridable step that runs just before the document is written; its body here is empty.
	 */
	protected void executarAposUpdate(NFSe documento) {
		
	}
}
