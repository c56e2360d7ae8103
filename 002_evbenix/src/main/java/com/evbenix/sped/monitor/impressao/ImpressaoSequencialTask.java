/*
 * Does one print pass for a single queue. For every emitter it first calls
 * desistirImpressaoAutomatica with the timeout. It then submits each unprinted document of the
 * queue, and afterwards the unprinted events, as PrintTask jobs to the inherited pool, calling
 * waitToFinish after each non-empty batch. When a batch is empty, the pool is shut down and
 * dropped so the next use creates a new one.
 */
package com.evbenix.sped.monitor.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;

import java.util.List;

import org.apache.log4j.Logger;

public class ImpressaoSequencialTask<T extends IDocumento> extends ImpTask {

	private static Logger LOGGER = Logger.getLogger(ImpressaoSequencialTask.class);

	private final Fila fila;
	/**
	 * The value comes from IMP_TIMEOUT with every non-digit removed, so "120 s" becomes 120; a
	 * missing or blank setting gives 300000.
	 */
	private long timeout;

	public ImpressaoSequencialTask(final Fila fila) {
		this.fila = fila;
		String impTimeOut = ConfigCache.INSTANCE.getString("IMP_TIMEOUT");
		if(impTimeOut != null && impTimeOut.trim().length() > 0){
			impTimeOut = impTimeOut.replaceAll("[^\\d]", "");
			this.timeout = Long.parseLong(impTimeOut);
		} else{
			this.timeout  = 300000 ;
		} 
		
	}

	@Override
	public void execute() throws Exception {
		DocumentoDAO<T> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
		List<Emitente> emitentes = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitentes();

		for (Emitente emitente : emitentes) {
			// Errors are caught per emitter, so one failure is logged and the remaining emitters
			// and the print step still run.
			try {
				documentoDAO.desistirImpressaoAutomatica(emitente, timeout);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		List<T> documentosNaoImpressos = documentoDAO.getDocumentosNaoImpressosSequencial(fila, timeout);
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

		List<Evento> eventos = AbstractDAOFactory.getFactory().getEventoDAO().getEventosNaoImpressos(fila, 10);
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
