/*
 * Polls the entry table on a background timer and runs each pending entry through the processor
 * chosen by its extension, on the timer's own thread. start and stop share the one timer field
 * under the same lock, so a restart always cancels the old schedule before making a new one.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Entry;
import com.evbenix.sped.monitor.Monitor;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Input queue (ENTRY): every 5 seconds hands each entry waiting to be processed to its processor,
 * TXTEntryProcessor for text files ("txt"), XMLEntryProcessor for the others, one after another.
 */
public class InputQueueScanner implements Monitor {

	private static final long INTERVAL = 5000;

	private static final Logger LOGGER = Logger.getLogger(InputQueueScanner.class);

	private Timer timer;

	@Override
	public synchronized void start() {
		// Cancels any running timer first, so calling start twice never leaves two timers scanning
		// the same queue.
		stop();
		timer = new Timer("Monitor da fila de entrada");
		// java.util.Timer runs its tasks on one thread, so a slow pass only delays the next;
		// passes never overlap.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				scan();
			}
		}, INTERVAL, INTERVAL);
		LOGGER.info("Monitor da fila de entrada iniciado");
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
			final List<Entry> entries = AbstractDAOFactory.getFactory().getEntryDAO().findEntriesForProcessing();
			for (Entry entry : entries) {
				// Caught per entry, so one failing entry is logged and the loop goes on with the
				// rest.
				try {
					if ("txt".equalsIgnoreCase(entry.getExtension())) {
						new TXTEntryProcessor(entry).run();
					} else {
						new XMLEntryProcessor(entry).run();
					}
				} catch (Exception e) {
					LOGGER.error("Erro ao processar a entrada " + entry.getId() + ": " + e.getMessage(), e);
				}
			}
		} catch (Exception e) {
			// Keeps the timer alive: an exception escaping a TimerTask would end the Timer thread
			// and every later scan.
			LOGGER.error("Erro ao ler a fila de entrada: " + e.getMessage(), e);
		}
	}
}
