/*
 * Loads settings for the DWR layer from a properties file on each request. It looks first in a
 * config directory one level above the web application's root and falls back to WEB-INF when that
 * file does not exist. If the fallback file is also missing, FileInputStream throws
 * FileNotFoundException.
 */
package com.evbenix.sped.web.ajax.dwr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.directwebremoting.ServerContextFactory;

public class Util {

	public static synchronized String getProperty(String property)
			throws FileNotFoundException, IOException {

		// The file is read again on every call, with no caching. Properties.getProperty returns
		// null for a key that is absent.
		Properties properties = getProperties("config.properties");

		return properties.getProperty(property);
	}

	public static Properties getProperties(String fileName)
			throws IOException, FileNotFoundException {

		ServletContext context = ServerContextFactory.get()
				.getServletContext();

		String path = context.getRealPath("/../config/" + fileName);
		File configFile = new File(path);

		// Sem arquivo externo, usa o de WEB-INF.
		if (!configFile.exists()) {
			path = context.getRealPath("/WEB-INF/" + fileName);
			configFile = new File(path);
		}

		Properties properties = new Properties();
		// The stream is closed when the try block ends, even if load fails.
		try (FileInputStream input = new FileInputStream(configFile)) {
			properties.load(input);
		}

		return properties;
	}
}
