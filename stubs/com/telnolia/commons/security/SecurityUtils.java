package com.telnolia.commons.security;

import java.security.Provider;
import java.security.Security;

import org.apache.log4j.Logger;

/**
 * Stand-in for the maker's security helper (com.telnolia.commons), which no registry serves:
 * registers a JCE provider by its class name when that class is on the class path.
 */
public final class SecurityUtils {

	private static final Logger LOGGER = Logger.getLogger(SecurityUtils.class);

	private SecurityUtils() {
	}

	/**
	 * @return whether the provider is registered after the call
	 */
	public static boolean addProvider(String className) {
		try {
			Provider provider = (Provider) Class.forName(className).newInstance();
			if (Security.getProvider(provider.getName()) == null) {
				Security.addProvider(provider);
			}
			return true;
		} catch (ClassNotFoundException e) {
			LOGGER.debug("Provider nao encontrado: " + className);
		} catch (Exception e) {
			LOGGER.error("Erro ao registrar o provider " + className, e);
		}
		return false;
	}
}
