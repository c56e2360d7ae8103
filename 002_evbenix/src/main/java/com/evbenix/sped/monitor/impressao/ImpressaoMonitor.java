/*
 * Runs ImpressaoTask periodically on its own Timer thread, handing it the document and event DAOs
 * fetched once when the monitor is built. Calling start again replaces the running schedule, and
 * stop cancels it.
 */
package com.evbenix.sped.monitor.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.PersistentMonitor;
import com.evbenix.sped.monitor.SecurityTask;

import java.util.Timer;

import org.apache.log4j.Logger;

public class ImpressaoMonitor<T extends IDocumento> implements PersistentMonitor {

	private static Logger LOGGER = Logger.getLogger(ImpressaoMonitor.class);

	/**
	 * This is the period in milliseconds, read once per class load from TMP_MON_IMPR in seconds:
	 * "10" gives 10000, and an unparsable value is logged and leaves 5000.
	 */
	private static int INTERVAL = 5 * 1000;

	private final DocumentoDAO<T> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
	private final EventoDAO eventoDAO = AbstractDAOFactory.getFactory().getEventoDAO();

	private Timer timer;
	private SecurityTask impressaoTask;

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
		timer.cancel();
	}

	@Override
	public void start() {
		// A cancelled Timer or TimerTask cannot be scheduled again, so a restart cancels both and
		// builds new ones.
		if (timer != null) {
			impressaoTask.cancel();
			timer.cancel();
		}
		timer = new Timer("Monitor de impressao de documentos");
		impressaoTask = new ImpressaoTask<T>(documentoDAO, eventoDAO);
		timer.schedule(impressaoTask, 0, INTERVAL);
	}

}
