/*
 * Looks up status-code texts in a ResourceBundle on every call, relying on the library's bundle
 * cache; a missing bundle and a missing key both throw MissingResourceException and so give null.
 */
package com.evbenix.sped.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the status codes, from the classpath bundle errorMessages. Returns null for a code the
 * bundle lacks, or when there is no bundle, so callers fall back to their own text.
 */
public final class ErrorMessage {

	private static final String BUNDLE_NAME = "errorMessages";

	private ErrorMessage() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
