/*
 * Periodic job run by ImpressaoMonitor's timer. Each run asks the DAO for unprinted documents,
 * passing null for both arguments, submits one PrintTask per document to the pool from
 * getThreadPool and calls waitToFinish.
 */
package com.evbenix.sped.monitor.impressao;

import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.IDocumento;

import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;

public class ImpressaoTask<T extends IDocumento> extends ImpTask {
	private static Logger LOGGER = Logger.getLogger(ImpressaoTask.class);

	private final DocumentoDAO<T> documentoDAO;
	private ExecutorService service = null;

	/**
	 * The DAO comes from the monitor and is reused on every run.
	 */
	public ImpressaoTask(DocumentoDAO<T> documentoDAO) {
		this.documentoDAO = documentoDAO;
	}

	@Override
	public void execute() throws Exception {
		LOGGER.trace("Executando rotina de impressao automatica");

		List<T> documentosNaoImpressos = documentoDAO.getDocumentosNaoImpressos(null, null);

		if (documentosNaoImpressos != null && !documentosNaoImpressos.isEmpty()) {
			for (T doc: documentosNaoImpressos) {
				addToExecutionList(getThreadPool().submit(new PrintTask(doc)));
			}

			waitToFinish();
		} else if (service != null && ! service.isShutdown()) { //NOSONAR
			service.shutdown();
			service = null;
		}
	}
}
