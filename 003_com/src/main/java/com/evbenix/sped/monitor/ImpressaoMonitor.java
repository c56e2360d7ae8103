/*
 * Polls every five seconds for documents not yet printed and prints each one on a pool of worker
 * threads. ImpressaoTask submits a PrintTask per document and then waits for the submitted work
 * before the poll returns. The pool is created lazily with a size read from a property (two by
 * default) and shut down when a poll finds nothing, so idle threads are released and the property
 * is read again the next time documents appear. Each PrintTask resolves normal and contingency
 * copy counts, prints, and records the print type.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.impressao.EmContingenciaException;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.IDocumento;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class ImpressaoMonitor<T extends IDocumento> implements PersistentMonitor {

	/**
	 * Timer and task are replaced on every start.
	 */
	private Timer timer;
	private SecurityTask task;
	
	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(ImpressaoMonitor.class);

	private final DocumentoDAO<T> documentoDAO;
	
	public ImpressaoMonitor() {
		this.documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
	}
	
	@Override
	public void start() {
		// Restarting cancels the previous task and timer so only one polling thread runs.
		if(timer != null) {
			task.cancel();
			timer.cancel();
		}
		
		timer = new Timer(StringDecoder.decode(""));
		task = new ImpressaoTask(documentoDAO);
		// schedule with a period is fixed-delay and a Timer runs its task on one thread, so a slow
		// poll pushes back the next one instead of overlapping it.
		timer.schedule(task, 0, 5000);
	}

	@Override
	public void stop() {
		timer.cancel();
	}

	private final class ImpressaoTask extends SecurityTask {

		/**
		 * Kept across polls so consecutive busy polls reuse the same threads.
		 */
		private ExecutorService executor = null;
		private final DocumentoDAO<T> documentoDAO;

		public ImpressaoTask(final DocumentoDAO<T> documentoDAO) {
			this.documentoDAO = documentoDAO;
		}

		private ExecutorService getExecutorService() {
			if(executor == null) {
				// Two threads are used when the property is absent or blank; a value that fails to
				// parse is logged and the default is kept.
				int qtdThreads = 2;

				try	{
					final String prop = Main.getProperty(StringDecoder.decode(""));
					if(prop != null && !prop.equals(StringDecoder.decode(""))) {
						qtdThreads = Integer.parseInt(prop);
					}
				}catch(Exception ex) {
					logger.error(StringDecoder.decode(""));
				}

				executor = Executors.newFixedThreadPool(qtdThreads, new DefaultThreadFactory(StringDecoder.decode(""), StringDecoder.decode("")));
			}

			return executor;
		}

		@Override
		public void execute() throws Exception {
			List<T> docs = documentoDAO.getDocumentosNaoImpressos(null, null);
			if (docs == null || docs.isEmpty()) {
				// An empty poll releases the pool; the next non-empty poll builds a new one
				// through getExecutorService.
				if(executor != null && !executor.isShutdown()) {
					executor.shutdown();
					executor = null;
				}
				return;
			}

			for (T doc : docs) {
				// Each submission goes through getExecutorService, so the first document of a run
				// creates the pool if needed.
				addToExecutionList(getExecutorService().submit(new PrintTask(doc)));
			}

			waitToFinish();
		}

		private class PrintTask implements Runnable {

			private final T documento;

			public PrintTask(final T documento) {
				this.documento = documento;
			}

			@Override
			public void run() {
				try {
					// The fila's copy counts are the defaults, and each is overridden only when
					// the extended document has a non-blank matching element, e.g. a fila with 1
					// normal copy and element text "3" prints 3.
					int qtdVias = documento.getFila().getViasNormal();
					int qtdViasContingencia = documento.getFila().getViasContingencia();

					final Document docDoc = documento.getDocumentoExtendido();
					if(docDoc != null) {
						final Node qtdViasWrapper = docDoc.getElementsByTagName(StringDecoder.decode("")).item(0);
						final Node qtdVisaContWrapper = docDoc.getElementsByTagName(StringDecoder.decode("")).item(0);
						if(qtdViasWrapper != null && qtdViasWrapper.getTextContent() != null && !qtdViasWrapper.getTextContent().trim().isEmpty()) {
							qtdVias = Integer.parseInt(qtdViasWrapper.getTextContent());
						}

						if(qtdVisaContWrapper != null && qtdVisaContWrapper.getTextContent() != null && !qtdVisaContWrapper.getTextContent().trim().isEmpty()) {
							qtdViasContingencia = Integer.parseInt(qtdVisaContWrapper.getTextContent());
						}
					}

					// The print type is set before printing so both the printer and
					// updateTipoImpressao see the sending type.
					documento.setTipoImpressao(documento.getTipoEnvio());

					// These parameters let DocumentPrinter.getInstance choose the printer for this
					// emitter, document and fila.
					final Map<String, Object> params = new HashMap<String, Object>();
			        	params.put(StringDecoder.decode(""), documento.getEmitente());
					params.put(StringDecoder.decode(""), documento);
					params.put(StringDecoder.decode(""), documento.getFila());
					DocumentPrinter.getInstance(params).print(documento, qtdVias, qtdViasContingencia, PrintMode.TODOS);

					// This update runs only after print returns normally; on any of the caught
					// exceptions it is skipped and the stored print type is left as before.
					documentoDAO.updateTipoImpressao(documento);
				} catch (EmContingenciaException ex) {
					logger.error(ex);
				} catch (SAXException ex) {
					logger.error(ex);
				} catch (IOException ex) {
					logger.error(ex);
				}
			}

		}

	}

}
