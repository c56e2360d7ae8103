/*
 * Lazily created singleton that starts and stops the queue scanners and, when needed, the
 * automatic print monitor. QUEUE_MONITOR equal to DEDICADO (the default, case-insensitive) gives
 * one scanner per active queue that is not captured remotely; any other value gives one shared
 * scanner built with a null queue. start() starts the scanners first and then the print monitor.
 * stop() stops both and resets them, so a later start() rebuilds everything from current
 * configuration.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.impressao.ImpressaoMonitor;
import com.evbenix.sped.monitor.impressao.ImpressaoPorFilaMonitor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.log4j.Logger;

public class FilaMonitor implements Monitor {

	private static Logger LOGGER = Logger.getLogger(FilaMonitor.class);
	private static FilaMonitor INSTANCE = null;

	private final List<FilaScanner> scanners = new ArrayList<FilaScanner>();
	private final Boolean sharedScanners;
	private PersistentMonitor monitorImpressao = null;

	private FilaMonitor() {
		String property = ConfigCache.INSTANCE.getString("QUEUE_MONITOR", "DEDICADO");
		// The mode is read once, when the singleton is created. Configuration changes made later
		// do not switch between dedicated and shared scanners.
		sharedScanners = !property.equalsIgnoreCase("DEDICADO");
	}

	/**
	 * The method is synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized FilaMonitor getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new FilaMonitor();
		}
		return INSTANCE;
	}

	@Override
	public void start() {
		try {
			if (sharedScanners) {
				startScanner(null);
			} else {
				List<Fila> filas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilasAtivas();
				for (Fila fila : filas) {
					if (!fila.isCapturaRemota()) {
						startScanner(fila);
					}
				}
			}
			startMonitorImpressao();
		} catch (SQLException e) {
			LOGGER.error("Erro no acesso a base de dados", e);
		}
	}

	@Override
	public void stop() {
		stopScanners();
		stopMonitorImpressao();
	}

	private void startScanner(Fila fila) {
		FilaScanner scanner = IntegrationFactory.getFactory().createFilaScanner(fila);
		scanner.start();
		// Scanners are only added after start() succeeds, so stopScanners() only sees scanners
		// that were started.
		scanners.add(scanner);
	}

	private void stopScanners() {
		for (FilaScanner scanner : scanners) {
			scanner.stop();
		}
		scanners.clear();
	}

	private void startMonitorImpressao() {
		Boolean impressaoAutomatica = AbstractDAOFactory.getFactory().getFilaDAO().existemFilasImpressaoAutomatica();
		// The print monitor is only created when at least one queue prints automatically. An
		// existing, already running instance is left as it is.
		if (impressaoAutomatica) {
			if (monitorImpressao == null) {
				monitorImpressao = getMonitorImpressaoAutomatica();
			}
			if (!monitorImpressao.isRunning()) {
				LOGGER.debug("Inicializando monitor de impressao automatica ...");
				monitorImpressao.start();
			}
		}
	}

	private void stopMonitorImpressao() {
		if ((monitorImpressao != null) && monitorImpressao.isRunning()) {
			LOGGER.debug("Finalizando monitor de impressao automatica ...");
			monitorImpressao.stop();
			// Clearing the field makes the next start choose the monitor class again from
			// IMPRESSAO_SEQUENCIAL.
			monitorImpressao = null;
		}
	}

	private PersistentMonitor getMonitorImpressaoAutomatica() {
		String impressaoSequencial = ConfigCache.INSTANCE.getString("IMPRESSAO_SEQUENCIAL", "false");
		PersistentMonitor monitor;
		if (BooleanUtils.toBoolean(impressaoSequencial)) {
			monitor = new ImpressaoPorFilaMonitor<>();
		} else {
			monitor = new ImpressaoMonitor<>();
		}
		return monitor;
	}

}
