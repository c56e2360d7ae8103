/*
 * Runs automatic document printing on one background timer. The constructor gets the document DAO
 * and turns the configured interval into milliseconds. start wraps that DAO in an ImpressaoTask
 * that runs at once and then every interval, and stop cancels both task and timer. isRunning is
 * true only between start and stop.
 */
package com.evbenix.sped.monitor.impressao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.PersistentMonitor;
import com.evbenix.sped.monitor.SecurityTask;

import java.util.Timer;

import org.apache.log4j.Logger;

public class ImpressaoMonitor<T extends IDocumento> implements PersistentMonitor {

	private static Logger LOGGER = Logger.getLogger(ImpressaoMonitor.class);
	private static int DEFAULT_INTERVAL = 5;
	
	private final int INTERVAL;
	private final DocumentoDAO<T> documentoDAO;

	private Timer timer = null;
	
	private SecurityTask impressaoTask;
	
	public ImpressaoMonitor() {
		this.documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
		
		// TMP_MON_IMPR is in seconds: 10 gives 10000 ms, while 0 or a negative value falls back to
		// 5 seconds (5000 ms).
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
		if(timer != null){
			impressaoTask.cancel();
			timer.cancel();
			timer = null;
		}
	}
	
	@Override
	public void start() {
		// Cancels any earlier timer, so a second start never leaves two running.
		stop();
		
		timer = new Timer("Monitor de impressao de documentos");
		impressaoTask = new ImpressaoTask<T>(documentoDAO); 
		timer.schedule(impressaoTask, 0, INTERVAL);
	}

	@Override
	public boolean isRunning() {
		return timer != null;
	}

}
