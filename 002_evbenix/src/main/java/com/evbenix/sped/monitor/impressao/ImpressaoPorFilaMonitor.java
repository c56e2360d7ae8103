/*
 * Starts one Timer per print queue returned by the queue DAO, each running an
 * ImpressaoSequencialTask bound to that queue every TMP_MON_IMPR seconds (5 by default). Each
 * queue is therefore polled independently on its own thread. The timers are kept in a list so that
 * stop can cancel every one of them.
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

public class ImpressaoPorFilaMonitor <T extends IDocumento> implements PersistentMonitor {

	private static Logger LOGGER = Logger.getLogger(ImpressaoMonitor.class);

	private static int INTERVAL = 5 * 1000;

	private final List<Timer> listaTasksFilaImpressao = new ArrayList<Timer>();
	
	static {
		try {
			String interval = ConfigCache.INSTANCE.getString("TMP_MON_IMPR");
			if (interval != null && interval.trim().length() > 0) {
				INTERVAL = Integer.parseInt(interval) * 1000;
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public void stop() {
		for (Timer task : listaTasksFilaImpressao) {
			task.cancel();
		}
	}

	@Override
	public void start() {
		try {
			// The queue list is read only here, so a queue added later gets no timer until start
			// runs again.
			List<Fila> filas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilas();
			for (Fila fila : filas) {
				ImpressaoSequencialTask<T> impressaoSequencialTask = new ImpressaoSequencialTask<T>(fila);
				Timer timer = new Timer("Monitor de impressao de documentos para a fila " + fila.toString());
				timer.schedule(impressaoSequencialTask, 0, INTERVAL);
				listaTasksFilaImpressao.add(timer);
				LOGGER.info("Adicionando monitor de impressão para a fila " + fila.toString());
			}
		} catch (SQLException e) {
			// If the query fails, no timer is created. Any other exception stops the loop, and the
			// timers already started keep running.
			LOGGER.error("Erro ao obter filas de impressão no monitor" + getClass().getName(), e);
		} catch (Exception e) {
			LOGGER.error("Erro ao executar a task de impressão no monitor" + getClass().getName(), e);
		}
	}

}
