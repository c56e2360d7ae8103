/*
 * Looks up error message text by key in the errorMessages_ub resource bundle, loaded once at class
 * initialization. A key absent from the bundle yields null instead of an exception.
 */
package com.evbenix.nfse.ub.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ErrorMessage {
	private static final String BUNDLE_NAME = "errorMessages_ub"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private ErrorMessage() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
