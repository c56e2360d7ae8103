/*
 * Periodic print job for a single queue, run by the timers of ImpressaoPorFilaMonitor. Each run
 * first calls desistirImpressaoAutomatica for every emitter with the configured timeout. It then
 * fetches the queue's unprinted documents with that timeout, submits one PrintTask per document to
 * the pool from getThreadPool and calls waitToFinish.
 */
package com.evbenix.sped.monitor.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;

import java.util.List;

import org.apache.log4j.Logger;

public class ImpressaoSequencialTask<T extends IDocumento> extends ImpTask {
    private static Logger LOGGER = Logger.getLogger(ImpressaoSequencialTask.class);

    private final  Fila fila;
    private long timeout;

    public ImpressaoSequencialTask(Fila fila){
        this.fila = fila;
        String impTimeOut = ConfigCache.INSTANCE.getString("IMP_TIMEOUT");

        if (impTimeOut != null && impTimeOut.trim().length() > 0) {
            // Every non-digit is removed before parsing, so "300 s" gives 300 and "1.5" gives 15.
            // A value with no digits leaves an empty string, which Long.parseLong rejects.
            impTimeOut = impTimeOut.replaceAll("[^\\d]", "");
            timeout = Long.parseLong(impTimeOut);
        } else {
            timeout = 300000;
        }
    }

    @Override
	public void execute() throws Exception {
		LOGGER.trace("Executando rotina de impressao automatica");

		final DocumentoDAO<T> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();

	    List<Emitente> emitentes = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitentes();

	    for (Emitente emitente : emitentes) {
	        // Caught per emitter, so one failure does not skip the remaining emitters or the
	        // printing step.
	        try {
	            documentoDAO.desistirImpressaoAutomatica(emitente, timeout);
	        } catch (Exception e) {
	            LOGGER.error(e.getMessage(), e);
	        }
	    }

		List<T> documentosNaoImpressos = documentoDAO.getDocumentosNaoImpressosSequencial(fila, timeout);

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
