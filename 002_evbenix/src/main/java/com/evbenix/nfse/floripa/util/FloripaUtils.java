/*
 * Looks up a CNAE code for an identifier in the idcnae_cnae.properties resource, which the system
 * class loader reloads on every call.
 */
package com.evbenix.nfse.floripa.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class FloripaUtils {
	
	private static final Logger logger = Logger.getLogger(FloripaUtils.class);
	
	/**
	 * Busca o código CNAE a partir da identificação
	 * @param idCNAE
	 * @return código CNAE
	 */
	public static String getCodigoCNAE(String idCNAE){
		Properties prop = new Properties();
		InputStream input = null;
		try {
			// The result is null when the resource is missing, the key is absent or reading fails;
			// the stream is always closed.
			input = ClassLoader.getSystemResourceAsStream("idcnae_cnae.properties");
			if (input == null) {
				return null;
			}
			prop.load(input);
			return prop.getProperty(idCNAE);
		} catch (IOException e) {
			logger.error(e);
		} finally {
			IOUtils.closeQuietly(input);
		}
		return null;
	}
}
