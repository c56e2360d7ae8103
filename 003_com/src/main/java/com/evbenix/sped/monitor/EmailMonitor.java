/*
 * Periodically retries e-mail delivery for stored documents and then for cancellations. A Timer
 * runs a SendMailTask every 2000 ms. Each run queries the DAO, submits one EnviarEmail per record
 * to a lazily built two-thread pool, and waits on those sends before moving to the cancellation
 * phase. Each EnviarEmail builds the recipient list through the type factory and sends through
 * B2B, either as one batch or one address at a time depending on a property read at class load. It
 * then writes the attempt counter and the successful-address list back through the DAOs. Whenever
 * a query returns nothing, the pool is shut down and dropped.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.retorno.B2B;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.logger.ProfilerLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public final class EmailMonitor implements Monitor
{
	/**
	 * Static because dispatchEmail and the runnables log through it without a monitor instance.
	 */
	private static Logger logger = Logger.getLogger(EnviarDocumentosMonitor.class);
	
	private Timer timer;
	private final DAOFactory<IDocumento> daoFactory = AbstractDAOFactory.getFactory();
	/**
	 * Kept alongside timer so start() can cancel the currently scheduled task before replacing
	 * both.
	 */
	private SecurityTask task;

	private final class SendMailTask extends SecurityTask
	{
		/**
		 * Null until first needed and set back to null after shutdown, so getExecutor builds a
		 * fresh pool on the next busy run.
		 */
		private ExecutorService executor = null;
		
		private ExecutorService getExecutor() 
		{
			if (executor == null)
			{
				executor = Executors.newFixedThreadPool(2, new DefaultThreadFactory(StringDecoder.decode(""), StringDecoder.decode("")));
			}
			return executor;
		}
		
		@Override
		public void execute() throws Exception 
		{
		
			//############ Busca na base documentos sem sucesso e envia e-mail ##################
			DocumentoDAO documentoDAO = daoFactory.getDocumentoDAO();
			
			// Taken once per run, so the second trace below reports time since the run began,
			// including the document sends.
			long initialTime = System.currentTimeMillis();
			
			// The same pair of limits, 5 and 5, is used for the cancellation query below.
			List<IDocumento> documentos = documentoDAO.getDocumentosComQtdeEnvioEmailMenorIgualQue(5,  5);
			ProfilerLogger.trace(StringDecoder.decode("") + (System.currentTimeMillis() - initialTime));
			
			if (documentos != null && !documentos.isEmpty())
			{
				for (IDocumento documento : documentos)
				{
					EnviarEmail enviar = new EnviarEmail(documento);
					addToExecutionList(getExecutor().submit(enviar));
				}
				// The futures were registered with addToExecutionList, so cancellations are only
				// queried after this wait returns. A Timer runs its tasks on one thread, so a slow
				// run delays the next one rather than overlapping it.
				waitToFinish();
			}
			else
			{
				// With nothing to send, the idle pool is released; getExecutor creates a new one
				// when records reappear.
				if (executor != null && !executor.isShutdown())
				{
					executor.shutdown();
					executor = null;
				}
			}
			
			//############ Busca na base cancelamentos sem sucesso e envia email ##################
			CancelamentoDAO cancelamentoDAO = daoFactory.getCancelamentoDAO();
			
			List<Cancelamento<IDocumento>> cancelamentos = cancelamentoDAO.getCancelamentosComQtdeEnvioEmailMenorIgualQue(5,  5);
			ProfilerLogger.trace(StringDecoder.decode("") + (System.currentTimeMillis() - initialTime));

			if (cancelamentos != null && !cancelamentos.isEmpty())
			{
				for (Cancelamento<IDocumento> cancelamento : cancelamentos)
				{
					EnviarEmail enviar = new EnviarEmail(cancelamento);
					addToExecutionList(getExecutor().submit(enviar));
				}
				waitToFinish();
			}
			else
			{
				if (executor != null && !executor.isShutdown())
				{
					executor.shutdown();
					executor = null;
				}
			}
		}
	}
	
	/**
	 * The constructor chosen sets exactly one of documento or cancellation; run picks the matching
	 * path and does nothing if both are null.
	 */
	public static class EnviarEmail implements Runnable
	{
		private IDocumento documento;
		private Cancelamento<IDocumento> cancelamento;
		/**
		 * Shared by all instances. True selects per-address sending that skips addresses already
		 * recorded as successful; false sends the whole list in one call.
		 */
		private static Boolean sendOneByOne = false;

		/**
		 * Evaluated once when the class loads. A missing property leaves false; otherwise the
		 * trimmed value is compared case-insensitively, so later property changes have no effect
		 * on a running process.
		 */
		static
		{
			String prop = Main.getProperty(StringDecoder.decode(""));
			if (prop != null)
				sendOneByOne = prop != null && prop.trim().equalsIgnoreCase(StringDecoder.decode("")) ? true : false;
		}
		
		@Override
		public void run()
		{
			if (documento != null)
				sendDocumentoEmail();
			else if (cancelamento != null)
				sendCancelamentoEmail();
		}
		
		public EnviarEmail(IDocumento documento)
		{
			this.documento = documento;
		}
		
		public EnviarEmail(Cancelamento<IDocumento> cancelamento)
		{
			this.cancelamento = cancelamento;
		}
		
		/**
		 * dispatchEmail handles its own failures and persistence, so this only adds the
		 * elapsed-time trace.
		 */
		private void sendDocumentoEmail()
		{
			long initialTime = System.currentTimeMillis();
	
			dispatchEmail(documento, null);
			
			ProfilerLogger.trace(StringDecoder.decode("") + (System.currentTimeMillis() - initialTime));
		}

		/**
		 * Finds the document the cancellation refers to, attaches it and dispatches. The finally
		 * block persists the attempt counter even when the lookup throws.
		 */
		private void sendCancelamentoEmail()
		{
			try
			{
				DocumentoDAO documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
				
				IDocumento documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
				
				// On a miss, keys starting with one of three prefixes are rewritten by three
				// successive regex replaceAll calls and looked up again. Otherwise the active
				// product decides: NFSe retries with a prefixed key, while NFe and CTe repeat the
				// unchanged lookup.
				if (documento == null)
				{
					if (cancelamento.getChave().startsWith(StringDecoder.decode("")) || cancelamento.getChave().startsWith(StringDecoder.decode("")) || cancelamento.getChave().startsWith(StringDecoder.decode("")))
					{
						String chave = cancelamento.getChave().replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
						chave = chave.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
						chave = chave.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
						
						documento = documentoDAO.getDocumento(chave, cancelamento.getEmitente());
					}
					else
					{
						switch (Produto.getActiveProduct())
						{
							case NFe:
								documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
								break;
							case NFSe:
								documento = documentoDAO.getDocumento(StringDecoder.decode("") + cancelamento.getChave(), cancelamento.getEmitente());
								break;
							case CTe:
								documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());
								break;
						}
					}
				}
				
				// When no document is found the cancellation keeps whatever it already had;
				// dispatchEmail logs and returns early if that is null.
				if (documento != null)
					cancelamento.setDocumento(documento);
				
				dispatchEmail(null, cancelamento);
			}
			catch (Exception ex)
			{
				// A failed lookup or dispatch counts as one more e-mail attempt for the
				// cancellation.
				logger.error(StringDecoder.decode("") + ex.getMessage(), ex );
				cancelamento.setTentativasEmail(cancelamento.getTentativasEmail() + 1);
			}
			finally
			{
				CancelamentoDAO cancelamentoDAO = AbstractDAOFactory.getFactory().getCancelamentoDAO();
				cancelamentoDAO.updateTentativasEnvioEmail(cancelamento);
			}
		}
		
		/**
		 * Expects a document or a cancellation. doc records which path was taken and decides which
		 * counter is incremented or cleared and which DAO persists it. Success clears the counter
		 * to null; failure adds one.
		 */
		private static void dispatchEmail(IDocumento documento, Cancelamento<IDocumento> cancelamento)
		{
			boolean doc = false;
			
			// Since && binds tighter than ||, this reads as "both null" or "no document and the
			// cancellation has none". Returning here skips the finally block below, so nothing is
			// persisted.
			if (documento == null && cancelamento == null || documento == null && cancelamento.getDocumento() == null)
			{
				logger.error( StringDecoder.decode("") );
				return;
			}
			else if (documento == null && cancelamento != null)
			{
				documento = cancelamento.getDocumento();
				
				if (documento != null)
					logger.debug( StringDecoder.decode("") + documento.getChave() + StringDecoder.decode("") + cancelamento.getChave() );
				else
					logger.debug( StringDecoder.decode("") + cancelamento.getChave() + StringDecoder.decode("") );
			}
			else
			{
				doc = true;
				logger.debug( StringDecoder.decode("") + documento.getChave() );
			}
			
			try
			{
				List<DadosEmail> emails = null;
				
				// A failure building the recipient list is only logged and leaves emails null.
				try
				{
					if (documento != null)
					{
						// The factory is chosen from a map holding only the document's issuer.
						Map<String, Object> parameters = new HashMap<String, Object>();
						parameters.put(StringDecoder.decode(""), documento.getEmitente());
						AbstractTypeFactory factory = AbstractTypeFactory.getFactory(parameters);
						emails = factory.getDocumentoFactory().getDadosEmail(documento.getDocumentoExtendido());
					}
				}
				catch (Exception ex)
				{
					logger.error( ex.getMessage(), ex );
				}
				
				// Removes addresses already in the success list so a retry targets only earlier
				// failures. i is stepped back after each removal so the shifted element is
				// rechecked. For example, removing index 1 of [a,b,c] leaves [a,c], and the loop
				// checks index 1 again, now c.
				if (sendOneByOne)
				{
					// A null or empty success list yields null and skips filtering. String.split
					// treats the delimiter as a regex.
					String[] emailsSucesso = documento.getEmailsSucesso() == null || documento.getEmailsSucesso().isEmpty() ? null : 
						documento.getEmailsSucesso().split(StringDecoder.decode(""));
					
					if (emailsSucesso != null && emailsSucesso.length > 0)
					{
						List<String> successEmailList = Arrays.asList(emailsSucesso);
						for (int i=0; i < emails.size(); i++)
						{
							DadosEmail emailSaved = emails.get(i);
							if (successEmailList.contains(emailSaved.getEmail()))
							{
								emails.remove(i);
								i--;
							}
						}
					}
				}
				
				if (emails != null && emails.size() > 0 && !B2B.listaVazia(emails))
				{
					boolean enviado = false;
					// Per-address mode sends one message per recipient and keeps going after
					// failures. Batch mode sends the whole list and stops at its first success.
					for (int i=0; i < emails.size(); i++)
					{
						DadosEmail emailSaved = emails.get(i);
						
						List<DadosEmail> subListEmails = new ArrayList<DadosEmail>();
						if (sendOneByOne)
						{
							subListEmails.add(emailSaved);
						}
						else
						{
							subListEmails.addAll(emails);
						}
						
	                    if ( doc == true )
	                    	enviado = B2B.sendEmail( documento, subListEmails, null, false );
	                    else
	                    	enviado = B2B.sendEmail( cancelamento, subListEmails, null, false );

	                    // Appends this address to the document's success list. In batch mode the
	                    // document path then clears both counter and list, and the loop ends.
	                    if (enviado)
						{
	         				String successEmails = emailSaved.getEmail();
	         				if (documento.getEmailsSucesso() != null && !documento.getEmailsSucesso().isEmpty())
	         				{
	         					successEmails = documento.getEmailsSucesso() + StringDecoder.decode("") + successEmails;
	         				}
	         				documento.setEmailsSucesso(successEmails);
	         				
	       					if ( doc == true )
	         					logger.debug( StringDecoder.decode("") + documento.getChave() + StringDecoder.decode("") + emailSaved );
	       					else
	       						logger.debug( StringDecoder.decode("") + documento.getChave() + StringDecoder.decode("") + emailSaved );

	       					if (!sendOneByOne)
	       					{
	       						if ( doc )
	       						{
	       							documento.setTentativasEmail( null );
	       							documento.setEmailsSucesso( null );
	       						}
		       					else
		       						cancelamento.setTentativasEmail( null );
	       						break;
	       					}
						}
						else
						{
							// In per-address mode, each failing recipient adds one, so three
							// failures in one run raise the counter by 3.
							if ( doc == true )
	         					documento.setTentativasEmail( documento.getTentativasEmail() + 1 );
	       					else
	       						cancelamento.setTentativasEmail( cancelamento.getTentativasEmail() + 1 );

	       					logger.error( StringDecoder.decode("") + documento.getChave() + StringDecoder.decode("") + emailSaved );
						}
					}
				}
				else
				{
					// No recipients is treated like a finished send: the counter is cleared.
					if ( doc )
					{
						documento.setTentativasEmail( null );
						documento.setEmailsSucesso( null );
					}
   					else
   						cancelamento.setTentativasEmail( null );
				}
			}
			catch (Throwable ex)
			{
				// Any other failure, including runtime errors while sending, counts as one
				// attempt.
				logger.error( StringDecoder.decode(""), ex );
				if ( doc )
					documento.setTentativasEmail( documento.getTentativasEmail() + 1 );
				else
					cancelamento.setTentativasEmail( cancelamento.getTentativasEmail() + 1 );
			}
			finally
			{
				// Reached on every path past the early return. The processed record's counter is
				// saved, and the document's success list is saved whenever a document exists, so
				// per-address progress survives a failure midway.
				DAOFactory<IDocumento> daoFactory = AbstractDAOFactory.getFactory();
				DocumentoDAO documentoDAO = daoFactory.getDocumentoDAO();
				
				if ( doc == false )
				{
					CancelamentoDAO cancelamentoDAO = AbstractDAOFactory.getFactory().getCancelamentoDAO();
					cancelamentoDAO.updateTentativasEnvioEmail(cancelamento);
				}
				else
					documentoDAO.updateTentativasEnvioEmail( documento );
				
				if (documento != null)
					documentoDAO.updateEmailsSucesso(documento.getEmailsSucesso(), documento);
			}
		}
	}
	
	/**
	 * Timer.cancel stops future runs but does not interrupt one in progress; the task's executor
	 * is left untouched.
	 */
	@Override
	public void stop() 
	{
		if (timer != null)
			timer.cancel();
	}

	/**
	 * Cancelling the old task and timer first keeps a single schedule active. The new task runs at
	 * once and then with a 2000 ms fixed-delay period.
	 */
	@Override
	public void start() 
	{
		if (timer != null)
		{
			task.cancel();
			timer.cancel();
		}
		
		long period = 2000;
		String name = StringDecoder.decode("");
		
		timer = new Timer(name);
		task = new SendMailTask();
		timer.schedule(task, 0, period);
	}	
}
