/*
 * Loads the tracking settings once, lazily and under a lock, and then serves them from final
 * fields, so later changes in ConfigCache are not seen by the instance. The date is parsed when
 * the instance is built, while the address, operation and parameter tokens are kept encoded and
 * decoded through Cripto only when asked for.
 */
package com.evbenix.sped.tracking;

import com.evbenix.cache.ConfigCache;

import g2ka.nfe.encode.cripto.Cripto;

import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Settings of the billing (tracking) report, read from ConfigCache on the first getInstance call:
 * TRACKING_INITIAL_DATE (yyyy-MM-dd, the first day billed) and the service's address, operation
 * and parameter tokens TRACKING_WS_URL, TRACKING_WS_OPERATION, TRACKING_WS_PARAMS_TOKENS, stored
 * encoded as the other stored secrets are (Cripto).
 */
public class TrackingPropertiesUtil {

	private final static Logger LOG = Logger.getLogger(TrackingPropertiesUtil.class);

	private static TrackingPropertiesUtil instance;
	private final Date initialDate;
	private final String url;
	private final String operation;
	private final String paramsTokens;

	private TrackingPropertiesUtil() {
		Date data = null;
		String valor = ConfigCache.INSTANCE.getString("TRACKING_INITIAL_DATE");
		// A blank or missing value leaves the date null. An unparsable one is logged without its
		// exception and also leaves it null, so callers must handle a null initial date.
		if (valor != null && !valor.trim().isEmpty()) {
			try {
				data = new SimpleDateFormat("yyyy-MM-dd").parse(valor.trim());
			} catch (ParseException e) {
				LOG.error("Propriedade TRACKING_INITIAL_DATE invalida: " + valor);
			}
		}
		initialDate = data;
		url = ConfigCache.INSTANCE.getString("TRACKING_WS_URL");
		operation = ConfigCache.INSTANCE.getString("TRACKING_WS_OPERATION");
		paramsTokens = ConfigCache.INSTANCE.getString("TRACKING_WS_PARAMS_TOKENS");
	}

	/**
	 * Synchronized, so concurrent first calls build a single instance.
	 */
	public static synchronized TrackingPropertiesUtil getInstance() {
		if (instance == null) {
			instance = new TrackingPropertiesUtil();
		}
		return instance;
	}

	public Date getInitialDate() {
		return initialDate;
	}

	/**
	 * Returns the value as stored, still encoded; getDecodedUrl gives the usable address.
	 */
	public String getUrl() {
		return url;
	}

	public String getDecodedUrl() throws GeneralSecurityException {
		return decode(url);
	}

	public String getDecodedOperation() throws GeneralSecurityException {
		return decode(operation);
	}

	public String getDecodedParamsTokens() throws GeneralSecurityException {
		return decode(paramsTokens);
	}

	private static String decode(String valor) throws GeneralSecurityException {
		// Missing settings pass through as null instead of failing; any decoding error, checked or
		// not, becomes a GeneralSecurityException that keeps the cause.
		if (valor == null) {
			return null;
		}
		try {
			return Cripto.decode(valor);
		} catch (Exception e) {
			throw new GeneralSecurityException("Valor codificado invalido", e);
		}
	}
}
