/*
 * Looks up rejection-code descriptions in the codigo_rejeicao resource bundle, which is loaded
 * once when the class initializes.
 */
package com.evbenix.nfse.micromap.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class ErrorMessage {
	
	private static final Logger LOGGER = Logger.getLogger(ErrorMessage.class);
	
	private static final String BUNDLE_NAME = "codigo_rejeicao";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private ErrorMessage() {
		// construtor padrão
	}
	
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			LOGGER.error("Não foi possível carregar o arquivo " + BUNDLE_NAME + " contendo os códigos de rejeição do padrão MicroMap", e);
			// An empty string signals a missing code, and getMotivo in the return processor
			// replaces it with a generic message.
			return "";
		}	
	}

}
