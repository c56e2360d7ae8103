/*
 * Implements the commons-vfs FileListener callbacks so that creation and change both re-run
 * PropertyConfigurator on one fixed path. Deletion is ignored, so the settings already loaded stay
 * active.
 */
package com.evbenix.nfse.util;

import java.io.File;

import org.apache.commons.vfs.FileChangeEvent;
import org.apache.commons.vfs.FileListener;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Reloads the log settings when config/log4j.properties (the file the launcher hands to the
 * server) is created or changed; nfse.Main watches it with a commons-vfs file monitor.
 */
public class Log4jFileListener implements FileListener {

	/**
	 * The path is resolved against the working directory once, when the class loads, and later
	 * directory changes do not move it.
	 */
	public static final String LOG4J_FILE = new File("config", "log4j.properties").getAbsolutePath();

	private static final Logger LOGGER = Logger.getLogger(Log4jFileListener.class);

	@Override
	public void fileCreated(FileChangeEvent event) throws Exception {
		reload();
	}

	@Override
	public void fileDeleted(FileChangeEvent event) throws Exception {
	}

	@Override
	public void fileChanged(FileChangeEvent event) throws Exception {
		reload();
	}

	private void reload() {
		PropertyConfigurator.configure(LOG4J_FILE);
		// The message is logged after configure, so it is written under the new settings.
		LOGGER.info("Configuracao de log recarregada de " + LOG4J_FILE);
	}
}
