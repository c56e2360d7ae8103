package com.evbenix.nfse.floripa.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class FloripaUtils {
	
	private static final Logger LOGGER = Logger.getLogger(FloripaUtils.class);
	
	/**
	 * Reads the file on every call. An unknown id or a missing file gives null.
	 */
	public static String getCodigoCNAE(String idCNAE){
		InputStream input = null;
		try {
			Properties prop = new Properties();
			input = ClassLoader.getSystemResourceAsStream("idcnae_cnae.properties");
			if (input == null) {
				return null;
			}
			prop.load(input);
			return prop.getProperty(idCNAE);
		} catch (IOException e) {
			LOGGER.error(e);
		} finally {
			IOUtils.closeQuietly(input);
		}
		return null;
	}
}
