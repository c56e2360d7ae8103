/*
 * Package-private IOException carrying a message, so callers catch it as an IOException.
 */
package com.evbenix.sped.web.util;

import java.io.IOException;

@SuppressWarnings("serial")
class ConfigurationException extends IOException {

	ConfigurationException(String msg) {
		super(msg);
	}
	
}
