/*
 * Does one print pass for ImpressaoMonitor. It takes the unprinted documents from the injected
 * document DAO, then the unprinted events from the injected event DAO, wraps each in a PrintTask
 * and submits it to the pool from getThreadPool, calling waitToFinish after each non-empty batch.
 */
package com.evbenix.sped.monitor.impressao;

import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class ImpressaoTask<T extends IDocumento> extends ImpTask {

	private final EventoDAO eventoDAO;
	private final DocumentoDAO<T> documentoDAO;

	private ExecutorService service = null;

	public ImpressaoTask(final DocumentoDAO<T> documentoDAO, final EventoDAO eventoDAO) {
		this.documentoDAO = documentoDAO;
		this.eventoDAO = eventoDAO;
	}

	@Override
	public void execute() throws Exception {
		// Both arguments are null here, whereas ImpressaoSequencialTask calls a different query
		// with its queue and timeout.
		List<T> documentosNaoImpressos = documentoDAO.getDocumentosNaoImpressos(null, null);
		if (documentosNaoImpressos != null && !documentosNaoImpressos.isEmpty()) {
			for (T doc : documentosNaoImpressos) {
				addToExecutionList(getThreadPool().submit(new PrintTask<T>(doc)));
			}
			waitToFinish();
		} else {
			if (service != null && !service.isShutdown()) {
				service.shutdown();
				service = null;
			}
		}

		List<Evento> eventos = eventoDAO.getEventosNaoImpressos(10);
		if (eventos != null && !eventos.isEmpty()) {
			for (Evento evento : eventos) {
				addToExecutionList(getThreadPool().submit(new PrintTask<T>(evento)));
			}
			waitToFinish();
		} else {
			if (service != null && !service.isShutdown()) {
				service.shutdown();
				service = null;
			}
		}
	}
}
