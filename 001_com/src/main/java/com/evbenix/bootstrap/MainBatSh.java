/*
 * Entry point for the batch and shell scripts. It configures log4j from the path in
 * bootstrap.properties, then applies pending updates with runBatSh true, so destinations resolve
 * relative to the folder above server. Any failure is only logged.
 */
package com.evbenix.bootstrap;

import com.evbenix.bootstrap.update.Updater;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Classe responsável pelo Update a partir do main de bat e .sh
 * 
 */
public class MainBatSh {

	/**
	 * Logger
	 */
	private static final Logger LOGGER = org.apache.log4j.Logger.getLogger(MainBatSh.class);

	/**
	 * Construtor padrão
	 */
	public MainBatSh() {
		super();
	}

	/**
	 * Método principal
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			String bootstrapLogger = Config.getProperty("g2ka.bootstrap.loggerProperties");
			PropertyConfigurator.configure(bootstrapLogger);
			Updater.update(true);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
