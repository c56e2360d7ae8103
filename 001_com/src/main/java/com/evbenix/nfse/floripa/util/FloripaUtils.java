package com.evbenix.nfse.floripa.util;

import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class FloripaUtils {
	
	private static final Logger LOGGER = Logger.getLogger(FloripaUtils.class);
	
	/**
	 * Reads the file on every call. An unknown id gives null, and a missing file throws an
	 * uncaught NullPointerException.
	 */
	public static String getCodigoCNAE(String idCNAE){
		try {
			Properties prop = new Properties();
			prop.load(ClassLoader.getSystemResourceAsStream("idcnae_cnae.properties"));
			return prop.getProperty(idCNAE);
		} catch (IOException e) {
			LOGGER.error(e);
		}
		return null;
	}
}
