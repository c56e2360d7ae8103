/*
 * Polls the database every two seconds for documents, cancellations and events whose email send
 * counts are still within the limits passed to their DAOs, and mails each one on a pooled worker
 * thread. start sets up a Timer that runs SendMailTask, which queries the three DAOs in turn and
 * wraps each item in an EnviarEmail runnable. EnviarEmail finds the document behind a cancellation
 * or event, asks the issuer's type factory for recipients, and sends through B2B. It then writes
 * back the attempt counter and the comma-separated list of addresses already reached. The
 * EMAIL_MOD_ENVIO setting decides whether each recipient gets a separate mail or one mail goes to
 * all.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.retorno.B2B;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.logger.ProfilerLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

public final class EmailMonitor implements Monitor{

	private static Logger logger = Logger.getLogger(EnviarDocumentosMonitor.class);
	private final DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();
	private Timer timer;
	private SecurityTask loteTask;

	private final class SendMailTask extends SecurityTask {

		private ExecutorService service = null;

		/**
		 * Creates the 10-thread pool lazily. When a query comes back empty, execute shuts the pool
		 * down and drops it, so the next call builds a fresh one.
		 */
		private ExecutorService getThreadPool() {
			if (service == null) {
				service = Executors.newFixedThreadPool(10, new DefaultThreadFactory("emailMonitor", "email"));
			}
			return service;
		}

		/**
		 * The three queries take the same argument list. Documents and cancellations go to the
		 * pool with execute. Events are passed to submit, and the Future it returns goes to
		 * addToExecutionList.
		 */
		@Override
		public void execute() throws Exception {
			
			DocumentoDAO<IDocumento> doc = factory.getDocumentoDAO(); 
			
			long start = System.currentTimeMillis();
			List<IDocumento> documentos = doc.getDocumentosComQtdeEnvioEmailMenorIgualQue(5, 5, 5, 30, 60, 300, 600, 1200);
			ProfilerLogger.trace("Tempo para buscar da base os documentos para o envio do email: " + (System.currentTimeMillis() - start));
			
			// shutdown lets tasks already queued finish but accepts no new ones. If documents were
			// found but no cancellations, for example, the document sends still complete, and any
			// events go to a newly built pool.
			if(documentos != null && !documentos.isEmpty()){
				
				for(IDocumento documento : documentos){
					
					EnviarEmail emailSend = new EnviarEmail(documento);
					getThreadPool().execute(emailSend);
				}
			}else if(service != null && !service.isShutdown()){
				service.shutdown();
				service = null;
			}
			
			CancelamentoDAO<?> cancDAO = factory.getCancelamentoDAO();
			
			List<Cancelamento<IDocumento>> cancelamentos = (List<Cancelamento<IDocumento>>) cancDAO.getCancelamentosComQtdeEnvioEmailMenorIgualQue(5, 5, 5, 30, 60, 300, 600, 1200);
			
			// start is not reset after the first query, so this time includes the document query
			// as well.
			ProfilerLogger.trace("Tempo para buscar da base os cancelamentos para o envio do email: " + (System.currentTimeMillis() - start));
			
			
			if(cancelamentos != null && !cancelamentos.isEmpty()){
				
				for(Cancelamento<IDocumento> canc : cancelamentos){
					
					EnviarEmail emailSend = new EnviarEmail(canc);
					getThreadPool().execute(emailSend);
				}
			}else if(service != null && !service.isShutdown()){
				service.shutdown();
				service = null;
			}
			
			EventoDAO eventoDAO = factory.getEventoDAO();
			List<Evento> eventos = eventoDAO.getEventosComQtdeEnvioEmailMenorIgualQue(5, 5, 5, 30, 60, 300, 600, 1200);
			
			if(eventos != null && !eventos.isEmpty()){
				
				for(Evento evento : eventos){
					
					EnviarEmail env = new EnviarEmail(evento);
					addToExecutionList(getThreadPool().submit(env));
				}
			}else if(service != null && !service.isShutdown()){
				service.shutdown();
				service = null;
			}
		}
	}
	
	/**
	 * Each instance holds one target, set by the constructor used. run checks the document first,
	 * then the cancellation, then the event.
	 */
	public static class EnviarEmail implements Runnable {

		private Cancelamento<IDocumento> cancelamento;
		private IDocumento documento;
		private Evento evento;
		private static Boolean isEnvioPorDestinatario = Boolean.FALSE;
		
		static{
			
			// Read once when the class loads, so later changes to the setting are not seen.
			// Per-recipient mode is on only when the value, trimmed and ignoring case, equals
			// DESTINATARIO. A missing value keeps it off.
			String tipoEnvio = ConfigCache.INSTANCE.getString("EMAIL_MOD_ENVIO");
			
			if(tipoEnvio != null){
				isEnvioPorDestinatario = (tipoEnvio != null && tipoEnvio.trim().equalsIgnoreCase("DESTINATARIO"));
			}
		}

		public EnviarEmail(IDocumento documento) {
			
			this.documento = documento;
		}
		
		public EnviarEmail(Cancelamento<IDocumento> cancelamento) {
			
			this.cancelamento = cancelamento;
		}
		
		public EnviarEmail(Evento evento){
			
			this.evento = evento;
		}

		@Override
		public void run() {
			
			if(documento != null){
				enviarDocumento();
			}else if(cancelamento != null){
				enviarCancelamento();
			}else if(evento != null){
				enviarEvento();
			}
		}

		/**
		 * Catches exceptions that escape realizaEnvioDestinatarios, such as the RuntimeException
		 * from the document lookup, which is thrown before that method's own finally block. It
		 * counts one more attempt, and the finally block here saves the counter.
		 */
		private void enviarEvento() {

			try {

				realizaEnvioDestinatarios(null, null, evento);
			} catch (Exception e) {

				logger.error("Erro ao enviar email: " + e.getMessage(), e);
				evento.setTentativasEmail(evento.getTentativasEmail()+1);
			} finally {

				EventoDAO eventoDAO = AbstractDAOFactory.getFactory().getEventoDAO();
				eventoDAO.updateTentativasEnvioEmail(evento);
			}
		}

		private void enviarCancelamento() {
			
			try {

				realizaEnvioDestinatarios(null, cancelamento, null);
			} catch (Exception e) {

				logger.error("Erro ao enviar email: " + e.getMessage(), e);
				cancelamento.setTentativasEmail(cancelamento.getTentativasEmail()+1);
			} finally {

				CancelamentoDAO<IDocumento> docDAO = AbstractDAOFactory.getFactory().getCancelamentoDAO();
				docDAO.updateTentativasEnvioEmail(cancelamento);
			}
		}

		/**
		 * No attempt counter is handled here. For documents, realizaEnvioDestinatarios updates and
		 * saves the counter itself.
		 */
		private void enviarDocumento() {
			
			long start = System.currentTimeMillis();
			
			realizaEnvioDestinatarios(documento, null, null);
			
			ProfilerLogger.trace("Tempo para enviar email: " + (System.currentTimeMillis() - start));
		}

		/**
		 * Sets the mode from the non-null arguments. A document alone sets isEnvioDocumento. A
		 * cancellation alone sets isEnvioCancelamento and mails the cancellation's document. An
		 * event alone leaves both flags false and mails the document found by the event's key and
		 * issuer.
		 */
		private static void realizaEnvioDestinatarios(IDocumento documento, Cancelamento<IDocumento> cancelamento , Evento evento) {
			
			boolean isEnvioDocumento = false;
			boolean isEnvioCancelamento = false;
			
			// Returns without saving anything when no target is given, or when only a cancellation
			// is given and it has no document.
			if((documento == null && cancelamento == null && evento == null) || 
			   ((documento == null && evento == null) && cancelamento.getDocumento() == null)){
				logger.error("Nao foi informado o documento e/ou cancelamento a ser enviado por email!");
				return;
			}
			else if(documento == null && cancelamento != null){
				
				isEnvioCancelamento = true;
				documento = cancelamento.getDocumento();
				
				if(documento != null){
					
					logger.debug("Encontrado o documento: "+documento.getChave()+" para o cancelamento: "+cancelamento.getChave());
				}else{
					
					logger.debug("Não foi encontrado o documento para o cancelamento: "+cancelamento.getChave()+" email não será enviado!");
				}
			}
			else if(documento == null && cancelamento == null && evento != null){
				
				try {
					// Looks up the event's document by key and issuer. An SQL failure is
					// logged and rethrown, so the caller counts one more attempt.
					documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(evento.getChaveDocumento(), evento.getEmitente());
				} catch (SQLException e) {
					logger.error(e.getMessage(), e);
					throw new RuntimeException(e);
				}
				
				if(documento == null){
					
					logger.debug("Não foi encontrado um documento associado ao evento: "+evento.getId()+". Email não será enviado");
				}
			}else{
				isEnvioDocumento = true;
				logger.debug("Encontrado o documento: " + documento.getChave());
			}
			
			List<DadosEmail> destinatarios = null;
			
			try {
				
				try {
					
					Map<String, Emitente> contexto = new HashMap<String, Emitente>();
					
					if(documento != null){
						contexto.put("emitente", documento.getEmitente());
					
						// Recipients come from the type factory chosen by the document's issuer.
						// Any failure is logged and rethrown, so one more attempt is counted.
						destinatarios = AbstractTypeFactory.getFactory(contexto).getDocumentoFactory().getDadosEmail(documento.getDocumentoExtendido());
					}
					
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
					// Rethrown to the outer catch, which counts one more attempt and still runs
					// the finally block that saves it.
					throw e;
				}
				
				// In per-recipient mode, addresses already in the document's success list are
				// skipped. With a list of "a@x,b@x" and recipients [a@x, c@x], only c@x is left.
				// Entries are matched exactly as split, with no trimming. The list from
				// getDadosEmail must allow removal.
				if(isEnvioPorDestinatario){
					
					String[] destinatariosOk = documento.getEmailsSucesso() != null && !documento.getEmailsSucesso().isEmpty() ? 
											   documento.getEmailsSucesso().split(",") : null;
					
					if(destinatariosOk != null && destinatariosOk.length > 0){
						
						List<String> destOk = Arrays.asList(destinatariosOk);
						
						for(int i=0; i < destinatarios.size(); i++){
							
							DadosEmail dest = destinatarios.get(i);
							
							if(destOk.contains(dest.getEmail())){
								
								destinatarios.remove(i);
								// Steps the index back so the element that moved into the removed
								// slot is checked too.
								i--;
							}
						}
					}
				}
				
				if(destinatarios != null && destinatarios.size() > 0 && !B2B.listaVazia(destinatarios)){
					
					for(int i=0; i < destinatarios.size(); i++){
						
						DadosEmail destAtual = destinatarios.get(i);
						List<DadosEmail> listaDestAtual = new ArrayList<DadosEmail>();
						
						// Per-recipient mode sends one address per mail. Otherwise the full list
						// goes in a single mail, and the first attempt ends the loop.
						if(isEnvioPorDestinatario){
							
							listaDestAtual.add(destAtual);
						}else{
							
							listaDestAtual.addAll(destinatarios);
						}
						
						boolean envioOk = false;
						
						if(isEnvioDocumento) {
							
							envioOk = B2B.sendEmail(documento, listaDestAtual, null, false);
						}else if(isEnvioCancelamento){
							
							envioOk = B2B.sendEmail(cancelamento, listaDestAtual, null, false);
						}else{
							
							envioOk = B2B.sendEmail(evento, listaDestAtual, null, false);
						}
						
						// documento is not null here, because recipients are only fetched when it
						// is. The sent address is added to the end of the success list, so "a@x"
						// becomes "a@x,c@x". In all-in-one mode only the first recipient's address
						// is recorded, and the counter is then cleared to null.
						if(envioOk){
							
							String emailSucesso = destAtual.getEmail();
							
							if(documento.getEmailsSucesso() != null && !documento.getEmailsSucesso().isEmpty()){
								
								emailSucesso = documento.getEmailsSucesso()+ ","+ emailSucesso;
							}
							
							documento.setEmailsSucesso(emailSucesso);
							
							if(! isEnvioDocumento && isEnvioCancelamento){
								
								logger.debug("Enviado e-mail com sucesso para Cancelamento do Documento: " + documento.getChave() + " / Destinatario: "
												+ destAtual);
							}else{
								
								logger.debug("Enviado e-mail com sucesso para " + (isEnvioDocumento ? "Documento: " : "Evento: ") + documento.getChave() + " / Destinatario: "
												+ destAtual);
							}
							
							if(! isEnvioPorDestinatario){
								
								if(isEnvioDocumento){
									
									documento.setTentativasEmail(null);
									documento.setEmailsSucesso(null);
								}else if(isEnvioCancelamento){
									
									cancelamento.setTentativasEmail(null);
								}else{
									
									evento.setTentativasEmail(null);
								}
								
								break;
							}
						}else{
							
							if(isEnvioDocumento){
								
								documento.setTentativasEmail(documento.getTentativasEmail()+1);
							}else if(isEnvioCancelamento){
								
								cancelamento.setTentativasEmail(cancelamento.getTentativasEmail()+1);
							}else{
								
								evento.setTentativasEmail(evento.getTentativasEmail()+1);
							}
							
							logger.error("Erro ao enviar e-mail para Documento: " + documento.getChave() + " / Destinatario: " + destAtual);
							
							if(! isEnvioPorDestinatario){
								
								break;
							}
						}
					}
				}else{
					
					// With no recipients, the counter is cleared to null as if the send were
					// complete.
					if(isEnvioDocumento){
						
						documento.setTentativasEmail(null);
						documento.setEmailsSucesso(null);
					}else if(isEnvioCancelamento){
						
						cancelamento.setTentativasEmail(null);
					}else{
						
						evento.setTentativasEmail(null);
					}
				}
			} catch (Exception e) {
				
				logger.error("Erro ao enviar email", e);
				
				if(isEnvioDocumento){
					
					documento.setTentativasEmail(documento.getTentativasEmail()+1);
				}else if(isEnvioCancelamento){
					
					cancelamento.setTentativasEmail(cancelamento.getTentativasEmail()+1);
				}else{
					
					evento.setTentativasEmail(evento.getTentativasEmail()+1);
				}
			} finally {

				// Saves the counter of whichever target was mailed. It also saves the success list
				// whenever a document was found, whether it came directly, from a cancellation or
				// from an event.
				DocumentoDAO<IDocumento> docDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
				
				if(isEnvioCancelamento){
					
					CancelamentoDAO<IDocumento> cancDAO = AbstractDAOFactory.getFactory().getCancelamentoDAO();
					cancDAO.updateTentativasEnvioEmail(cancelamento);
				}else if(isEnvioDocumento){
					
					docDAO.updateTentativasEnvioEmail(documento);
				}else{
					
					EventoDAO eveDAO = AbstractDAOFactory.getFactory().getEventoDAO();
					eveDAO.updateTentativasEnvioEmail(evento);
				}	
				
				if(documento != null){
					docDAO.updateEmailsSucesso(documento.getEmailsSucesso(), documento);
				}
			}
		}
	}

	/*(non-Javadoc)
	 * @see com.evbenix.sped.monitor.Monitor#start()
	 */
	@Override
	public void start() {

		// Cancels any earlier task and timer before making new ones, so repeated calls leave one
		// schedule. The first run is immediate, and Timer.schedule uses fixed delay, so a slow run
		// pushes later runs back.
		if (timer != null) {
			loteTask.cancel();
			timer.cancel();
		}

		String timerName = "Monitor de envio de email";
		int period = 2 * 1000;

		timer = new Timer(timerName);
		loteTask = new SendMailTask();
		timer.schedule(loteTask, 0, period);
	}
	
	
	/*(non-Javadoc)
	 * @see com.evbenix.sped.monitor.Monitor#stop()
	 */
	@Override
	public void stop() {
		if (timer != null) {
			timer.cancel();
		}
	}
}
