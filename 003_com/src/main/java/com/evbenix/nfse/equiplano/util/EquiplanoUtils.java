/*
 * Finds the Equiplano entity id for an IBGE municipality code by reloading ID_Entidades.properties
 * from the system class path on every call.
 */
package com.evbenix.nfse.equiplano.util;

import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class EquiplanoUtils {

	private static final Logger logger = Logger.getLogger(EquiplanoUtils.class);
	
	public static String getIdEntidade(String codigoIbge) {
		try {
			Properties prop = new Properties();
			prop.load(ClassLoader.getSystemResourceAsStream("ID_Entidades.properties"));
			// Gives null for a code with no entry, and "" only when reading the file fails.
			return prop.getProperty(codigoIbge);
		} catch (IOException e) {
			logger.error(e);
			return "";
		}
	}
}
