/*
 * Keeps one process-wide Quartz scheduler, which is built and started the first time getInstance
 * runs; later calls return the same holder.
 */
package com.evbenix.quartz;

import org.apache.log4j.Logger;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * The one Quartz scheduler of the server (Quartz's default settings: in memory), started when first
 * asked for. getScheduler is null when Quartz could not start.
 */
public final class SchedulerSingleton {

	private static final Logger LOGGER = Logger.getLogger(SchedulerSingleton.class);

	private static SchedulerSingleton instance;

	private Scheduler scheduler;

	/**
	 * A start failure is logged and leaves the field null. It is never retried, because the
	 * instance holding the null is kept.
	 */
	private SchedulerSingleton() {
		try {
			scheduler = StdSchedulerFactory.getDefaultScheduler();
			scheduler.start();
		} catch (SchedulerException e) {
			LOGGER.error("Erro ao iniciar o agendador Quartz", e);
			scheduler = null;
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one scheduler.
	 */
	public static synchronized SchedulerSingleton getInstance() {
		if (instance == null) {
			instance = new SchedulerSingleton();
		}
		return instance;
	}

	public Scheduler getScheduler() {
		return scheduler;
	}
}
