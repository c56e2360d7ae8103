/*
 * Loads config/bootstrap.properties from the working directory once, on the first getProperty
 * call, and serves every later lookup from that cached Properties. reset drops the cache so the
 * next lookup reads the file again.
 */
package com.evbenix.bootstrap;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Config {

	/**
	 * Logger
	 */
	private static final Logger LOGGER = org.apache.log4j.Logger.getLogger(Config.class);

	/**
	 * Nome do arquivo de configuração
	 */
	public final static String PROPERTIES_NAME = "config/bootstrap.properties";

	/**
	 * Properties
	 */
	private static Properties PROPS = null;

	/**
	 * Construtor padrão
	 */
	private Config() {
		// construtor padrão
	}

	/**
	 * Busca uma determinada propriedade pelo seu nome
	 * 
	 * @param name
	 * @return
	 */
	public synchronized static String getProperty(String name) {
		try {
			// PROPS is assigned before load, so when the file is missing or unreadable the error
			// is logged, an empty Properties stays cached, and every name returns null until
			// reset.
			if (PROPS == null) {
				PROPS = new Properties();
				PROPS.load(new FileInputStream(PROPERTIES_NAME));
			}
		} catch (FileNotFoundException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return PROPS.getProperty(name);
	}

	/**
	 * Destroi o objeto de Configuração e o recria na próxima iteração
	 */
	public static void reset() {
		PROPS = null;
	}
}
