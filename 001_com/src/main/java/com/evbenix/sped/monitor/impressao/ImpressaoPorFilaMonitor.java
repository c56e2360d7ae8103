/*
 * Schedules one printing timer per print queue. start reads the queues from the queue DAO. For
 * each queue it creates a named Timer that runs an ImpressaoSequencialTask for that queue at once
 * and then every interval, and it keeps the timers in a list. stop cancels every timer and empties
 * the list, and isRunning is true while the list holds any timer.
 */
package com.evbenix.sped.monitor.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.PersistentMonitor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.log4j.Logger;

public class ImpressaoPorFilaMonitor<T extends IDocumento> implements PersistentMonitor {
	private static Logger LOGGER = Logger.getLogger(ImpressaoPorFilaMonitor.class);
	private static int DEFAULT_INTERVAL = 5;

	private final int INTERVAL;
	private final List<Timer> listaTasksFilaImpressao = new ArrayList<Timer>();

	public ImpressaoPorFilaMonitor() {
		// Seconds from TMP_MON_IMPR: 3 becomes 3000 ms, and zero or a negative value uses 5000 ms.
		Integer interval = ConfigCache.INSTANCE.getInteger("TMP_MON_IMPR", DEFAULT_INTERVAL);

        if(interval > 0) {
            INTERVAL = (interval * 1000);
        } else {
            INTERVAL = DEFAULT_INTERVAL * 1000;
        }

        LOGGER.trace("Intervalo do monitor de impressao automatica definido para: " + INTERVAL);
	}

	@Override
	public void stop() {
		for(Timer task : listaTasksFilaImpressao){
			task.cancel();
		}
		listaTasksFilaImpressao.clear();
	}

	@Override
	public void start() {
        // start does not cancel timers from an earlier start, so each call appends new ones to the
        // list.
        try {
            List<Fila> filas =
                AbstractDAOFactory.getFactory().getFilaDAO().retornarFilas();

            for (Fila fila : filas) {
                ImpressaoSequencialTask<T> impressaoSequencialTask = new ImpressaoSequencialTask<T>(fila);
                Timer timer = new Timer("Monitor de impressao de documentos para a fila " + fila.toString());
                timer.schedule(impressaoSequencialTask, 0, INTERVAL);
                listaTasksFilaImpressao.add(timer);
                LOGGER.info("Adicionando monitor de impressão para a fila "+fila.toString());
            }


        } catch (SQLException e) {
            LOGGER.error("Erro ao obter filas de impressão no monitor" + this.getClass().getName(),e);
        } catch (Exception e) {
            LOGGER.error("Erro ao executar a task de impressão no monitor" + this.getClass().getName(),e);

        }
	}

	@Override
	public boolean isRunning() {
		// With zero queues, start succeeds but this still returns false.
		return listaTasksFilaImpressao.size()>0;
	}
}
