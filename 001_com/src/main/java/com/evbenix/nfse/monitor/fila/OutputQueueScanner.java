/*
 * Polls the output queue table on a background timer and hands each pending output to
 * OutputQueueProcessor, one at a time, on the timer's thread. start and stop share the timer field
 * under the same lock.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.OutputQueue;
import com.evbenix.sped.monitor.Monitor;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Output queue (OUTPUTQUEUE): every 5 seconds writes each local output waiting to be processed to
 * its file through OutputQueueProcessor, one after another.
 */
public class OutputQueueScanner implements Monitor {

	private static final long INTERVAL = 5000;

	private static final Logger LOGGER = Logger.getLogger(OutputQueueScanner.class);

	private Timer timer;

	@Override
	public synchronized void start() {
		// Stops any earlier timer, so a second start replaces the schedule instead of adding one.
		stop();
		timer = new Timer("Monitor da fila de saida");
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				scan();
			}
		}, INTERVAL, INTERVAL);
		LOGGER.info("Monitor da fila de saida iniciado");
	}

	@Override
	public synchronized void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void scan() {
		try {
			final List<OutputQueue> outputs = AbstractDAOFactory.getFactory().getOutputQueueDAO().findOutputQueuesForProcessing();
			for (OutputQueue output : outputs) {
				// No catch per output: an exception here ends this pass, and the outputs after it
				// wait for the next tick.
				new OutputQueueProcessor(output).run();
			}
		} catch (Exception e) {
			// Catching here keeps the Timer thread running after a failed pass.
			LOGGER.error("Erro ao ler a fila de saida: " + e.getMessage(), e);
		}
	}
}
